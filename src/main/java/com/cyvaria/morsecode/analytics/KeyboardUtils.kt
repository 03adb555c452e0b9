/*
 * Hides the soft keyboard for whichever view in the activity currently has focus.
 */
package com.cyvaria.morsecode.analytics

import android.app.Activity
import android.view.inputmethod.InputMethodManager

class KeyboardUtils {

    companion object {
        @JvmStatic
        fun hideKeyboard(activity: Activity) {
            val imm = activity.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
            val view = activity.currentFocus
            // With no focused view there is no window token, so nothing is hidden.
            if (view != null) { imm.hideSoftInputFromWindow(view.windowToken,InputMethodManager.HIDE_NOT_ALWAYS)
            }
        }
    }

}
