package com.cyvaria.morsecode.model;

import androidx.appcompat.widget.ShareActionProvider;
import androidx.core.app.m;

/**
 * Carries a share provider, an m value and the text to share; fields are set only in the
 * constructor.
 */
public class ShareHolder {
  private ShareActionProvider shareProvider;

  private m shareCompat;

  private String shareText;

  public ShareHolder (ShareActionProvider provider, m compat, String text) {
    shareProvider = provider;
    shareCompat = compat;
    shareText = text;
  }

  public ShareActionProvider getShareProvider () {
    return shareProvider;
  }

  public m getShareCompat () {
    return shareCompat;
  }

  public String getShareText () {
    return shareText;
  }
}
