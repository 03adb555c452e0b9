package com.cyvaria.morsecode.ui;

import android.view.Menu;

/**
 * Interface for class which can generate menus on actionbar or overflow
 */
public interface MenuCreator {
    /**
     * The result is returned from onCreateOptionsMenu; true lets the menu show.
     */
    boolean createMenu(Menu menu);
}
