/*
 * Shows each MorseText as a row with its Morse code and its plain text, reusing row views through
 * a ViewHolder kept in the view tag. Every row reports disabled, so rows cannot be clicked or
 * selected.
 */
package com.cyvaria.morsecode.ui.input;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.bigalpha.com.bigalpha.morsegurulite.R;
import com.cyvaria.morsecode.model.MorseText;

public class MorseListAdapter<T> extends ArrayAdapter<T> {
    private Context context;
    private int layoutId;

    /**
     * The context must be an Activity, because getView casts it to reach the layout inflater.
     */
    public MorseListAdapter(Context context, int layoutId) {
        super(context, layoutId);
        this.context = context;
        this.layoutId = layoutId;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only a fresh row is inflated and has its text views looked up; recycled rows take the
        // holder from their tag.
        if (convertView == null) {
            convertView = ((Activity) context).getLayoutInflater().inflate(layoutId, parent, false);
            holder = new ViewHolder();
            holder.codeText = convertView.findViewById(R.id.code_text);
            holder.translateText = convertView.findViewById(R.id.translate_text);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The cast assumes the items are MorseText. A null item clears both texts so a recycled
        // row does not keep an old character.
        MorseText morseText = (MorseText) getItem(position);
        if (morseText != null) {
            holder.codeText.setText(morseText.morseCode);
            holder.translateText.setText(morseText.text);
        } else {
            holder.codeText.setText("");
            holder.translateText.setText("");
        }
        return convertView;
    }

    @Override
    public boolean isEnabled(int position) {
        return false;
    }

    static class ViewHolder {
        TextView codeText;
        TextView translateText;
    }
}
