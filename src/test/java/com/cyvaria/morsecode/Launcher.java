/*
 * Runs the app once under Robolectric as a test method, prints the visible texts of the main
 * window and of any open dialog fragment, and saves a picture of the screen. A non-empty
 * launch.text system property makes the start a plain-text share intent; otherwise it is a plain
 * main intent. Native graphics mode makes drawing the decor view into a Canvas produce real pixels
 * for the picture.
 */
package com.cyvaria.morsecode;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.cyvaria.morsecode.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app under Robolectric, its host here (README's start command; Surefire leaves it out
 * of the tests). -Dlaunch.text=... starts it as a text shared from another app.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {

  @Test
  public void launch() throws Exception {
    // The empty default means an unset property keeps the ACTION_MAIN start.
    String text = System.getProperty("launch.text", "");
    Intent intent = new Intent(Intent.ACTION_MAIN);
    if (!text.isEmpty()) {
      intent = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text);
    }
    MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    // Idling the main looper runs posted work, such as fragment transactions and showing dialogs,
    // before any text is read.
    shadowOf(Looper.getMainLooper()).idle();

    System.out.println("Toolbar title: " + activity.getSupportActionBar().getTitle());
    View root = activity.getWindow().getDecorView();
    printTexts(root);
    for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
      // A dialog fragment whose dialog is null has nothing to print, so it is skipped.
      if (fragment instanceof DialogFragment && ((DialogFragment) fragment).getDialog() != null) {
        System.out.println("Dialog " + fragment.getTag() + ":");
        printTexts(((DialogFragment) fragment).getDialog().getWindow().getDecorView());
      }
    }

    // The bitmap takes the decor view's current size; ARGB_8888 and PNG keep the picture lossless,
    // and the quality argument has no effect for PNG.
    Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
    root.draw(new Canvas(bitmap));
    // The path is relative to the process working directory.
    File png = new File("target/screen.png");
    try (FileOutputStream out = new FileOutputStream(png)) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    System.out.println("Screen picture: " + png.getAbsolutePath());
  }

  private static void printTexts(View view) {
    // An invisible or gone view hides its whole subtree, so the walk stops there.
    if (view.getVisibility() != View.VISIBLE) {
      return;
    }
    // Empty text views are skipped so only visible, non-empty text is printed.
    if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
      System.out.println("  " + ((TextView) view).getText());
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        printTexts(((ViewGroup) view).getChildAt(i));
      }
    }
  }
}
