/*
 * Lists knots described by resource arrays named in the launching intent, and opens the details
 * screen for the tapped one. loadArrays fills three lists from the intent: background and text
 * pairs for the rows, detail ids indexed by row position, and optional thumbnail ids.
 * MyListAdapter draws rows from the first list, and the click handler maps a position to a detail
 * id for showKnotDetails. onCreate also loads a banner ad and shows the shared interstitial when
 * one is ready.
 */
package com.dradanor.manualnudos;

import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.List;

public class KnotListActivity extends AppCompatActivity {
	private ListView mListView;

	private List<Item> mKnots = new ArrayList<Item>();
	/**
	 * Detail resource ids by row position; showKnotDetails sends the whole list to
	 * DetailsActivity.
	 */
	private ArrayList<Integer> mKnotDetails;
	/**
	 * Stays null when the intent names no thumbs array, and then no thumbs extra is sent.
	 */
	private ArrayList<Integer> mThumbs;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.knot_list);

		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		Intent intent = getIntent();
		String title = intent.getStringExtra("title");
		if (title != null)
			setTitle(title);
		loadArrays(intent);

		mListView = (ListView) findViewById(R.id.list);
		mListView.setAdapter(new MyListAdapter());

		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Position indexes the details list directly, so the details array needs at least
				// as many entries as there are rows.
				showKnotDetails(mKnotDetails.get(position));
			}
		});

		AdView adView = (AdView)findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		AdRequest request = new AdRequest.Builder().build();
		adView.loadAd(request);

		// Returns null while the shared ad is still loading, so no interstitial shows on that
		// visit.
		InterstitialAd ad = AdHelper.nextIntersticial(this);
		if (ad != null)
			ad.show();
	}

	private void loadArrays(Intent intent) {
		// -1 marks a missing extra: items and details are required, thumbs is optional.
		int items = intent.getIntExtra("items", -1);
		int details = intent.getIntExtra("details", -1);
		int thumbs = intent.getIntExtra("thumbs", -1);

		if (items < 0 || details < 0) throw new IllegalArgumentException();

		// The items array holds (background, text) resource pairs
		TypedArray array = getResources().obtainTypedArray(items);
		// Steps by two over the pairs: for an array of length 6, i takes the values 0, 2 and 4,
		// giving three rows.
		for (int i = 0; i < array.length(); i += 2) {
			int background = array.getResourceId(i, -1);
			int text = array.getResourceId(i + 1, -1);
			Item item = new Item(background, text);
			mKnots.add(item);
		}
		array.recycle();

		mKnotDetails = new ArrayList<Integer>();
		array = getResources().obtainTypedArray(details);
		for (int i = 0; i < array.length(); ++i) {
			mKnotDetails.add(array.getResourceId(i, -1));
		}
		array.recycle();

		// Thumbnails are read only when the extra names a resource.
		if (thumbs > 0) {
			mThumbs = new ArrayList<Integer>();
			array = getResources().obtainTypedArray(thumbs);
			for (int i = 0; i < array.length(); ++i) {
				mThumbs.add(array.getResourceId(i, -1));
			}
			array.recycle();
		}
	}

	private void showKnotDetails(int id) {
		Intent intent = new Intent(this, DetailsActivity.class);
		// DetailsActivity gets the full list plus the chosen id in current, not the row position.
		intent.putIntegerArrayListExtra("items", mKnotDetails);
		intent.putExtra("current", id);
		intent.putExtra("title", getTitle());

		if (mThumbs != null) {
			intent.putExtra("thumbs", mThumbs);
		}
		startActivity(intent);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem menuItem) {
		boolean res = false;
		switch(menuItem.getItemId()) {
			// The up arrow enabled in onCreate acts as back instead of starting a new activity.
			case android.R.id.home:
				onBackPressed();
				res = true;
				break;
		}
		return res;
	}

	private class MyListAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return mKnots.size();
		}

		@Override
		public Object getItem(int position) {
			return mKnots.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * All rows share one layout, so any recycled view fits any position.
		 */
		@Override
		public int getItemViewType(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder vh;
			// Only new rows are inflated and given a holder; recycled rows reuse the holder stored
			// in their tag.
			if (convertView == null) {
				convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item, parent, false);
				vh = new ViewHolder(convertView);
				convertView.setTag(vh);
			} else {
				vh = (ViewHolder) convertView.getTag();
			}
			Item item = mKnots.get(position);
			if (item != null) {
				vh.itemView.setBackgroundResource(item.background);
				vh.textView.setText(item.text);
			}
			return convertView;
		}
	}

	/**
	 * One row: a drawable for the background and a string for the label, taken as a pair from the
	 * items array.
	 */
	private static class Item {
		@DrawableRes
		int background;

		@StringRes
		int text;

		protected Item(@DrawableRes int background, @StringRes int text) {
			this.background = background;
			this.text = text;
		}
	}

	private static class ViewHolder {
		public View itemView;
		public TextView textView;

		public ViewHolder(View itemView) {
			this.itemView = itemView;
			textView = (TextView) itemView.findViewById(R.id.text);
		}
	}
}
