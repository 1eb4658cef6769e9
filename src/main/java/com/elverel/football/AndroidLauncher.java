/*
 * Android activity that starts the libGDX game and answers its ad requests with one interstitial
 * ad. onCreate starts loading the ad, listens for its load and close events, registers itself with
 * AdsGlobalBridge and then starts the game. A showAds call posts a message whose handler runs
 * displayInterstitial, which shows the ad on the UI thread if one has loaded and otherwise
 * requests another.
 */
package com.elverel.football;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.elverel.AdsGlobalBridge;
import com.elverel.IActivityRequestHandler;

public class AndroidLauncher extends AndroidApplication implements IActivityRequestHandler{
    private final static String AD_UNIT_ID_INTERSTITIAL = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    private InterstitialAd interstitial;
    private final int SHOW_ADS = 1;
    /**
     * Bound to the thread that creates the activity; any message, whatever its what value, shows
     * the interstitial.
     */
    protected Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            displayInterstitial();
        }
    };

    @Override
    protected void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId(AD_UNIT_ID_INTERSTITIAL);
        loadWithNewRequest();
        interstitial.setAdListener(new AdListener(){
            public void onAdLoaded() {
                AdsGlobalBridge.adsLoaded = true;
                System.out.println("Finished Loading Interstitial");
            }
            // A dismissed ad is replaced: loadInterstitial requests a new one unless an ad is
            // still reported as loaded.
            public void onAdClosed() {
                loadInterstitial();
            }
        });
        // Set before initialize, so the bridge already has a handler when game code first runs.
        AdsGlobalBridge.adsHandler = this;
        AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
        config.useWakelock = true;
        initialize(new StartClass(), config);
    }
    public void displayInterstitial() {
        try {
            this.runOnUiThread(new Runnable() {
                public void run() {
                    if (interstitial.isLoaded()) {
                        interstitial.show();
                    } else {
                        // Nothing to show, so this call displays no ad but starts a new load for a
                        // later call.
                        AdsGlobalBridge.adsLoaded = false;
                        loadWithNewRequest();
                    }
                }
            });
        } catch (Exception e) {
        }
    }
    public void loadInterstitial() {
        try {
            this.runOnUiThread(new Runnable() {
                public void run() {
                    if (interstitial.isLoaded()) {
                        AdsGlobalBridge.adsLoaded = true;
                        return;
                    } else {
                        loadWithNewRequest();
                    }
                }
            });
        } catch (Exception e) {
        }
    }

    public void loadWithNewRequest() {
        AdRequest interstitialRequest = new AdRequest.Builder().build();
        interstitial.loadAd(interstitialRequest);
    }

    @Override
    public void showAds() {
        System.out.println("AndroidLauncher showAds()");
        // libGDX calls render on its own thread, so the request goes through the Handler and
        // displayInterstitial moves the actual showing onto the UI thread.
        handler.sendEmptyMessage(SHOW_ADS);
    }
}
