package com.meldevia.actions.reuse;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.meldevia.zerowasteappandroid.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment to display possible reuse actions.
 * 
 */
public class AddReuseActionFragment extends Fragment {
	/**
	 * Holds ThumbnailLoadTask instances that ButtonLayoutListener adds; the activity casts it to
	 * that type and cancels each task on back.
	 */
	public final List loadTasks = new ArrayList();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_add_reuse_action,
				container, false);

		setupLayoutListener(view);
		return view;
	}

	/**
	 * Sets up a layout listener to set the layout properties and actions of the
	 * items of the screen.
	 */
	public void setupLayoutListener(View view) {
		final ImageView referenceView;

		// Every button is sized from this view, so the layout must contain it and it must be
		// measured before the listener runs.
		referenceView = (ImageView) view
				.findViewById(R.id.reuse_booksmagazines_button);

		view.getViewTreeObserver().addOnGlobalLayoutListener(
				new ButtonLayoutListener(this, referenceView, view));
	}
}
