/*
 * After the first layout pass, places the material label relative to the image's measured height
 * and shows it. It then unregisters itself so this runs only once.
 */
package com.meldevia.actions;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class MeasureLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener
{
    final QuantitySelectionFragment fragment;
    final ImageView image;
    final TextView text;
    final View root;

    MeasureLayoutListener(QuantitySelectionFragment _fragment, ImageView _image, TextView _text, View _root)
    {
        fragment = _fragment;
        image = _image;
        text = _text;
        root = _root;
    }

    @Override
    public void onGlobalLayout()
    {
        int height = image.getMeasuredHeight();
        // Integer division: a 540 px image gives a 30 px bottom margin, and heights under 18 px
        // give 0. The right margin is a fixed 18 px.
        int marginBottom = height/18;

        // The cast requires the label's parent to be a RelativeLayout.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)text.getLayoutParams();
        layoutParams.setMargins(0,0,18,marginBottom);

        text.setLayoutParams(layoutParams);

        text.setVisibility(View.VISIBLE);

        root.getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }
}
