/*
 * Starts AddReuseActionActivity on click, with an explicit Intent built from the hosting activity
 * of the AddActionFragment, which therefore must still be attached when the click arrives.
 */
package com.meldevia.zerowasteappandroid;

import android.content.Intent;
import android.view.View;

import com.meldevia.actions.reuse.AddReuseActionActivity;

class AddReuseClickListener implements View.OnClickListener {
    final AddActionFragment fragment;

    AddReuseClickListener(AddActionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), AddReuseActionActivity.class);
        fragment.startActivity(intent);
    }
}
