/*
 * After the next layout, places LoginActivity's loading text at the bottom center of its
 * RelativeLayout, lifted by a margin derived from the login form's height, and then unregisters
 * itself.
 */
package com.meldevia.zerowasteappandroid;

import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import android.widget.TextView;

class LoadingTextLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final LoginActivity activity;

    LoadingTextLayoutListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        TextView loadingText = (TextView) activity.loadingLayout.findViewById(R.id.loadingTextView);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

        // Example: a login layout measured at 700 px gives 101.4, truncated to a 101 px bottom
        // margin; the fresh params replace any margins or rules the text had before.
        int margin = (int) ((float) activity.loginLayout.getMeasuredHeight() / 6.9);

        params.setMargins(0, 0, 0, margin);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        loadingText.setLayoutParams(params);

        activity.loadingLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }
}
