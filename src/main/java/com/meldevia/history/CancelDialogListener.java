/*
 * Neutral-button handler for the history error alert. Clicking it only cancels that dialog and
 * reads no fragment state.
 */
package com.meldevia.history;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {
    final HistoryFragment fragment;

    CancelDialogListener(HistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.cancel();
    }
}
