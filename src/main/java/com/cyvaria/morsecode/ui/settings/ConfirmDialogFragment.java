/*
 * Asks the user to confirm a settings change with OK or Cancel and reports the answer to the
 * target fragment. It hands back the data and tag given to newInstance, so the target can tell
 * requests apart and restore the old value. Both buttons use this fragment as their click
 * listener, and a cancel is turned into a negative click, so every way of closing the dialog
 * reports an answer.
 */
package com.cyvaria.morsecode.ui.settings;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.bigalpha.com.bigalpha.morsegurulite.R;

import java.io.Serializable;

public class ConfirmDialogFragment extends DialogFragment implements DialogInterface.OnClickListener {
    public ConfirmDialogFragment() {
        // Required empty public constructor
    }

    /**
     * Data and tag go into the arguments so they survive the fragment being recreated while the
     * dialog is showing.
     */
    public static ConfirmDialogFragment newInstance(Serializable data, String tag) {
        ConfirmDialogFragment fragment = new ConfirmDialogFragment();
        Bundle args = new Bundle();
        args.putSerializable("bundle_key_data", data);
        args.putString("bundle_key_tag", tag);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Without arguments there is nothing to pass back, so no answer is reported.
        if (getArguments() == null)
            return;
        // If the target fragment is unset or does not implement ConfirmListener, the answer is
        // dropped.
        if (getTargetFragment() instanceof ConfirmListener) {
            Serializable data = getArguments().getSerializable("bundle_key_data");
            String tag = getArguments().getString("bundle_key_tag");
            // Only negative and positive buttons are set. Closing with back or an outside touch
            // counts as the negative button (see onCancel).
            switch (which) {
                case DialogInterface.BUTTON_NEGATIVE:
                    ((ConfirmListener) getTargetFragment()).onCancel(data, tag);
                    break;
                case DialogInterface.BUTTON_POSITIVE:
                    ((ConfirmListener) getTargetFragment()).onConfirm(data, tag);
                    break;
            }
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // Routes back presses and outside touches into the same path as Cancel.
        onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setMessage(getString(R.string.pref_change_confirm_message))
                .setNegativeButton(R.string.cancel, this)
                .setPositiveButton(R.string.ok, this)
                .create();
    }

    public interface ConfirmListener {
        void onConfirm(Serializable data, String tag);

        void onCancel(Serializable data, String tag);
    }
}
