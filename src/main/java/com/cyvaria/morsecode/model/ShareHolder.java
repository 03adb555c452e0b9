package com.cyvaria.morsecode.model;

import androidx.appcompat.widget.ShareActionProvider;
import androidx.core.app.ShareCompat;

/**
 * Carries a share provider, a ShareCompat.IntentBuilder and the text to share; fields are set only in the
 * constructor.
 */
public class ShareHolder {
  private ShareActionProvider shareProvider;

  private ShareCompat.IntentBuilder shareCompat;

  private String shareText;

  public ShareHolder (ShareActionProvider provider, ShareCompat.IntentBuilder compat, String text) {
    shareProvider = provider;
    shareCompat = compat;
    shareText = text;
  }

  public ShareActionProvider getShareProvider () {
    return shareProvider;
  }

  public ShareCompat.IntentBuilder getShareCompat () {
    return shareCompat;
  }

  public String getShareText () {
    return shareText;
  }
}
