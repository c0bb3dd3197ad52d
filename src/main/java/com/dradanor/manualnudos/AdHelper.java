/*
 * Keeps one shared interstitial ad loading across calls and returns it only once it has loaded;
 * until then each call returns null.
 */
package com.dradanor.manualnudos;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class AdHelper {
	private static InterstitialAd sInterstitialAd = null;

	public static InterstitialAd nextIntersticial(Context context) {
		if (sInterstitialAd == null) {
			sInterstitialAd = new InterstitialAd(context.getApplicationContext());
			sInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
			AdRequest adRequest = new AdRequest.Builder().build();
			sInterstitialAd.loadAd(adRequest);
		}
		InterstitialAd ad = null;
		if (sInterstitialAd.isLoaded()) {
			ad = sInterstitialAd;
			// Clearing the slot makes the next call build and load a new ad, so each loaded ad is
			// handed out only once.
			sInterstitialAd = null;
		}
		return ad;
	}
}
