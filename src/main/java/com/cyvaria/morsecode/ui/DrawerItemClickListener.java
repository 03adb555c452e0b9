/*
 * Forwards a tapped drawer row's position to MainActivity.selectItem; the clicked view and row id
 * are ignored.
 */
package com.cyvaria.morsecode.ui;

import android.view.View;
import android.widget.AdapterView;

class DrawerItemClickListener implements AdapterView.OnItemClickListener {
    final MainActivity activity;

    DrawerItemClickListener(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        activity.selectItem(position);
    }
}
