/*
 * Closes the error dialog shown by QuantitySelectionFragment.showError, by cancelling it, when its
 * only button is pressed.
 */
package com.meldevia.actions;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener
{
    final QuantitySelectionFragment fragment;

    CancelDialogListener(QuantitySelectionFragment _fragment)
    {
        fragment = _fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.cancel();
    }
}
