/*
 * Reaches DetailsActivity through the real path from the main screen to the category list to a row
 * click, so every test uses the extras the app itself builds. The tests cover the starting page
 * and its inflated layout, thumbnail sizing and clicks, the hidden strip for a category without
 * thumbnails, and the up arrow.
 */
package com.dradanor.manualnudos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dradanor.manualnudos.ui.ThumbList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DetailsActivityTest {

	private static DetailsActivity open(int button, int row) {
		// setup runs create, start and resume, so the views and the pager's first pages exist when
		// it returns.
		return Robolectric.buildActivity(DetailsActivity.class, KnotListActivityTest.openKnot(button, row)).setup().get();
	}

	@Test
	public void opensAtChosenKnotAndInflatesItsLayout() throws InterruptedException {
		DetailsActivity details = open(R.id.union, 1);
		assertEquals("Nudos de unión", details.getTitle().toString());
		ViewPager pager = details.findViewById(R.id.pager);
		assertEquals(1, pager.getCurrentItem());

		// The fragment for position 1 already exists, so instantiateItem returns it and this is
		// the page on screen.
		ViewGroup page = (ViewGroup) ((Fragment) pager.getAdapter().instantiateItem(pager, 1)).getView();
		// The page first shows a ProgressBar and gets its layout later. The loop polls at most 200
		// × 10 ms, about 2 s, and idles the main looper each round so posted work can replace it.
		for (int i = 0; i < 200 && page.getChildAt(0) instanceof ProgressBar; ++i) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(1, page.getChildCount());
		TextView name = (TextView) ((ViewGroup) page.getChildAt(0)).getChildAt(0);
		assertEquals("Nudo de escota", name.getText().toString());
	}

	@Test
	public void thumbnailClickMovesThePager() {
		DetailsActivity details = open(R.id.union, 1);
		ThumbList thumbs = details.findViewById(R.id.thumbs);
		// The RecyclerView's first child is the first thumbnail cell, which belongs to the first
		// knot.
		ViewGroup cell = (ViewGroup) ((RecyclerView) thumbs.getChildAt(0)).getChildAt(0);
		// A 2:1 thumbnail comes out thumb_size high and twice as wide.
		int size = details.getResources().getDimensionPixelSize(R.dimen.thumb_size);
		Bitmap bitmap = ((BitmapDrawable) ((ImageView) cell.getChildAt(0)).getDrawable()).getBitmap();
		assertEquals(size, bitmap.getHeight());
		assertEquals(2 * size, bitmap.getWidth());

		// The pager starts on page 1, so landing on 0 proves the click moved it to the first
		// thumbnail's index.
		cell.performClick();
		assertEquals(0, ((ViewPager) details.findViewById(R.id.pager)).getCurrentItem());
	}

	@Test
	public void categoryWithoutThumbnailsShowsNoStrip() {
		DetailsActivity details = open(R.id.loop, 0);
		assertEquals(View.GONE, details.findViewById(R.id.thumbs).getVisibility());
	}

	@Test
	public void homeArrowGoesBack() {
		DetailsActivity details = open(R.id.loop, 0);
		shadowOf(details).clickMenuItem(android.R.id.home);
		assertTrue(details.isFinishing());
	}
}
