/*
 * Checks the hand-off cycle of AdHelper.nextIntersticial. Calls return null while an interstitial
 * loads, a loaded ad is returned once after the main looper runs its queued work, and the next
 * call starts a new load that yields a different ad.
 */
package com.dradanor.manualnudos;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.ads.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdHelperTest {

	@Test
	public void handsEachLoadedInterstitialOverOnce() {
		Context context = RuntimeEnvironment.getApplication();
		assertNull(AdHelper.nextIntersticial(context));
		// A second call before the looper runs still gets null, so a pending load is never handed
		// over early.
		assertNull(AdHelper.nextIntersticial(context));
		// Idling runs the queued main-thread tasks, which is where the load completes.
		shadowOf(Looper.getMainLooper()).idle();
		InterstitialAd ad = AdHelper.nextIntersticial(context);
		assertNotNull(ad);

		// The ad is handed over once; this call starts the next load.
		assertNull(AdHelper.nextIntersticial(context));
		shadowOf(Looper.getMainLooper()).idle();
		InterstitialAd next = AdHelper.nextIntersticial(context);
		assertNotNull(next);
		assertNotSame(ad, next);
	}
}
