/*
 * Checks that ThumbList's saved state carries its thumbnail ids through a real Parcel into a fresh
 * ThumbList, keeping their order and keeping a null list null.
 */
package com.dradanor.manualnudos.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ThumbListTest {

	private static ArrayList<Integer> throughParcel(ArrayList<Integer> ids) {
		ThumbList list = new ThumbList(RuntimeEnvironment.getApplication());
		list.setThumbIds(ids);
		Parcel parcel = Parcel.obtain();
		list.onSaveInstanceState().writeToParcel(parcel, 0);
		// Reading starts at the current data position, so without rewinding createFromParcel would
		// begin past the written data.
		parcel.setDataPosition(0);
		ThumbList restored = new ThumbList(RuntimeEnvironment.getApplication());
		restored.onRestoreInstanceState(ThumbList.SavedState.CREATOR.createFromParcel(parcel));
		return restored.getThumbIds();
	}

	@Test
	public void savedStateBringsTheIdsBackThroughAParcel() {
		ArrayList<Integer> ids = new ArrayList<Integer>(Arrays.asList(7, 3, 5));
		assertEquals(ids, throughParcel(ids));
		// A null id list has to come back as null, not as an empty list.
		assertNull(throughParcel(null));
	}
}
