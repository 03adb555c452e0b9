package com.cyvaria.morsecode.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One stored bookmark: the text, when it was saved and the label of its language. Parcelable so
 * that the undo bar can hand it back.
 */
public class Bookmark implements Parcelable {
  public static final Parcelable.Creator CREATOR = new BookmarkCreator();

  public long id;
  public String code;
  public String date;
  public String language;

  public Bookmark() {
  }

  Bookmark(Parcel parcel) {
    id = parcel.readLong();
    code = parcel.readString();
    date = parcel.readString();
    language = parcel.readString();
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    parcel.writeLong(id);
    parcel.writeString(code);
    parcel.writeString(date);
    parcel.writeString(language);
  }
}
