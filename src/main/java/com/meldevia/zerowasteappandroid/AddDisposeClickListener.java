/*
 * Starts AddDisposeActionActivity on click, with an explicit Intent built from the hosting
 * activity of the AddActionFragment, which therefore must still be attached when the click
 * arrives.
 */
package com.meldevia.zerowasteappandroid;

import android.content.Intent;
import android.view.View;

import com.meldevia.actions.dispose.AddDisposeActionActivity;

class AddDisposeClickListener implements View.OnClickListener {
    final AddActionFragment fragment;

    AddDisposeClickListener(AddActionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), AddDisposeActionActivity.class);
        fragment.startActivity(intent);
    }
}
