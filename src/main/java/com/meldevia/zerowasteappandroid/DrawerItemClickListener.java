/*
 * Forwards a tapped list item's position to HomeActivity.selectItem; the clicked view and row id
 * are ignored, so the position alone picks the item.
 */
package com.meldevia.zerowasteappandroid;

import android.view.View;
import android.widget.AdapterView;

class DrawerItemClickListener implements
        AdapterView.OnItemClickListener {
    final HomeActivity activity;

    DrawerItemClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        activity.selectItem(position);
    }
}
