/*
 * Backs a list view with one TextView per bhajaninfo, showing its Stext in the bundled shruti
 * font. Rows are inflated from row_text and recycled through a view holder kept in the view's tag.
 * Callers replace the whole contents through addAll, which triggers a redraw. Rows have no click
 * handling.
 */
package com.dranero.obj;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dranero.app.R;

import java.util.ArrayList;

public class StextAdapter extends BaseAdapter {

    private Activity activity;
    private ArrayList<bhajaninfo> items = new ArrayList<bhajaninfo>();
    LayoutInflater inflater;
    Typeface typeface;

    public StextAdapter(Activity act) {
        this.activity = act;
        inflater = (LayoutInflater) act.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        typeface = Typeface.createFromAsset(act.getAssets(), "fonts/shruti.ttf");
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public bhajaninfo getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Position doubles as the id, so ids shift after each addAll.
        return i;
    }

    @Override
    public View getView(final int pos, View convertView, ViewGroup parent) {
        StextViewHolder sTextViewHolder;
        if (convertView == null) {
            sTextViewHolder = new StextViewHolder();
            convertView = inflater.inflate(R.layout.row_text, null);
            sTextViewHolder.textView = convertView.findViewById(R.id.tvStext);
            // The tag keeps the holder so a recycled row skips findViewById.
            convertView.setTag(sTextViewHolder);
        } else {
            sTextViewHolder = (StextViewHolder) convertView.getTag();
        }
        // A null Stext displays as "null " because string concatenation renders null.
        sTextViewHolder.textView.setText(items.get(pos).Stext + " ");
        sTextViewHolder.textView.setTypeface(typeface);

        return convertView;
    }

    class StextViewHolder {
        TextView textView;
    }

    public void addAll(ArrayList<bhajaninfo> arraybhajaninfo) {
        // Null input leaves the existing rows untouched, while an empty list clears them.
        if (arraybhajaninfo != null) {
            items.clear();
            items.addAll(arraybhajaninfo);
            notifyDataSetChanged();
        }
    }
}
