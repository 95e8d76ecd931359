/*
 * Handles taps on the progress screen's floating button: it switches the hosting HomeActivity to
 * item 0, retitles the activity with the add-action string and passes the tracker the object built
 * by the l chain from Action, click and FAB_MyProgress.
 */
package com.meldevia.myprogress;

import android.view.View;

import com.google.android.gms.analytics.l;
import com.meldevia.zerowasteappandroid.HomeActivity;
import com.meldevia.zerowasteappandroid.R;

class FabClickListener implements View.OnClickListener {
    final ProgressCallback callback;

    FabClickListener(ProgressCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        ((HomeActivity) callback.fragment.getActivity()).selectItem(0);
        callback.fragment.getActivity().setTitle(callback.fragment.getResources().getString(R.string.title_addAction));

        callback.fragment.tracker.send(new l()
                        .a("Action")
                        .b("click")
                        .c("FAB_MyProgress")
                        .a()
        );
    }
}
