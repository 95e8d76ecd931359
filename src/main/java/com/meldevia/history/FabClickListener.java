/*
 * Click handler for the history screen's floating button. Through the load callback it reaches the
 * fragment, calls HomeActivity.selectItem(0), sets the activity title from title_addAction and
 * sends an analytics click event with the fragment's tracker.
 */
package com.meldevia.history;

import android.view.View;

import com.google.android.gms.analytics.l;
import com.meldevia.zerowasteappandroid.HomeActivity;
import com.meldevia.zerowasteappandroid.R;

class FabClickListener implements View.OnClickListener {
    final HistoryLoadCallback loadCallback;

    FabClickListener(HistoryLoadCallback loadCallback) {
        this.loadCallback = loadCallback;
    }

    @Override
    public void onClick(View view) {
        ((HomeActivity) loadCallback.fragment.getActivity()).selectItem(0);
        loadCallback.fragment.getActivity().setTitle(loadCallback.fragment.getResources().getString(R.string.title_addAction));
        loadCallback.fragment.tracker.send(new l().a("Action").b("click").c("FAB_History").a());
    }
}
