/*
 * Starts AddCompostActionActivity on click, with an explicit Intent built from the hosting
 * activity of the AddActionFragment, which therefore must still be attached when the click
 * arrives.
 */
package com.meldevia.zerowasteappandroid;

import android.content.Intent;
import android.view.View;

import com.meldevia.actions.compost.AddCompostActionActivity;

class AddCompostClickListener implements View.OnClickListener {
    final AddActionFragment fragment;

    AddCompostClickListener(AddActionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), AddCompostActionActivity.class);
        fragment.startActivity(intent);
    }
}
