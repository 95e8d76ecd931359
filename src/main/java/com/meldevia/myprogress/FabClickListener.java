package com.meldevia.myprogress;

import android.view.View;

import com.google.android.gms.analytics.l;
import com.meldevia.zerowasteappandroid.HomeActivity;
import com.meldevia.zerowasteappandroid.R;

/**
 * Switches HomeActivity to section 0, sets the title for adding an action, then logs the click.
 */
class FabClickListener implements View.OnClickListener {
    final ProgressCallback callback;

    FabClickListener(ProgressCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        ((HomeActivity) callback.fragment.i()).showSection(0);
        callback.fragment.i().setTitle(callback.fragment.j().getString(R.string.title_addAction));

        callback.fragment.tracker.a(new l()
                        .a("Action")
                        .b("click")
                        .c("FAB_MyProgress")
                        .a()
        );
    }
}
