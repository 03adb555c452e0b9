/*
 * Lists the five drawer menu entries, each pairing a title string resource with an icon drawable,
 * which DrawerAdapter reads through the two getters.
 */
package com.cyvaria.morsecode.ui;

import com.bigalpha.com.bigalpha.morsegurulite.R;

public enum DrawerItem {
    INPUT(R.string.drawer_title_input, R.drawable.ic_input),
    TRANSLATE(R.string.drawer_title_translate, R.drawable.ic_translate),
    BOOKMARK(R.string.drawer_title_bookmark, R.drawable.ic_bookmark),
    SETTING(R.string.drawer_title_setting, R.drawable.ic_settings),
    ABOUT_APPLICATION(R.string.drawer_title_about_application, R.drawable.ic_phone_android);
    private final int iconRes;
    private final int titleRes;

    /**
     * Takes the title first and the icon second, the reverse of the field order.
     */
    DrawerItem(final int titleRes, final int iconRes) {
        this.titleRes = titleRes;
        this.iconRes = iconRes;
    }

    public int getIconRes() {
        return iconRes;
    }

    public int getTitleRes() {
        return titleRes;
    }
}
