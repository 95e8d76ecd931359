/*
 * Sizes and wires the reuse screen's buttons once the layout has been measured, using one
 * reference image as the pattern for every button. For each ReuseActions entry, in list order, it
 * finds that entry's button and caption by id, attaches a ButtonClickListener, copies the
 * reference size onto the button, starts a ThumbnailLoadTask and records it in the fragment, and
 * sets caption margins by column. It then removes itself.
 */
package com.meldevia.actions.reuse;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meldevia.catalog.ActionEntry;
import com.meldevia.catalog.ActionMeasure;
import com.meldevia.catalog.ReuseActions;
import com.meldevia.loadtasks.ThumbnailLoadTask;
import com.meldevia.units.ActionDetailsProvider;

/***
 * Layout listener for the buttons of the "reuse" screen.
 * 
 */
class ButtonLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final AddReuseActionFragment fragment;
	final ImageView referenceView;
	final View rootView;

	ButtonLayoutListener(AddReuseActionFragment fragment,
			ImageView referenceView, View rootView) {
		this.fragment = fragment;
		this.referenceView = referenceView;
		this.rootView = rootView;
	}

	@Override
	public void onGlobalLayout() {
		final int margin, squareSize, buttonHeight;

		// Integer division by 18: a reference 180 pixels tall gives a bottom margin of 10, and one
		// 100 pixels tall gives 5.
		margin = referenceView.getMeasuredHeight() / 18;

		squareSize = referenceView.getMeasuredWidth();

		buttonHeight = referenceView.getMeasuredHeight();

		for (int i = 0, l = ReuseActions.reuseActions.size(); i < l; i++) {
			final ActionEntry action = (ActionEntry) ReuseActions.reuseActions.get(i);
			final ActionMeasure measure = ActionDetailsProvider
					.getMeasure(action.unit);
			final TextView textView = (TextView) rootView
					.findViewById(action.textViewId);
			final ImageButton button = (ImageButton) rootView
					.findViewById(action.buttonId);

			button.setOnClickListener(new ButtonClickListener(this, action,
					measure));

			final ViewGroup.LayoutParams buttonParams = button
					.getLayoutParams();
			buttonParams.width = squareSize;
			buttonParams.height = buttonHeight;
			button.setLayoutParams(buttonParams);

			final ThumbnailLoadTask task = new ThumbnailLoadTask(button);

			task.execute(action.thumbnailResource, fragment.getActivity());

			// Keeping the task in loadTasks is what lets AddReuseActionActivity.onBackPressed
			// cancel thumbnails still loading.
			fragment.loadTasks.add(task);

			final RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) textView
					.getLayoutParams();

			// Even items sit in the left column, odd items in the right one
			if (i % 2 == 0) {
				params.setMargins(0, 0, 18, margin);
			} else {
				params.setMargins(18, 0, 0, margin);
			}

			textView.setLayoutParams(params);
		}

		// Without this removal the setLayoutParams calls above can trigger further layout passes,
		// rerunning the loop and adding duplicate click listeners and load tasks.
		rootView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
	}
}
