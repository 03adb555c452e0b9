/*
 * Parcelable creator that rebuilds a Bookmark from a Parcel and allocates Bookmark arrays of the
 * requested size.
 */
package com.cyvaria.morsecode.model;

import android.os.Parcel;
import android.os.Parcelable;

final class BookmarkCreator implements Parcelable.Creator {

  @Override
  public Object createFromParcel(Parcel parcel) {
    return new Bookmark(parcel);
  }

  @Override
  public Object[] newArray(int size) {
    return new Bookmark[size];
  }
}
