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

    /**
     * The host activity must be a HomeActivity. A click selects section 0 and sets the title to
     * the add-action text.
     */
    @Override
    public void onClick(View view) {
        ((HomeActivity) loadCallback.fragment.i()).selectSection(0);
        loadCallback.fragment.i().setTitle(loadCallback.fragment.j().getString(R.string.title_addAction));
        loadCallback.fragment.tracker.a(new l().a("Action").b("click").c("FAB_History").a());
    }
}
