/*
 * Tests KnotListActivity and supplies openCategory and openKnot, which DetailsActivityTest also
 * uses to get real intents. The helpers begin at the manifest's launcher, so they also check that
 * MainActivity is the launcher and that each click starts the expected activity. The tests cover
 * the list rows, the extras a row click sends, a missing details array and the up arrow.
 */
package com.dradanor.manualnudos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class KnotListActivityTest {

	/** Starts the manifest's launcher activity, clicks a category and returns the intent it sends. */
	static Intent openCategory(int button) {
		Application app = RuntimeEnvironment.getApplication();
		// This is null when the manifest has no launcher activity, and the following getComponent
		// call would then throw.
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
		MainActivity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
		main.findViewById(button).performClick();
		// getNextStartedActivity takes the last recorded start, so it gives null if the click
		// started nothing.
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(KnotListActivity.class.getName(), intent.getComponent().getClassName());
		return intent;
	}

	/** Opens a category's list and clicks one of its rows; returns the intent the row sends. */
	static Intent openKnot(int button, int row) {
		KnotListActivity list = Robolectric.buildActivity(KnotListActivity.class, openCategory(button)).setup().get();
		((ListView) list.findViewById(R.id.list)).performItemClick(null, row, row);
		return shadowOf(list).getNextStartedActivity();
	}

	@Test
	public void categoryListShowsItsKnots() {
		KnotListActivity list = Robolectric.buildActivity(KnotListActivity.class, openCategory(R.id.loop)).setup().get();
		assertEquals("Nudos de lazo", list.getTitle());
		ListView listView = list.findViewById(R.id.list);
		// The loop category has two knots, so getView(1) builds the second row.
		assertEquals(2, listView.getAdapter().getCount());
		TextView row = (TextView) listView.getAdapter().getView(1, null, listView);
		assertEquals("Ocho doble", row.getText().toString());
		// getCreatedFromResId tells which drawable resource the row background was inflated from.
		assertEquals(R.drawable.figure_eight_loop_background, shadowOf(row.getBackground()).getCreatedFromResId());
	}

	@Test
	public void rowOpensDetailsWithThumbsOnlyWhereTheCategoryHasThem() {
		Intent intent = openKnot(R.id.union, 1);
		assertEquals(DetailsActivity.class.getName(), intent.getComponent().getClassName());
		// The arrays from MainActivity arrive resolved: "items" holds layout ids, "thumbs" holds
		// drawable ids, and "current" is the clicked row's layout id, here row 1, sheet_bend.
		assertEquals(Arrays.asList(R.layout.square_knot, R.layout.sheet_bend), intent.getIntegerArrayListExtra("items"));
		assertEquals(R.layout.sheet_bend, intent.getIntExtra("current", -1));
		assertEquals("Nudos de unión", intent.getCharSequenceExtra("title").toString());
		assertEquals(Arrays.asList(R.drawable.square_knot_thumb, R.drawable.sheet_bend_thumb), intent.getIntegerArrayListExtra("thumbs"));

		// With -1 as its thumbs array, the loop category's row intent carries no "thumbs" extra,
		// which is what makes DetailsActivity hide its strip.
		assertFalse(openKnot(R.id.loop, 0).hasExtra("thumbs"));
	}

	@Test(expected = IllegalArgumentException.class)
	public void missingDetailsArrayThrows() {
		// Only "items" is given and create alone throws, so the missing details array is caught in
		// onCreate.
		Robolectric.buildActivity(KnotListActivity.class, new Intent().putExtra("items", R.array.union_items)).create();
	}

	@Test
	public void homeArrowGoesBack() {
		KnotListActivity list = Robolectric.buildActivity(KnotListActivity.class, openCategory(R.id.union)).setup().get();
		shadowOf(list).clickMenuItem(android.R.id.home);
		assertTrue(list.isFinishing());
	}
}
