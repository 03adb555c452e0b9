/*
 * Shows the release notes title and message in a dialog fragment with a single OK button.
 */
package com.cyvaria.morsecode.ui.preview;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.bigalpha.com.bigalpha.morsegurulite.R;

/**
 * Tells what is new in this version, with one OK button.
 */
public class VersionUpDialog extends DialogFragment {
  public static VersionUpDialog newInstance() {
    return new VersionUpDialog();
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    // requireContext throws if the fragment is not attached, and the null click listener means OK
    // only closes the dialog.
    return new AlertDialog.Builder(requireContext())
        .setTitle(R.string.version_up_title)
        .setMessage(R.string.version_up_message)
        .setPositiveButton(R.string.ok, null)
        .create();
  }
}
