/*
 * Drawer toggle that invalidates MainActivity's options menu on every open and close, so the menu
 * is rebuilt from the current content fragment. On close, it copies activity.selectedPosition into
 * drawerAdapter, so the highlight moves only after the drawer has closed. On open, it hides the
 * soft keyboard. drawerAdapter must be set before the drawer first closes, which setupDrawer does
 * in onCreate.
 */
package com.cyvaria.morsecode.ui;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

import com.cyvaria.morsecode.analytics.KeyboardUtils;

class MainDrawerToggle extends ActionBarDrawerToggle {
    final MainActivity activity;

    MainDrawerToggle(final MainActivity activity, final Activity hostActivity,
                     final DrawerLayout drawerLayout, final int openDrawerContentDescRes,
                     final int closeDrawerContentDescRes) {
        super(hostActivity, drawerLayout, openDrawerContentDescRes, closeDrawerContentDescRes);
        this.activity = activity;
    }

    @Override
    public void onDrawerClosed(final View drawerView) {
        super.onDrawerClosed(drawerView);
        activity.invalidateOptionsMenu();
        activity.drawerAdapter.setSelectedPosition(activity.selectedPosition);
    }

    @Override
    public void onDrawerOpened(final View drawerView) {
        super.onDrawerOpened(drawerView);
        activity.invalidateOptionsMenu();
        KeyboardUtils.hideKeyboard(activity);
    }
}
