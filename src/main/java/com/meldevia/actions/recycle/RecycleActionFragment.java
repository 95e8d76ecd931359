/*
 * Inflates the recycle action grid and hands button setup to a one-shot global layout listener,
 * because the buttons are sized from a reference image that has no measured size before layout.
 * tasks collects the ThumbnailLoadTask objects that listener starts, so the hosting activity can
 * cancel them on back.
 */
package com.meldevia.actions.recycle;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.meldevia.zerowasteappandroid.R;

import java.util.ArrayList;
import java.util.List;

public class RecycleActionFragment extends Fragment {

	public final List tasks = new ArrayList();
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_add_recycle_action,
				container, false);
		bindButtons(rootView);
		return rootView;
	}
	
	/**
	 * Sets the buttons drawables and actions
	 */
	public void bindButtons(View rootView) {
		ImageView imageViewReference = (ImageView) rootView.findViewById(R.id.recycle_milk_cartons_button);
		rootView.getViewTreeObserver().addOnGlobalLayoutListener(new RecycleButtonLayoutListener(this, imageViewReference, rootView));
	}
}
