package com.cyvaria.morsecode.analytics;

import android.content.Context;

/**
 * Implemented by the code enums, which return their morse sequence as the label.
 */
interface Labeled {

  /**
   * @return String which is used to describe the entity
   */
  String getLabel(Context context);
}
