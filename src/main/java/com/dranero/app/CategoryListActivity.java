/*
 * Shows every row of the "shvb" table as a tappable category list and opens FragmentActivity for
 * the chosen row. onCreate sets up the toolbar, copies and opens the bundled database, starts a
 * banner and an interstitial ad, and then fills a CateAdapter. The rows come back from
 * SqlLiteDbHelper as a JSON array string, which Gson turns into Cateinfo objects. The interstitial
 * is reloaded each time it closes and is shown whenever the activity pauses, if one has loaded.
 */
package com.dranero.app;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dranero.helper.SqlLiteDbHelper;
import com.dranero.obj.CateAdapter;
import com.dranero.obj.Cateinfo;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class CategoryListActivity extends AppCompatActivity {

    Toolbar toolbar;
    ListView listView;
    SqlLiteDbHelper dbHelper;
    CateAdapter adapter;
    InterstitialAd interstitialAd;
    /**
     * Stays null until loadCategories runs. Since the helper returns at least "[]", Gson then
     * gives an empty list rather than null.
     */
    ArrayList<Cateinfo> cateList = null;
    /**
     * Appended to the SQL after "order by sb", so it must be an ordering keyword such as "asc" or
     * "desc".
     */
    String sortOrder = "asc";
    private AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.categorylist);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Shiva Bhajan");

        // Must run before loadCategories, which uses the dbHelper created here.
        initDatabase();
        initAds();

        listView = findViewById(R.id.lvIndex);
        // The adapter must exist before loadCategories, because loadCategories adds the rows
        // straight into it.
        adapter = new CateAdapter(this);
        listView.setAdapter(adapter);

        loadCategories(sortOrder);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                Intent intent = new Intent(CategoryListActivity.this, FragmentActivity.class);
                // Concatenating with "" turns both fields into Strings, which FragmentActivity
                // reads with getStringExtra.
                intent.putExtra("sb", "" + adapter.getItem(position).Cate_Name);
                intent.putExtra("id", "" + adapter.getItem(position).Id);
                startActivity(intent);
            }
        });

    }

    private void loadCategories(String sortOrder) {
        // Each row becomes a JSON object keyed by column name, with every value as a string. The
        // rows are sorted by the sb column.
        String data = dbHelper.getkAllValue("shvb", sortOrder);


        // The anonymous TypeToken subclass keeps the List<Cateinfo> element type, which erasure
        // would otherwise lose, so Gson builds Cateinfo objects rather than maps.
        Type listType = new TypeToken<List<Cateinfo>>() {
        }.getType();
        cateList = new Gson().fromJson(data, listType);

        // addAll appends, so calling this twice would list every category twice.
        adapter.addAll(cateList);

    }

    /**
     * If the asset copy throws, opnDB is skipped and the error is only printed. loadCategories
     * still runs, because it opens the file through getReadableDatabase.
     */
    private void initDatabase() {
        dbHelper = new SqlLiteDbHelper(CategoryListActivity.this);
        try {
            dbHelper.CopyDataBaseFromAsset();
            dbHelper.opnDB();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void initAds(){
        // Initialises the mobile ads SDK with the app id string resource before any ad request is
        // made.
        MobileAds.initialize(getApplicationContext(), getResources().getString(R.string.appid));
        adView = findViewById(R.id.adView);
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

        // A new interstitial is built for each activity instance. The close listener starts the
        // next load, so a later showInterstitial can find one ready.
        interstitialAd = new InterstitialAd(this);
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

    /**
     * Checking isLoaded keeps show from being called before an ad has arrived; a pause with no ad
     * ready only logs.
     */
    private void showInterstitial() {
        // Show the ad if it's ready. Otherwise log it.
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            Log.d("ad", "Ad did not load");
        }
    }

    @Override
    public void onPause() {
        // The interstitial is shown only when the banner was found. This pause path also runs when
        // a tap opens FragmentActivity.
        if (adView != null) {
            adView.pause();
            showInterstitial();
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Releases the banner before the activity is torn down.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    //consume the click event for toolbar
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes this activity and returns to whatever screen started it.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
