// Stand-in for the ad service's InterstitialAd (not served by the registries here, and not
// rebuilt): loadAd makes an ad loaded at once, show uses it up. The ad unit is not used; no ad
// is fetched or drawn.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
	private boolean loaded;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void loadAd(AdRequest request) {
		loaded = true;
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void show() {
		loaded = false;
	}
}
