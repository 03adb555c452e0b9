package com.cyvaria.morsecode.ui.action;

import android.content.Context;

/**
 * Noop(NO Operation) action handler
 */
public class NoopAction implements ActionHandler<Void> {
    // Do nothing
    @Override
    public boolean handle(Context context, Void aVoid) {
        // False tells the caller nothing was handled, for menu items with no known action.
        return false;
    }
}
