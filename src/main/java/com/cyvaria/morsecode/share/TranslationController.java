package com.cyvaria.morsecode.share;

import android.content.Intent;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import androidx.fragment.app.FragmentTransaction;

import com.bigalpha.com.bigalpha.morsegurulite.R;
import com.cyvaria.morsecode.ui.translate.TranslateFragment;

/**
 * Responds to intents which bring the user straight into the app to translate text shared from another app
 */
public class TranslationController {

  /**
   * Activity hosting the fragment
   */
  private AppCompatActivity activity;

  /**
   * Constructor
   * @param activity Activity which hosts the content
   */
  public TranslationController (AppCompatActivity activity) {
    this.activity = activity;
  }

  /**
   * Show the translation fragment in the host activity
   * @param textToTranslate String which ought to be translated
   */
  private void showTranslation (String textToTranslate) {

    // Create a translate fragment and show it in the host activity
    TranslateFragment fragment = TranslateFragment.newInstance(textToTranslate);
    FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
    transaction.replace(R.id.content_frame, fragment, "translate_fragment");
    transaction.commit();
  }

  /**
   * Retrieve data from a "share" intent
   * @param intent Intent which brought the user into the app
   */
  public void handleIntent (Intent intent) {

    // EXTRA_TEXT is the standard text extra of a share intent; other extras are not read.
    String intentExtra = intent.getStringExtra(Intent.EXTRA_TEXT);
    // A missing or empty text leaves the host activity's content unchanged.
    if (!TextUtils.isEmpty(intentExtra)) {
      showTranslation(intentExtra);
    }
  }
}
