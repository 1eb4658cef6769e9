// Stand-in for Google Mobile Ads, which is not served here: the listener that InterstitialAd calls.
package com.google.android.gms.ads;

public class AdListener {
    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }
}
