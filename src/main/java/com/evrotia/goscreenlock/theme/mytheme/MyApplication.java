/*
 * Keeps one interstitial ad for the whole process. onCreate stores this instance in a static
 * field, sets the ad unit id from resources and starts the first load. A listener reloads after
 * each close, so a fresh ad is requested every time one is dismissed. ShowInterstitial shows only
 * an ad that has finished loading.
 */
package com.evrotia.goscreenlock.theme.mytheme;

import android.app.Application;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class MyApplication extends Application {

    private static MyApplication singleton;
    private InterstitialAd interstitialAd;
    public MyApplication getInstance(){
        return singleton;
    }
    @Override
    public void onCreate() {
        super.onCreate();
        singleton = this;

        interstitialAd = new InterstitialAd(this);

// Set the adUnitId (defined in strings.xml)
        interstitialAd.setAdUnitId(getResources().getString(R.string.admobAppIDinter));


        // Reloading on close means the next ShowInterstitial call has a new ad ready, not the one
        // already dismissed.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                requestInterstitial();
            }
        });
        // Create ad request
        requestInterstitial();

    }

    public void requestInterstitial() {
// Request for Ads
        AdRequest adRequest = new AdRequest.Builder()

                // Add a test device to receive test Ads
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .addTestDevice("0DBF7914C36684B5E25A020FF2A0EC0B")
                .addTestDevice("3931CB94B693A35C090AD78EC5670A3C")
                .build();

// Start loading ad in background
        interstitialAd.loadAd(adRequest);
    }

    public void ShowInterstitial() {
        // If the load is still pending or has failed, the call does nothing rather than waiting.
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();

        }
    }
}
