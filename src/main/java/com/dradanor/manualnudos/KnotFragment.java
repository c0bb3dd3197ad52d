/*
 * Shows a layout whose resource id arrives through the fragment arguments. newInstance stores the
 * id, onCreate reads it back, and onCreateView returns a container at once while the real layout
 * inflates off the main thread and then replaces the container's first child.
 */
package com.dradanor.manualnudos;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.AsyncLayoutInflater;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class KnotFragment extends Fragment {
	private int mLayoutId = -1;

	public static KnotFragment newInstance(int id) {
		Bundle args = new Bundle();
		args.putInt("id", id);
		KnotFragment f = new KnotFragment();
		f.setArguments(args);
		return f;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// getArguments() must be non-null here, which holds when the fragment was built by
		// newInstance.
		mLayoutId = getArguments().getInt("id", -1);
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// -1 means no id was supplied; only newInstance sets one.
		if (mLayoutId < 0) {
			throw new IllegalStateException();
		}
		View v = inflater.inflate(R.layout.knot_container, container, false);
		AsyncLayoutInflater asyncLayoutInflater = new AsyncLayoutInflater(container.getContext());
		asyncLayoutInflater.inflate(mLayoutId, (ViewGroup) v, new AsyncLayoutInflater.OnInflateFinishedListener() {
			@Override
			public void onInflateFinished(View view, int resid, ViewGroup parent) {
				// The callback can arrive after the fragment has been detached; it is ignored
				// then, so a view no longer shown is left untouched.
				if (isAdded()) {
					parent.removeViewAt(0);
					parent.addView(view);
				}
			}
		});
		return v;
	}
}
