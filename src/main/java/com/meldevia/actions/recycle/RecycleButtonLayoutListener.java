/*
 * Finishes the recycle grid once its first layout pass is done. For each entry of
 * RecycleActions.recycleActions, in list order, it attaches a RecycleButtonClickListener with the
 * entry and the measure for its unit. It then sizes the button to the reference image, starts a
 * thumbnail load recorded in the fragment's tasks, and sets the margins of the entry's text view.
 */
package com.meldevia.actions.recycle;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meldevia.catalog.ActionEntry;
import com.meldevia.catalog.ActionMeasure;
import com.meldevia.catalog.RecycleActions;
import com.meldevia.units.ActionDetailsProvider;
import com.meldevia.loadtasks.ThumbnailLoadTask;

class RecycleButtonLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final RecycleActionFragment fragment;
	final ImageView sizeReference;
	final View rootView;
	
	RecycleButtonLayoutListener(RecycleActionFragment frag, ImageView sizeReference,
			View rootV) {
		super();
		this.fragment = frag;
		this.sizeReference = sizeReference;
		this.rootView = rootV;
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onGlobalLayout() {
		// Measured sizes are valid only after layout. The bottom text margin is the reference
		// height divided by 18 in integers, so 180 px gives 10 and any height below 18 gives 0.
		int paddingMargin = sizeReference.getMeasuredHeight() / 18;
		int width = sizeReference.getMeasuredWidth();
		int height = sizeReference.getMeasuredHeight();
		int sz = RecycleActions.recycleActions.size();
		for (int i = 0; i < sz; i++) {
			ActionEntry entry = (ActionEntry) RecycleActions.recycleActions.get(i);
			ActionMeasure actionDetails = ActionDetailsProvider.getMeasure(entry.unit);
			TextView textView = (TextView) rootView.findViewById(entry.textViewId);
			ImageButton image = (ImageButton) rootView.findViewById(entry.buttonId);
			// The click listener keeps this listener so that a click can reach the fragment and,
			// through it, the activity and its fragment manager.
			image.setOnClickListener(new RecycleButtonClickListener(this, entry, actionDetails));
			
			// Give each button the size of the reference image
			ViewGroup.LayoutParams layoutParams = image.getLayoutParams();
			layoutParams.width = width;
			layoutParams.height = height;
			image.setLayoutParams(layoutParams);

			// Set drawables
			ThumbnailLoadTask task = new ThumbnailLoadTask(image);
			task.execute(entry.thumbnailResource, fragment.getActivity());
			// Recording the task lets AddRecycleActionActivity.onBackPressed cancel it.
			fragment.tasks.add(task);
			
			// Set margins for texts, even positions get a right margin, uneven ones a left margin
			RelativeLayout.LayoutParams localLayoutParams = (RelativeLayout.LayoutParams) textView.getLayoutParams();
			// For example, entries 0 and 2 get 18 px on the right and entry 1 gets 18 px on the
			// left, each with paddingMargin below.
			if (i % 2 == 0) {
				localLayoutParams.setMargins(0, 0, 18,
						paddingMargin);
			} else {
				localLayoutParams.setMargins(18, 0, 0,
						paddingMargin);
			}
			textView.setLayoutParams(localLayoutParams);
		}
		// Remove the layout listener so it only runs once
		rootView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
	}

}
