/*
 * Shows a tips menu whose four buttons each open a separate screen, with a banner ad and an
 * interstitial ad set up in onCreate. The interstitial is loaded once at startup and reloaded each
 * time it is closed. Only the bathroom and outside buttons show it, and only when a load has
 * completed.
 */
package briletix.bodyscanner.detecthiddenmetal;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

public class Location extends AppCompatActivity {
    private Button bd_btn , bt_btn ,
            changing_btn,outside_btn;
    /**
     * Created in onCreate before any click listener can run; requestNewInterstitial and the click
     * handlers all assume it is non-null.
     */
    InterstitialAd mInterstitialAd;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Makes the toolbar up arrow behave like the back button; true marks it handled.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location);

        Toolbar toolbar = findViewById(R.id.mCustomToolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitleTextColor(Color.WHITE);
        getSupportActionBar().setTitle("Tips and Tricks");

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        //==============================Banner_Ad==============================
        MobileAds.initialize(this,getResources().getString(R.string.banner_Ad));
        AdView adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        // The ad unit id and the close listener are set before the first load, so the
        // reload-on-close cycle is in place from the start.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.interstitial_Ad));

        mInterstitialAd.setAdListener(new AdListener(){
            @Override
            public void onAdClosed() {
                requestNewInterstitial();
            }
        });
        requestNewInterstitial();


        bd_btn= findViewById(R.id.bd_btn);
        bt_btn= findViewById(R.id.bt_btn);
        changing_btn = findViewById(R.id.changing_btn);
        outside_btn= findViewById(R.id.outside_btn);

        bd_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Location.this, Bedroom.class);
                startActivity(i);
            }
        });

        bt_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Location.this, Bathroom.class);
                startActivity(i);

                // If no ad has finished loading, the click only opens the screen; nothing waits
                // for the load.
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }
            }
        });

        changing_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Location.this, Changing_Room.class);
                startActivity(i);
            }
        });

        outside_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Location.this, Outside.class);
                startActivity(i);

                // Same rule as the bathroom button: the ad shows only when a load has already
                // completed.
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }
            }
        });

    }

    //=============================Interstitial_Ad=======================================
    private void requestNewInterstitial() {
        // Builds a request marked with a test device id and loads it into the shared interstitial;
        // called at startup and from onAdClosed.
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID")
                .build();

        mInterstitialAd.loadAd(adRequest);
    }
}
