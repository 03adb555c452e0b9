/*
 * Sizes the list header once, after a layout pass, so that it fills the space left by the
 * controller and ad views, then unregisters itself.
 */
package com.cyvaria.morsecode.ui.input;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;

class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final InputFragment inputFragment;
    final View rootView;

    LayoutListener(InputFragment inputFragment, View rootView) {
        this.inputFragment = inputFragment;
        this.rootView = rootView;
    }

    @Override
    public void onGlobalLayout() {
        if (inputFragment.headerView != null) {
            // The header height is the root height minus both bars: a root of 1000, a controller
            // of 300 and an ad of 100 give 600.
            int height = rootView.getHeight()
                    - inputFragment.controllerLayout.getHeight() - inputFragment.adView.getHeight();
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(
                    inputFragment.headerView.getWidth(), height);
            inputFragment.headerView.setLayoutParams(params);
        }
        // Removed after its first call, so later layout passes leave the header alone. When there
        // is no header, this call only unregisters the listener.
        InputFragment.removeLayoutListener(rootView.getViewTreeObserver(), inputFragment.layoutListener);
    }
}
