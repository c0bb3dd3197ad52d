/*
 * Main screen with one button per knot category. Each click starts KnotListActivity with the
 * category's title text and the resource ids of its item, detail and thumbnail arrays, and the
 * loop category sends -1 for thumbnails.
 */
package com.dradanor.manualnudos;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.ArrayRes;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

public class MainActivity extends AppCompatActivity {

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);

		findViewById(R.id.union).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showKnotList(R.string.union, R.array.union_items, R.array.union_details, R.array.union_thumbs);
			}
		});
		findViewById(R.id.loop).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showKnotList(R.string.loop, R.array.loop_items, R.array.loop_details, -1);
			}
		});
	}

	/**
	 * Opens a category; a thumbs id of -1 reads as a category without thumbnails.
	 */
	private void showKnotList(@StringRes int title, @ArrayRes int items, @ArrayRes int details, @ArrayRes int thumbs) {
		// Only array resource ids travel in the intent, so the list screen resolves their contents
		// itself. The title is resolved here with getString, so it arrives as plain text.
		Intent intent = new Intent(this, KnotListActivity.class);
		intent.putExtra("title", getString(title));
		intent.putExtra("items", items);
		intent.putExtra("details", details);
		intent.putExtra("thumbs", thumbs);
		startActivity(intent);
	}
}
