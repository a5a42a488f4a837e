/*
 * Lists the entries of one category in one language, with one column decrypted, through a
 * StextAdapter, and shows a banner and an interstitial ad. onCreateView inflates the layout, reads
 * the ids from the arguments, copies and opens the database, and sets up the list and ads before
 * loading. The loading path is getData's JSON string, which Gson turns into bhajaninfo objects
 * that are then added to the adapter. Any exception while loading is printed, and the view is
 * still returned with an empty list.
 */
package com.dranero.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dranero.app.R;
import com.dranero.helper.Debug;
import com.dranero.helper.SqlLiteDbHelper;
import com.dranero.obj.StextAdapter;
import com.dranero.obj.bhajaninfo;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class TFragment extends Fragment {

    String title = "";
    String categoryId = "";
    String langId = "";

    ListView listView;
    SqlLiteDbHelper dbHelper;
    StextAdapter adapter;
    InterstitialAd interstitialAd;
    ArrayList<bhajaninfo> bhajans = null;
    private AdView adView;

    /**
     * This is the public no-argument constructor that the framework uses when it rebuilds a
     * fragment. title is not stored in the arguments, so it stays "" after such a rebuild.
     */
    public TFragment() {
    }

    /**
     * The ids are also kept in the fragment's arguments, so a fragment rebuilt through the empty
     * constructor reads them back in onCreateView.
     */
    @SuppressLint("ValidFragment")
    public TFragment(String title, String cateId, String langId) {
        this.title = title;
        this.categoryId = cateId;
        this.langId = langId;
        Bundle args = new Bundle();
        args.putString("cateId", cateId);
        args.putString("langId", langId);
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.textes_layout, container, false);
        // The argument values replace the fields, so the ids come from the arguments and not from
        // the constructor.
        categoryId = getArguments().getString("cateId");
        langId = getArguments().getString("langId");
        initDatabase();
        // adView must be found before initAds, which loads the banner through it.
        adView = view.findViewById(R.id.adView);
        listView = view.findViewById(R.id.lvBh);
        // The adapter is attached before loadBhajans, which adds the rows into it.
        adapter = new StextAdapter(getActivity());
        listView.setAdapter(adapter);
        initAds();
        // Catching Exception also covers the GeneralSecurityException that getData rethrows
        // unchecked, and any Gson parse failure. In either case the list stays empty.
        try {
            loadBhajans();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    private void loadBhajans() {
        // Two string resources are passed as the Base64 key text and the table name. categoryId
        // and langId are placed directly into the SQL, so they must be numeric literals.
        String data = dbHelper.getData(getString(R.string.Codex), getActivity().getResources().getString(R.string.status), categoryId, langId);
        Type listType = new TypeToken<List<bhajaninfo>>() {
        }.getType();
        Debug.e("data", data);
        // A TypeToken is needed here for the same erasure reason, so that Gson builds bhajaninfo
        // objects.
        bhajans = new Gson().fromJson(data, listType);
        adapter.addAll(bhajans);
    }

    /**
     * An IOException from the copy skips opnDB and is only printed. getData still works, because
     * it opens the file through getReadableDatabase.
     */
    private void initDatabase() {
        dbHelper = new SqlLiteDbHelper(getActivity());
        try {
            dbHelper.CopyDataBaseFromAsset();
            dbHelper.opnDB();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void initAds() {
        // Initialises the mobile ads SDK with the app id before the banner request below.
        MobileAds.initialize(getActivity().getApplicationContext(), getResources().getString(R.string.appid));
        adView = adView.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        // Load ads into Banner Ads
        adView.loadAd(adRequest);
        // Set an AdListener for the AdView
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // Ad successfully loaded.
                adView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                // Ad failed to load.
                adView.setVisibility(View.GONE);
            }
        });

        // The interstitial is tied to the host activity and starts its next load each time it is
        // closed.
        interstitialAd = new InterstitialAd(getActivity());
        interstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id));
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Load the next interstitial ad.
                loadInterstitial();
            }
        });

        loadInterstitial();
    }

    private void loadInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }

    @Override
    public void onDestroy() {
        // Releases the banner when the fragment is destroyed.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

}
