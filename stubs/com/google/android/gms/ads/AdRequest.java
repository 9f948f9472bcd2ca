// Stand-in for the ad service's AdRequest (not served by the registries here, and not rebuilt):
// only the members this app calls.
package com.google.android.gms.ads;

public class AdRequest {

	public static class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
