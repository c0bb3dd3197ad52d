/*
 * Shows one category's knots as swipeable pages, one per layout id in the "items" extra, and opens
 * on the page whose id equals the "current" extra. An optional strip built from the "thumbs" extra
 * moves the pager to the clicked thumbnail's index, and the strip is hidden when that extra is
 * absent. The action bar's up arrow behaves like the back button.
 */
package com.dradanor.manualnudos;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;

import com.dradanor.manualnudos.ui.ThumbList;

import java.util.ArrayList;

public class DetailsActivity extends AppCompatActivity {
	private ViewPager mViewPager;
	private ArrayList<Integer> mKnotDetails;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.details);

		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		Intent intent = getIntent();
		setTitle(intent.getCharSequenceExtra("title"));
		// The next steps and the adapter all dereference this list, so the "items" extra must be
		// present.
		mKnotDetails = intent.getIntegerArrayListExtra("items");

		mViewPager = (ViewPager) findViewById(R.id.pager);
		// FragmentStatePagerAdapter asks getItem for a page only when it has no fragment for that
		// position, so each page's fragment is built from its layout id as needed.
		mViewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
			@Override
			public Fragment getItem(int position) {
				return KnotFragment.newInstance(mKnotDetails.get(position));
			}

			@Override
			public int getCount() {
				return mKnotDetails.size();
			}
		});
		// indexOf gives -1 when "current" is missing (default -1) or not in the list, and
		// ViewPager clamps a negative item to page 0. With items [a, b] and current b, the pager
		// opens on page 1.
		mViewPager.setCurrentItem(mKnotDetails.indexOf(intent.getIntExtra("current", -1)));

		// The thumbnails run in the same order as the knots, so a thumbnail's index is its knot's page.
		ThumbList thumbList = (ThumbList) findViewById(R.id.thumbs);
		ArrayList<Integer> thumbs = intent.getIntegerArrayListExtra("thumbs");
		if (thumbs == null) {
			thumbList.setVisibility(View.GONE);
		} else {
			thumbList.setThumbIds(thumbs);
			thumbList.setListener(new ThumbList.Listener() {
				@Override
				public void onThumbClick(ThumbList list, int id) {
					// A duplicated thumbnail id resolves to its first occurrence, so every copy
					// leads to that same page.
					mViewPager.setCurrentItem(list.getThumbIds().indexOf(id));
				}
			});
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem menuItem) {
		if (menuItem.getItemId() == android.R.id.home) {
			onBackPressed();
			return true;
		}
		// Returning false for any other item leaves it unhandled here.
		return false;
	}
}
