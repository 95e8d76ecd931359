/*
 * Main screen after login: a navigation drawer whose rows come from two parallel arrays, and a
 * container that selectItem fills with one section fragment at a time. Rows 0 to 5 replace the
 * container, check the row and close the drawer. The last row opens a logout dialog instead and
 * leaves the fragment and drawer as they were. Section fragments call onSectionAttached to set the
 * title. Leaving with back takes two presses within two seconds.
 */
package com.meldevia.zerowasteappandroid;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.ListView;
import android.widget.Toast;

import com.facebook.FacebookSdk;
import com.meldevia.account.UserSession;
import com.meldevia.history.HistoryFragment;
import com.meldevia.myprogress.ProgressFragment;

/**
 * Home: a navigation drawer that switches the sections. The last row logs out.
 */
public class HomeActivity extends AppCompatActivity {

    /**
     * Index i means the same drawer row here, in SECTION_ICONS and in selectItem's switch; all
     * three must keep the same order and length.
     */
    private static final int[] SECTION_TITLES = { R.string.title_section1, R.string.title_section2,
            R.string.title_section3, R.string.title_section4, R.string.title_section5,
            R.string.title_section6, R.string.title_section7 };
    private static final int[] SECTION_ICONS = { R.drawable.menu_add_action, R.drawable.menu_my_progress,
            R.drawable.menu_history, R.drawable.menu_tips, R.drawable.menu_settings,
            R.drawable.menu_about, R.drawable.menu_logout };

    Toolbar toolbar;
    DrawerLayout drawerLayout;
    ListView drawerList;
    CharSequence title;
    UserSession userSession;
    boolean backPressedOnce = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Initialized before setContentView, so the SDK is ready before the layout is inflated.
        FacebookSdk.sdkInitialize(getApplicationContext());
        setContentView(R.layout.activity_home);
        userSession = new UserSession(this);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Titles are turned into Strings once, because the adapter takes plain Strings next to the
        // icon resource array.
        String[] sections = new String[SECTION_TITLES.length];
        for (int i = 0; i < sections.length; i++) {
            sections[i] = getString(SECTION_TITLES[i]);
        }
        drawerList = (ListView) findViewById(R.id.left_drawer);
        drawerList.setAdapter(new MenuAdapter(this, sections, SECTION_ICONS));
        drawerList.setOnItemClickListener(new DrawerItemClickListener(this));

        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        HomeDrawerToggle drawerToggle = new HomeDrawerToggle(this, this, drawerLayout, toolbar, R.string.drawer_open, R.string.drawer_close);
        drawerLayout.addDrawerListener(drawerToggle);
        drawerToggle.syncState();

        // Only on a fresh start. After recreation the fragment manager restores the shown section,
        // and calling selectItem again would replace it. Position 1 opens the progress section by
        // default.
        if (savedInstanceState == null) {
            selectItem(1);
        }
    }

    /**
     * Called by each section fragment when it attaches, with its position in the drawer.
     */
    public void onSectionAttached(int number) {
        // number must be a drawer position from 0 to 6. The title is kept in the field and shown
        // in the action bar.
        title = getString(SECTION_TITLES[number]);
        setTitle(title);
    }

    public void selectItem(int position) {
        Fragment fragment;
        switch (position) {
            case 0:
                fragment = AddActionFragment.newInstance(position);
                break;
            case 1:
                fragment = ProgressFragment.newInstance(position);
                break;
            case 2:
                fragment = HistoryFragment.newInstance(position);
                break;
            case 3:
                fragment = TipsFragment.newInstance(position);
                break;
            case 4:
                fragment = SettingsFragment.newInstance(position);
                break;
            case 5:
                fragment = AboutFragment.newInstance(position);
                break;
            // Position 6 and any unknown position end up here. One listener serves both dialog
            // buttons. The early return skips the transaction, the row check and closing the
            // drawer.
            default:
                LogoutDialogListener listener = new LogoutDialogListener(this);
                new AlertDialog.Builder(this)
                        .setMessage(getString(R.string.logout_question))
                        .setPositiveButton(getString(R.string.yes), listener)
                        .setNegativeButton(getString(R.string.no), listener)
                        .show();
                return;
        }
        // replace, not add, keeps a single section in the container. The row is then checked and
        // the drawer closed, so the list marks the current section.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
        drawerList.setItemChecked(position, true);
        drawerLayout.closeDrawers();
    }

    @Override
    public void onBackPressed() {
        // A press while the flag is still set performs the normal back.
        if (backPressedOnce) {
            super.onBackPressed();
            return;
        }
        backPressedOnce = true;
        Toast.makeText(this, getString(R.string.press_back_again), Toast.LENGTH_SHORT).show();
        // ResetFlagRunnable is posted to this thread's Looper to run after 2000 ms. Until it runs
        // the flag stays set, which defines the window for the second press.
        new Handler().postDelayed(new ResetFlagRunnable(this), 2000);
    }
}
