/*
 * Hosts one content frame and a navigation drawer, and swaps screens in that frame. A tap on a
 * drawer row reaches selectItem through DrawerItemClickListener, which replaces the fragment in
 * content_frame and closes the drawer. selectedPosition is shared with MainDrawerToggle, which
 * copies it into DrawerAdapter each time the drawer closes; it survives recreation through the
 * saved-state bundle. Text reported through InputCallback is kept and handed to each newly built
 * InputFragment. ACTION_SEND intents, at launch or arriving later, go to TranslationController,
 * and the fragment in the frame supplies the options menu when it implements MenuCreator.
 */
package com.cyvaria.morsecode.ui;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.bigalpha.com.bigalpha.morsegurulite.R;
import com.google.android.gms.ads.MobileAds;
import com.cyvaria.morsecode.MorseApplication;
import com.cyvaria.morsecode.analytics.Preferences;
import com.cyvaria.morsecode.share.TranslationController;
import com.cyvaria.morsecode.sound.MorsePlayer;
import com.cyvaria.morsecode.ui.appinfo.AppInfoFragment;
import com.cyvaria.morsecode.ui.bookmark.BookmarkFragment;
import com.cyvaria.morsecode.ui.input.InputFragment;
import com.cyvaria.morsecode.ui.input.InputFragment.InputCallback;
import com.cyvaria.morsecode.ui.preview.VersionUpDialog;
import com.cyvaria.morsecode.ui.settings.SettingsFragment;
import com.cyvaria.morsecode.ui.settings.SettingsFragment.SettingsCallback;
import com.cyvaria.morsecode.ui.translate.TranslateFragment;

public class MainActivity extends AppCompatActivity implements InputCallback, SettingsCallback {
    /**
     * The array order fixes the positions, INPUT at 0 through ABOUT_APPLICATION at 4, and must
     * match the switch cases in selectItem.
     */
    private final DrawerItem[] drawerItems = {
            DrawerItem.INPUT, DrawerItem.TRANSLATE, DrawerItem.BOOKMARK,
            DrawerItem.SETTING, DrawerItem.ABOUT_APPLICATION
    };
    /**
     * Package-private so MainDrawerToggle can refresh the highlight when the drawer closes.
     */
    DrawerAdapter drawerAdapter;
    private DrawerLayout drawerLayout;
    private ListView drawerList;
    private ActionBarDrawerToggle drawerToggle;
    /**
     * Last text reported by onTextChanged and cleared by onLanguageChanged; used only when a new
     * InputFragment is built.
     */
    private String inputText = null;
    private String translateText = null;

    private TranslationController intentHandler;

    /**
     * Stays -1 until onCreate sets it to 0 on a fresh start or restores it from the bundle.
     */
    int selectedPosition = -1;

    /**
     * Display selected menu
     *
     * @param position selected position;
     */
    void selectItem(final int position) {
        // Stored before the switch, so a position outside 0 to 4 is still recorded; no fragment is
        // shown for it, but the drawer still closes.
        selectedPosition = position;
        Fragment fragment = null;
        String tag = null;
        switch (position) {
            // Only the input screen is looked up by tag before being built; a new one starts from
            // the kept inputText and is tagged "input" so later lookups can find it.
            case 0:
                // Reuse existing fragment if present
                fragment = getSupportFragmentManager().findFragmentByTag("input");
                // If no fragment found, make a new one
                if (fragment == null) {
                    fragment = InputFragment.newInstance(inputText);
                    tag = "input";
                }
                break;
            case 1:
                // The other screens are built anew on every selection.
                fragment = TranslateFragment.newInstance(translateText);
                break;
            case 2:
                fragment = BookmarkFragment.newInstance();
                break;
            case 3:
                fragment = SettingsFragment.newInstance();
                break;
            case 4:
                fragment = AppInfoFragment.Companion.newInstance();
        }
        // Display content
        if (null != fragment) {
            // commit schedules the replacement rather than running it immediately.
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.content_frame, fragment, tag);
            transaction.commit();
        }
        // Hide drawer menu
        drawerLayout.closeDrawer(drawerList);
    }

    /**
     * It sets up drawer menu
     */
    private void setupDrawer() {
        // Must run after selectedPosition is set in onCreate, so the first highlight matches the
        // default or restored screen.
        drawerAdapter = new DrawerAdapter(
                this, R.layout.drawer_list_item, drawerItems,
                selectedPosition);
        drawerList.setAdapter(drawerAdapter);
        drawerList.setOnItemClickListener(new DrawerItemClickListener(this));
    }

    /**
     * It shows version up dialog
     */
    private void showVersionDialog() {
        VersionUpDialog.newInstance().show(getSupportFragmentManager(), "version_up_dialog");
        // Records the version code after showing the dialog; onResumeFragments shows it whenever
        // Preferences.isVersionOutdated returns true.
        Preferences.saveVersionCode(this);
    }

    @Override
    public void onLanguageChanged() {
        // Dropping the kept text makes the next newly built InputFragment start from null.
        inputText = null;
    }

    @Override
    public void onTextChanged(final String text) {
        inputText = text;
    }

    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Handle orientation change
        drawerToggle.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MobileAds.initialize(
                this,
                "ca-app-pub-0000000000000000~0000000000");
        setContentView(R.layout.activity_main);
        // Set toolbar
        final Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Check if there was a saved state from which activity is restored
        if (null == savedInstanceState) {
            // On a fresh start the input screen is shown at position 0 and tagged "input",
            // matching the lookup in selectItem; on recreation only the position is read back, and
            // -1 is used if the key is missing.
            selectedPosition = 0;
            // Set default fragment if no saved state is found
            InputFragment inputFragment = InputFragment.newInstance(inputText);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.content_frame, inputFragment, "input");
            transaction.commit();
        } else {
            // Retrieve currently selected menu position
            selectedPosition = savedInstanceState.getInt("bundle_key_selected_position", -1);
        }
        // Setting for drawer menu
        drawerLayout = findViewById(R.id.drawer_layout);
        // The drawer ListView, which setupDrawer and closeDrawer both need.
        drawerList = findViewById(R.id.drawer_frame);
        // Receives the activity twice: as MainActivity for its shared fields, and as the host
        // Activity for the base toggle.
        drawerToggle = new MainDrawerToggle(
                this, this, drawerLayout, R.string.drawer_open, R.string.drawer_close);
        drawerLayout.addDrawerListener(drawerToggle);
        // Enable up button for drawer toggle
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
        }
        // Set up drawer menu
        setupDrawer();
        // The returned tracker is not kept.
        final MorseApplication application = (MorseApplication) getApplication();
        application.getTracker();
        // Handle sending input
        intentHandler = new TranslationController(this);
        // If this activity is called by sending text
        if (null != getIntent() && TextUtils.equals(getIntent().getAction(), Intent.ACTION_SEND)) {
            intentHandler.handleIntent(getIntent());
        }
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        // The fragment now in content_frame decides the menu; MainDrawerToggle invalidates the
        // menu on every drawer open and close, so this runs again.
        final Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.content_frame);
        if (fragment instanceof MenuCreator) {
            return ((MenuCreator) fragment).createMenu(menu);
        } else {
            return super.onCreateOptionsMenu(menu);
        }
    }

    @Override
    protected void onNewIntent(final Intent intent) {
        super.onNewIntent(intent);
        // If another intent is called by sending text while another one exist
        final String action = null != intent ? intent.getAction() : null;
        if (TextUtils.equals(action, Intent.ACTION_SEND)) {
            intentHandler.handleIntent(intent);
        }
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // Handle click on drawer toggle.
        // Other actions should be handled in fragments
        if (drawerToggle.onOptionsItemSelected(item)) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The shared player is released whenever the activity pauses.
        MorsePlayer.getInstance().release();
    }

    @Override
    protected void onPostCreate(final Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Sync state of drawer menu toggle
        drawerToggle.syncState();
    }

    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();
        // Checked on each fragment resume.
        if (Preferences.isVersionOutdated(this)) {
            showVersionDialog();
        }
    }

    @Override
    protected void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        // The key must match the one read in onCreate.
        outState.putInt("bundle_key_selected_position", selectedPosition);
    }

}
