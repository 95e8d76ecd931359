/*
 * Runs once after the first layout of the add-action screen and sets each label's margins from the
 * measured height of the fragment's currentButton. Labels are handled one after another through
 * the fragment's labelView field, then the listener removes itself from the view tree observer.
 */
package com.meldevia.zerowasteappandroid;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import android.widget.TextView;

class AddActionLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final AddActionFragment addActionFragment;
    final View rootView;

    AddActionLayoutListener(AddActionFragment addActionFragment, View rootView) {
        this.addActionFragment = addActionFragment;
        this.rootView = rootView;
    }

    @Override
    public void onGlobalLayout() {
        // Integer division in pixels: a button measured at 180 px gives a 10 px bottom margin, and
        // one shorter than 18 px gives 0.
        int verticalMargin = addActionFragment.currentButton.getMeasuredHeight() / 18;

        addActionFragment.labelView = (TextView) rootView.findViewById(R.id.action_recycle_text);

        // The cast requires each label to sit in a RelativeLayout; recycle, reduce and dispose get
        // an 18 px left margin, while reuse and compost get an 18 px right margin.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) addActionFragment.labelView.getLayoutParams();
        params.setMargins(18, 0, 0, verticalMargin);
        addActionFragment.labelView.setLayoutParams(params);

        addActionFragment.labelView = (TextView) rootView.findViewById(R.id.action_reuse_text);

        params = (RelativeLayout.LayoutParams) addActionFragment.labelView.getLayoutParams();
        params.setMargins(0, 0, 18, verticalMargin);
        addActionFragment.labelView.setLayoutParams(params);

        addActionFragment.labelView = (TextView) rootView.findViewById(R.id.action_reduce_text);

        params = (RelativeLayout.LayoutParams) addActionFragment.labelView.getLayoutParams();
        params.setMargins(18, 0, 0, verticalMargin);
        addActionFragment.labelView.setLayoutParams(params);

        addActionFragment.labelView = (TextView) rootView.findViewById(R.id.action_compost_text);

        params = (RelativeLayout.LayoutParams) addActionFragment.labelView.getLayoutParams();
        params.setMargins(0, 0, 18, verticalMargin);
        addActionFragment.labelView.setLayoutParams(params);

        addActionFragment.labelView = (TextView) rootView.findViewById(R.id.action_dispose_text);

        params = (RelativeLayout.LayoutParams) addActionFragment.labelView.getLayoutParams();
        params.setMargins(18, 0, 0, verticalMargin);
        addActionFragment.labelView.setLayoutParams(params);

        // Removing itself keeps the margins from being set again on every later layout pass,
        // including the one that setLayoutParams triggers.
        rootView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }
}
