/*
 * Handles the close button of the error dialog built in ProgressFragment.showError by cancelling
 * that dialog.
 */
package com.meldevia.myprogress;

import android.content.DialogInterface;

class ErrorDialogListener implements DialogInterface.OnClickListener {
    final ProgressFragment fragment;

    ErrorDialogListener(ProgressFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }
}
