/*
 * Shows a splash screen with a loading indicator, asks for storage and location permissions, and,
 * for users with neither purchase flag set, preloads an interstitial ad. A handler timer swaps the
 * loading view for a go button after a few seconds. Tapping the button either opens SampleActivity
 * directly or first shows the ad, depending on whether one is loaded and on the parity of adCount.
 * The ad's full-screen callbacks then finish the hand-off to SampleActivity. The static fields
 * adCount and CHK_AD_SHOW are shared by every instance of the activity.
 */
package com.mideria.obdiiscannerassistant.activities;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;
import com.mideria.obdiiscannerassistant.R;
import com.mideria.obdiiscannerassistant.sharedpreferences.PrefManager;
import com.mideria.obdiiscannerassistant.utils.Constant;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.List;

public class SplashActivity extends BaseActivity {
    /**
     * Used both as the first timer delay in onResume and as the elapsed-time counter in the
     * runnable. It only grows and is never reset, so it is 4000 after the button first appears.
     */
    private int SPLASH_DISPLAY_LENGTH = 1000;
    private LinearLayout mLinear_loading, mLinear_btngo;
    private AVLoadingIndicatorView loadingIndicatorView;
    private final Handler handler = new Handler();
    private boolean activityClosed = false;
    private InterstitialAd mInterstitialAd1;
    /**
     * 0 sends the post-ad step straight to the main screen; any other value goes through
     * checkAdCountAndShowAd. It is static, so the value carries over to later instances.
     */
    private static int CHK_AD_SHOW;
    /**
     * Counts interstitials shown across all instances. checkAdCountAndShowAdScanButton shows an ad
     * only when this is even.
     */
    public static int adCount;
    /**
     * Cached once in onCreate from the "purchase" flag. onResume and the button handler also check
     * PREMIUM_PURCHASE_KEY separately.
     */
    boolean purchased;

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        setContentView(R.layout.splash);
        initViewParams();
        setUpGoogleAds();

        mContext = this;
        requestPermissionsForBluetooth();

        PrefManager prefManager = new PrefManager(this);
        // Read after setUpGoogleAds has already run, so that method reads the flags itself rather
        // than using this field.
        purchased = prefManager.getBooleanPref("purchase", false);
        loadingIndicatorView.show();

    }



    @Override
    protected void onResume() {
        super.onResume();
        activityClosed = false;
        // Clearing pending posts first stops a repeated resume from starting a second timer chain
        // alongside the first.
        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable, SPLASH_DISPLAY_LENGTH);


        // An ad is loaded only when both purchase flags are false and none is already held, so
        // resuming does not replace a ready ad.
        if (!new PrefManager(this).getBooleanPref(getString(R.string.PREMIUM_PURCHASE_KEY), false) && !purchased) {
            if (mInterstitialAd1 == null) {
                loadMInterstitialAd1();
            }

        }

    }

    private void loadMInterstitialAd1() {
        InterstitialAd.load(this, getResources().getString(R.string.Obd_Main_Connect_Button_INT), new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                super.onAdLoaded(interstitialAd);
                // The held reference is what the button handler tests to decide whether to route
                // through the ad path.
                mInterstitialAd1 = interstitialAd;
                if (mInterstitialAd1 != null) {
                    Log.d("MTAG", "onAdLoaded: ad loaded");
                    mInterstitialAd1.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                            super.onAdFailedToShowFullScreenContent(adError);

                            // A failed show still opens the next screen, so the user is never left
                            // on the splash.
                            if (CHK_AD_SHOW == 0) {
                                startMainActivty();
                            } else {

                                checkAdCountAndShowAd();
                            }


                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            super.onAdShowedFullScreenContent();
                            // Counting on show, not on click, keeps the parity test tied to ads
                            // actually displayed. For example, 0 becomes 1 after one ad.
                            adCount++;
                            Constant.IS_INTERSTITIAL_LOADED = true;
                        }

                        @Override
                        public void onAdDismissedFullScreenContent() {
                            super.onAdDismissedFullScreenContent();
                            // The reference is cleared before reloading because a shown
                            // interstitial cannot be shown again. The reload fills it only when
                            // the new ad arrives.
                            mInterstitialAd1 = null;
                            Constant.IS_INTERSTITIAL_LOADED = true;
                            loadMInterstitialAd1();
                            if (CHK_AD_SHOW == 0) {
                                startMainActivty();
                            } else {

                                checkAdCountAndShowAd();
                            }


                        }
                    });
                } else {
                    Log.d("MTAG", "onAdLoaded: ad null");

                }
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
            }
        });
    }

    private void checkAdCountAndShowAd() {
        SharedPreferences sharedPrefs = getSharedPreferences("obd", MODE_PRIVATE);
        sharedPrefs.getBoolean("locked", false);
        // Bumps the shared counter and opens the main screen. The two preference reads above it do
        // not affect the result.
        adCount++;
        new PrefManager(this).getBooleanPref(getString(R.string.PREMIUM_PURCHASE_KEY), false);
        startMainActivty();
    }

    @Override
    protected void onPause() {
        super.onPause();
        activityClosed = true;
        // Stops the timer while paused. onResume restarts it using the current
        // SPLASH_DISPLAY_LENGTH.
        handler.removeCallbacks(runnable);
    }

    // Re-posts itself every second until the splash delay passes 3 seconds, then shows the go button.
    private final Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Trace from 1000: runs at about 1, 2, 3 and 4 seconds after resume, growing the value
            // to 2000, 3000 and 4000. Only at 4000 does it pass the check, so the button appears
            // about four seconds in. On a later resume, the first run happens after 4000 ms and
            // shows the button at once.
            if (SPLASH_DISPLAY_LENGTH > 3000) {
                mLinear_loading.setVisibility(View.GONE);
                mLinear_btngo.setVisibility(View.VISIBLE);
                mLinear_btngo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // With no ad loaded, the tap goes straight to SampleActivity instead of
                        // waiting for one.
                        if (mInterstitialAd1 != null) {
                            Log.d("mScanBrn", "click ad is not null");

                            CHK_AD_SHOW = 0;
                            checkAdCountAndShowAdScanButton();
                        } else {
                            startMainActivty();
                        }
                    }
                });
            } else {
                SPLASH_DISPLAY_LENGTH += 1000;
                handler.postDelayed(runnable, 1000);
            }
        }
    };


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Acts only on request code 10 with a granted first result, opening the system location
        // settings screen.
        if (requestCode == 10) {
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
            }
        }
    }

    private void initViewParams() {
        mLinear_loading = findViewById(R.id.linear_loading);
        mLinear_btngo = findViewById(R.id.linear_btngo);
        loadingIndicatorView = findViewById(R.id.loading);

    }

    /**
     * Reads the "purchase" and "premium_purchase" flags and logs both. When neither is set, it
     * fetches the native ad id string.
     */
    private void setUpGoogleAds() {
        boolean isValidToPurchase = new PrefManager(mContext).getBooleanPref("purchase", false);
        boolean isValidToPurchase2 = new PrefManager(mContext).getBooleanPref("premium_purchase", false);

        Log.d("TAG", "setUpGoogleAds: " + isValidToPurchase);
        Log.d("TAG", "setUpGoogleAds: " + isValidToPurchase2);

        if (!isValidToPurchase2 && !isValidToPurchase) {

            getResources().getString(R.string.native_advance_id);

        }
    }

    /**
     * Premium users skip to the next step. Otherwise, an even adCount shows the loaded ad, and its
     * dismiss or show-failure callback then moves on. An odd count resets adCount to 0, requests a
     * fresh ad if none is held, and moves on without showing one.
     */
    private void checkAdCountAndShowAdScanButton() {
        SharedPreferences sharedPrefs = getSharedPreferences("obd", MODE_PRIVATE);
        Log.d("MTAG", "checkAdCountAndShowAd: " + sharedPrefs.getBoolean("locked", false));
        Boolean premium_purchased = new PrefManager(this).getBooleanPref(getString(R.string.PREMIUM_PURCHASE_KEY), false);

        if (!premium_purchased) {
            Log.d("MTAG", "!premium_purchased");
            if (!purchased) {
                Log.d("MTAG", "!restoredText");
                // Example: adCount 0 is even, so the ad shows and onAdShowedFullScreenContent
                // makes it 1. If the counter is odd here, no ad is shown and it resets to 0.
                if (adCount % 2 == 0) {
                    if (mInterstitialAd1 != null) {
                        Log.d("MTAG", "!restoredText");
                        mInterstitialAd1.show(this);
                    }
                } else {
                    adCount = 0;

                    if (mInterstitialAd1 == null) {
                        loadMInterstitialAd1();

                    }
                    if (CHK_AD_SHOW == 0) {
                        startMainActivty();
                    } else {

                        checkAdCountAndShowAd();
                    }
                }
            }
        } else {
            if (CHK_AD_SHOW == 0) {
                startMainActivty();
            } else {

                checkAdCountAndShowAd();
            }
        }
    }

    /**
     * Uses the base class's startActivity overload taking a class. finish removes the splash so
     * Back does not return to it.
     */
    private void startMainActivty() {
        startActivity(SampleActivity.class);
        finish();
    }

    private void requestPermissionsForBluetooth() {
        final PermissionListener permissionlistener = new PermissionListener() {
            @Override
            public void onPermissionGranted() {
            }

            @Override
            public void onPermissionDenied(List<String> deniedPermissions) {
                Toast.makeText(SplashActivity.this, "Permission Denied", Toast.LENGTH_SHORT).show();
            }
        };


        // TedPermission requests write-external-storage and fine-location. A grant does nothing
        // further, while a denial shows a toast, and the library shows the denied message.
        TedPermission.with(getApplicationContext())
                .setPermissionListener(permissionlistener)
                .setDeniedMessage("If you reject permission,you can not use this service\nPlease turn on permissions at [Setting] > [Permission]")
                .setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.ACCESS_FINE_LOCATION)
                .check();
    }
}
