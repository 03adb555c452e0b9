package com.cyvaria.morsecode.ui.action;

import android.content.Context;

/**
 * Interface on action handler
 */
public interface ActionHandler<E> {
    /**
     * Returns true when the action was carried out and false when nothing was done.
     */
    boolean handle(Context context, E e);
}
