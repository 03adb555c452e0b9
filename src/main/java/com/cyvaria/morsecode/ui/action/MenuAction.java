package com.cyvaria.morsecode.ui.action;

import android.view.MenuItem;

import com.bigalpha.com.bigalpha.morsegurulite.R;

/**
 * MenuAction contains menu item id and the action handler corresponding to each menu item
 */
public enum MenuAction {
    SOUND(R.id.action_sound, null),
    SHARE(R.id.action_share, new ShareAction()),
    BOOKMARK(R.id.action_bookmark, new BookmarkAction()),
    UNKNOWN(-1, new NoopAction());
    // Menu item id
    private final int menuId;
    // Action handler corresponding to the menu item
    private final ActionHandler handler;

    MenuAction(int menuId, ActionHandler handler) {
        this.menuId = menuId;
        this.handler = handler;
    }

    /**
     * The scan returns the first matching id. With no match it returns UNKNOWN, so it never
     * returns null.
     */
    public static MenuAction fromMenuItem(MenuItem item) {
        // Identify menu action based upon menu item id.
        for (MenuAction action : MenuAction.values()) {
            if (action.getMenuId() == item.getItemId()) {
                return action;
            }
        }
        // If no match found, return UNKNOWN;
        return MenuAction.UNKNOWN;
    }

    public ActionHandler getHandler() {
        return handler;
    }

    public int getMenuId() {
        return menuId;
    }
}
