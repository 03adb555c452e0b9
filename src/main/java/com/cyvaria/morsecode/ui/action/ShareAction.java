package com.cyvaria.morsecode.ui.action;

import android.content.Context;
import android.text.TextUtils;

import androidx.appcompat.widget.ShareActionProvider;
import androidx.core.app.ShareCompat;

import com.cyvaria.morsecode.model.ShareHolder;

/**
 * This action handler sets text to ShareActionProvider to share a translated text via intent
 */
public class ShareAction implements ActionHandler<ShareHolder> {
    @Override
    public boolean handle(Context context, ShareHolder shareHolder) {
        // Get shared text
        String text = shareHolder.getShareText();
        // Empty or null text leaves the provider's earlier share intent in place and returns
        // false.
        if (!TextUtils.isEmpty(text)) {
            // Get ShareActionProvider from menu
            ShareActionProvider provider = shareHolder.getShareProvider();
            // Set text
            ShareCompat.IntentBuilder shareCompat = shareHolder.getShareCompat();
            shareCompat.setText(text);
            shareCompat.setType("text/plain");
            // Set text for ShareActionProvider
            provider.setShareIntent(shareCompat.getIntent());
            return true;
        } else {
            return false;
        }
    }
}
