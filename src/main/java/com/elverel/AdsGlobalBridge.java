/*
 * Static counter that forwards every fourth showAds call to the registered handler, then restarts
 * counting from zero.
 */
package com.elverel;

public class AdsGlobalBridge {
    public static boolean adsLoaded = false;
    public static IActivityRequestHandler adsHandler;
    public static int countForAds = 0;
    public static AdsGlobalBridge INSTANCE = new AdsGlobalBridge();

    public static void showAds() {
        countForAds++;
        if(countForAds > 3) {
            adsHandler.showAds();
            countForAds = 0;
        }
    }
}
