/*
 * Backs a list view with one button per Cateinfo, inflated from row_category and recycled through
 * a view holder. Callers replace the whole list through addAll, which triggers a redraw. Tapping a
 * button starts FragmentActivity with that row's name under "sb" and its Id under "id".
 */
package com.dranero.obj;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import com.dranero.app.FragmentActivity;
import com.dranero.app.R;

import java.util.ArrayList;

public class CateAdapter extends BaseAdapter {

    private Activity activity;
    private ArrayList<Cateinfo> items = new ArrayList<Cateinfo>();
    LayoutInflater inflater;
    Typeface typeface;

    public CateAdapter(Activity act) {
        this.activity = act;
        inflater = (LayoutInflater) act.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Loaded once per adapter, so every row shares one Typeface instead of reading the asset
        // on each bind.
        typeface = Typeface.createFromAsset(act.getAssets(), "fonts/shruti.ttf");
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Cateinfo getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Position doubles as the id, so ids shift whenever addAll changes the list.
        return i;
    }

    @Override
    public View getView(final int pos, View convertView, ViewGroup parent) {
        CateViewHolder cateViewHolder;
        if (convertView == null) {
            cateViewHolder = new CateViewHolder();
            convertView = inflater.inflate(R.layout.row_category, null);
            cateViewHolder.button = convertView.findViewById(R.id.btnCategory);
            convertView.setTag(cateViewHolder);
        } else {
            cateViewHolder = (CateViewHolder) convertView.getTag();
        }
        cateViewHolder.button.setText(items.get(pos).Cate_Name + " ");
        cateViewHolder.button.setTypeface(typeface);
        // Set on every bind because a recycled button still holds the listener for its previous
        // position.
        cateViewHolder.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent sbList = new Intent(activity,  FragmentActivity.class);
                sbList.putExtra("sb", items.get(pos).Cate_Name);
                // Id is already a String; concatenation turns a null Id into the text "null".
                sbList.putExtra("id", items.get(pos).Id + "");
                activity.startActivity(sbList);
            }
        });
        return convertView;
    }

    class CateViewHolder {
        Button button;
    }

    public void addAll(ArrayList<Cateinfo> arraycateinfo) {
        // A null argument keeps the current rows and skips the refresh, while an empty list clears
        // them.
        if (arraycateinfo != null) {
            items.clear();
            items.addAll(arraycateinfo);
            notifyDataSetChanged();
        }
    }
}
