/*
 * Runs once after the first layout of the tips screen, giving the four labels bottom margins of
 * one eighteenth of the fragment's currentButton height, and then removes itself.
 */
package com.meldevia.zerowasteappandroid;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import android.widget.TextView;

class TipsLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final TipsFragment tipsFragment;
    final View rootView;

    TipsLayoutListener(TipsFragment tipsFragment, View rootView) {
        this.tipsFragment = tipsFragment;
        this.rootView = rootView;
    }

    @Override
    public void onGlobalLayout() {
        // Integer pixels: a 270 px button gives a 15 px margin, and a button under 18 px gives 0.
        int verticalMargin = tipsFragment.currentButton.getMeasuredHeight() / 18;

        tipsFragment.labelView = (TextView) rootView.findViewById(R.id.action_recycle_text);

        // Labels must sit in a RelativeLayout for this cast; recycle and reduce get an 18 px left
        // margin, while reuse and compost get an 18 px right margin.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tipsFragment.labelView.getLayoutParams();
        params.setMargins(18, 0, 0, verticalMargin);
        tipsFragment.labelView.setLayoutParams(params);

        tipsFragment.labelView = (TextView) rootView.findViewById(R.id.action_reuse_text);

        params = (RelativeLayout.LayoutParams) tipsFragment.labelView.getLayoutParams();
        params.setMargins(0, 0, 18, verticalMargin);
        tipsFragment.labelView.setLayoutParams(params);

        tipsFragment.labelView = (TextView) rootView.findViewById(R.id.action_reduce_text);

        params = (RelativeLayout.LayoutParams) tipsFragment.labelView.getLayoutParams();
        params.setMargins(18, 0, 0, verticalMargin);
        tipsFragment.labelView.setLayoutParams(params);

        tipsFragment.labelView = (TextView) rootView.findViewById(R.id.action_compost_text);

        params = (RelativeLayout.LayoutParams) tipsFragment.labelView.getLayoutParams();
        params.setMargins(0, 0, 18, verticalMargin);
        tipsFragment.labelView.setLayoutParams(params);

        // Without removal, the margins would be set again on every layout, including the one that
        // setLayoutParams requests.
        rootView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }
}
