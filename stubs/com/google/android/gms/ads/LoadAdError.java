// Stand-in for the Google Mobile Ads SDK's LoadAdError (play-services-ads), which no registry
// reached here serves.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
}
