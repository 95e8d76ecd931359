/*
 * Starts TipsActivity with the int extra "type" set to 4 when clicked; the tip listeners differ
 * only in that value, and the TipsFragment must be attached.
 */
package com.meldevia.zerowasteappandroid;

import android.content.Intent;
import android.view.View;

import com.meldevia.tips.TipsActivity;

class OpenCompostTipListener implements View.OnClickListener {
    final TipsFragment fragment;

    OpenCompostTipListener(TipsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), TipsActivity.class);
        intent.putExtra("type", 4);
        fragment.startActivity(intent);
    }
}
