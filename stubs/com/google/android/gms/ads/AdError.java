// Stand-in for the Google Mobile Ads SDK's AdError (play-services-ads), which no registry reached
// here serves.
package com.google.android.gms.ads;

public class AdError {
}
