/*
 * Creates one shared interstitial ad when the application process starts and offers a static call
 * that screens use to show it. The ad and request live in static fields, so onCreate must run
 * before displayInterstitial_end is called.
 */
package com.app.jesusquizspanish;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class Pronunciation extends Application {
    public static InterstitialAd interstitial1;  
    public static AdRequest adRequest1;
    private static String MY_AD_UNIT_ID_end = "ca-app-pub-0000000000000000/0000000000";
	public Context context;
	public static Intent myIntent1;
	
	@Override
	public void onCreate(){
		super.onCreate();
		interstitial1 = new InterstitialAd(this);
        interstitial1.setAdUnitId(MY_AD_UNIT_ID_end);
       
        try {
                adRequest1 = new AdRequest.Builder().build();
                } catch (Exception e) {}
	}
	public static void displayInterstitial_end(View view) {
        // Shows the ad only once it has finished loading; otherwise the call does nothing, and any
        // exception from show is ignored.
        if (interstitial1.isLoaded()) {
            try {
                interstitial1.show();                      
            } catch (Exception e1) {}
        }
	}

}
