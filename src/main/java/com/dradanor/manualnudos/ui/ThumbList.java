/*
 * Shows a horizontal strip of square thumbnails decoded from drawable resource ids and reports
 * taps to a listener. setThumbIds stores the id list and refreshes the RecyclerView. ThumbsAdapter
 * decodes and scales each image when it binds it, and each ThumbViewHolder remembers its id, so a
 * click goes through onThumbClick to the Listener. The id list is saved and restored through
 * SavedState, which parcels it as an int array.
 */
package com.dradanor.manualnudos.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dradanor.manualnudos.R;

import java.util.ArrayList;

public class ThumbList extends FrameLayout {
	/**
	 * Pixel height of the strip and the side of each square thumbnail cell.
	 */
	private final int mThumbSize;
	private final RecyclerView mRecyclerView;
	private ArrayList<Integer> mIds = null;
	private Listener mListener;

	public ThumbList(Context context) {
		this(context, null);
	}

	public ThumbList(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ThumbList(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		mThumbSize = getResources().getDimensionPixelSize(R.dimen.thumb_size);
		LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
		RecyclerView.Adapter adapter = new ThumbsAdapter();
		// Children return to the recycler pool on detach; the stable ids come from the resource
		// ids in getItemId.
		layoutManager.setRecycleChildrenOnDetach(true);
		adapter.setHasStableIds(true);
		mRecyclerView = new RecyclerView(getContext());
		mRecyclerView.setLayoutManager(layoutManager);
		mRecyclerView.setAdapter(adapter);
		addView(mRecyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, mThumbSize));
	}

	public void setThumbIds(ArrayList<Integer> ids) {
		// The list is kept by reference, so later changes to it show only after another refresh.
		mIds = ids;
		mRecyclerView.getAdapter().notifyDataSetChanged();
	}

	public ArrayList<Integer> getThumbIds() {
		return mIds;
	}

	private void onThumbClick(int id) {
		if (mListener != null) {
			mListener.onThumbClick(this, id);
		}
	}

	public void setListener(Listener l) {
		mListener = l;
	}

	@Override
	protected Parcelable onSaveInstanceState() {
		SavedState state = new SavedState(super.onSaveInstanceState());
		state.ids = mIds;
		return state;
	}

	@Override
	protected void onRestoreInstanceState(Parcelable p) {
		SavedState state = (SavedState) p;
		// The base View restores its own part from the wrapped super state.
		if (state != null) {
			super.onRestoreInstanceState(state.getSuperState());
			mIds = state.ids;
		}
	}

	public interface Listener {
		public void onThumbClick(ThumbList list, int id);
	}

	static class SavedState extends BaseSavedState {

		private ArrayList<Integer> ids;

		public SavedState(Parcelable superState) {
			super(superState);
		}

		/**
		 * Reads in the order writeToParcel wrote: super state first, then the int array, which
		 * comes back null when null was written.
		 */
		private SavedState(Parcel in) {
			super(in);
			int[] arr = in.createIntArray();
			if (arr != null) {
				ids = new ArrayList<Integer>(arr.length);
				for (int id : arr) {
					ids.add(id);
				}
			}
		}

		@Override
		public void writeToParcel(Parcel out, int flags) {
			super.writeToParcel(out, flags);
			if (ids != null) {
				// Unboxes into an int array for Parcel, so the ids [5, 9] are written as {5, 9}.
				int[] arr = new int[ids.size()];
				for(int i = 0; i < ids.size(); ++i) {
					arr[i] = ids.get(i);
				}
				out.writeIntArray(arr);
			} else {
				// Keep the parcel layout aligned with createIntArray() on restore
				out.writeIntArray(null);
			}
		}

		public static final Parcelable.Creator<SavedState> CREATOR
				= new Parcelable.Creator<SavedState>() {
			@Override
			public SavedState createFromParcel(Parcel in) {
				return new SavedState(in);
			}

			@Override
			public SavedState[] newArray(int size) {
				return new SavedState[size];
			}
		};
	}

	private class ThumbsAdapter extends RecyclerView.Adapter<ThumbViewHolder> {

		@Override
		public ThumbViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			return new ThumbViewHolder(parent.getContext(), mThumbSize);
		}

		@Override
		public void onBindViewHolder(ThumbViewHolder holder, final int position) {
			// A bind happens only when getItemCount is above 0, which requires mIds to be
			// non-null.
			Bitmap bitmap = BitmapFactory.decodeResource(getResources(), mIds.get(position));
			// Scales to the thumb height and keeps the aspect ratio: a 400x200 image with size 100
			// becomes 200x100. Multiplying before dividing keeps the integer math precise.
			bitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() * mThumbSize / bitmap.getHeight(),
					mThumbSize, true);
			holder.setThumbnail(mIds.get(position), bitmap);
		}

		@Override
		public long getItemId(int position) {
			// Resource ids serve as stable ids, so a duplicate id in the list gives two items the
			// same id.
			return mIds.get(position);
		}

		@Override
		public int getItemCount() {
			return mIds != null ? mIds.size() : 0;
		}
	}

	private class ThumbViewHolder extends RecyclerView.ViewHolder {
		private int mId;
		private ImageView mImageView;

		public ThumbViewHolder(Context context, int size) {
			super(new FrameLayout(context));

			// Converts 1.5dp to pixels and truncates: density 2.0 gives 3 px, density 1.0 gives 1
			// px.
			int padding = (int) (1.5 * context.getResources().getDisplayMetrics().density);
			ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(size, size);
			itemView.setLayoutParams(lp);
			itemView.setPadding(padding, padding, padding, padding);

			itemView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// mId is read at click time, so the click reports the thumbnail most recently
					// bound to this holder.
					onThumbClick(mId);
				}
			});

			mImageView = new ImageView(context);
			((FrameLayout)itemView).addView(mImageView);
		}

		public void setThumbnail(int id, Bitmap bitmap) {
			mId = id;
			mImageView.setImageBitmap(bitmap);
		}
	}
}
