/*
 * Extends the drawer toggle so the status bar color and toolbar title follow the left drawer: the
 * menu color and app name while it is open, and the recycle color and the activity's title while
 * it is closed. Status bar changes run only on Lollipop and newer, where Window.setStatusBarColor
 * exists. The opened and closed callbacks keep the drawerOpen flag, which onDrawerStateChanged
 * reads once motion stops.
 */
package com.meldevia.zerowasteappandroid;

import android.app.Activity;
import android.os.Build;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;

class HomeDrawerToggle extends ActionBarDrawerToggle {
    private boolean drawerOpen = false;
    final HomeActivity activity;

    /**
     * The hostActivity goes to the base toggle, while activity supplies the drawer layout, window,
     * toolbar and title that the callbacks use.
     */
    HomeDrawerToggle(HomeActivity activity, Activity hostActivity, DrawerLayout drawerLayout, Toolbar toolbar, int openDrawerContentDescRes, int closeDrawerContentDescRes) {
        super(hostActivity, drawerLayout, toolbar, openDrawerContentDescRes, closeDrawerContentDescRes);
        this.activity = activity;
    }

    @Override
    public void onDrawerStateChanged(int newState) {
        if (newState == DrawerLayout.STATE_DRAGGING || newState == DrawerLayout.STATE_SETTLING) {
            // While the drawer moves, an open drawer is heading shut, so the closed color is set
            // ahead of time; a closed drawer gets the open color.
            if (activity.drawerLayout.isDrawerOpen(Gravity.LEFT)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                    activity.getWindow().setStatusBarColor(activity.getResources().getColor(R.color.recycleColorPrimaryDark));
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                    activity.getWindow().setStatusBarColor(activity.getResources().getColor(R.color.menuColorDark));
            }
        }

        // Once idle, the color is set from drawerOpen, which undoes the early change above when
        // the drawer ends where it started.
        if (newState == DrawerLayout.STATE_IDLE) {
            if (drawerOpen) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                    activity.getWindow().setStatusBarColor(activity.getResources().getColor(R.color.menuColorDark));
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                    activity.getWindow().setStatusBarColor(activity.getResources().getColor(R.color.recycleColorPrimaryDark));
            }
        }
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        super.onDrawerOpened(drawerView);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            activity.getWindow().setStatusBarColor(activity.getResources().getColor(R.color.menuColorDark));
        activity.toolbar.setTitle(R.string.app_name);

        drawerOpen = true;
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        super.onDrawerClosed(drawerView);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            activity.getWindow().setStatusBarColor(activity.getResources().getColor(R.color.recycleColorPrimaryDark));
        activity.toolbar.setTitle(activity.title);

        drawerOpen = false;
    }
}
