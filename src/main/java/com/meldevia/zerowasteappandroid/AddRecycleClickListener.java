/*
 * Starts AddRecycleActionActivity on click, with an explicit Intent built from the hosting
 * activity of the AddActionFragment, which therefore must still be attached when the click
 * arrives.
 */
package com.meldevia.zerowasteappandroid;

import android.content.Intent;
import android.view.View;

import com.meldevia.actions.recycle.AddRecycleActionActivity;

class AddRecycleClickListener implements View.OnClickListener {
    final AddActionFragment fragment;

    AddRecycleClickListener(AddActionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), AddRecycleActionActivity.class);
        fragment.startActivity(intent);
    }
}
