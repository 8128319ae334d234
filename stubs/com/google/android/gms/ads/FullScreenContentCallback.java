// Stand-in for the Google Mobile Ads SDK's FullScreenContentCallback (play-services-ads), which no
// registry reached here serves.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdShowedFullScreenContent() {
    }

    public void onAdDismissedFullScreenContent() {
    }
}
