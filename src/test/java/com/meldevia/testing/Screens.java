package com.meldevia.testing;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.FacebookSdk;
import com.meldevia.zerowasteappandroid.HomeActivity;
import com.meldevia.zerowasteappandroid.MeldeVia;
import com.meldevia.zerowasteappandroid.R;
import com.meldevia.zwaapi.ZwaApi;
import com.meldevia.zwaapi.server.ZwaApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.List;

/** Test base: a user logged in on the API stand-in, Home as the user reaches it, list rows as text. */
@RunWith(RobolectricTestRunner.class)
public abstract class Screens {
    protected ZwaApiServer server;
    protected final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void logIn() throws Exception {
        server = Api.start();
        Api.logIn(context, "ada@example.org");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Records an action as the Add-action screens do. */
    protected void record(int category, int type, float quantity) {
        new ZwaApi(context).addHistory(category, type, quantity);
    }

    /** Stores a unit system as Settings does. */
    protected void unitSystem(int system) {
        context.getSharedPreferences("settings", 0).edit().putInt("unitSystem", system).commit();
        ((MeldeVia) context).loadUnitSystem();
    }

    /** Home (opened on My progress), then the given section. */
    public static HomeActivity home(int section) {
        FacebookSdk.setExecutor(r -> { });
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        if (section != 1) {
            home.selectItem(section);
        }
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    /** Home on My progress (1) or History (2), once loaded. */
    public static HomeActivity loaded(int section) throws Exception {
        HomeActivity home = home(section);
        Api.until(() -> home.findViewById(R.id.loadingContainer).getVisibility() == View.GONE);
        return home;
    }

    /** Home on My progress (1) or History (2), left for Tips before the section's load ran; the load then ends. */
    public static HomeActivity leftBeforeLoaded(int section) {
        List<Runnable> loads = new ArrayList<>();
        ShadowPausedAsyncTask.overrideExecutor(loads::add);
        HomeActivity home = home(section);
        home.selectItem(3);
        shadowOf(Looper.getMainLooper()).idle();
        loads.forEach(Runnable::run);
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    /** Taps the section's button for adding an action; answers the section then shown. */
    public static Fragment tapFab(HomeActivity home) {
        home.findViewById(R.id.fab).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return home.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** The message of the last dialog, once the app has shown this many. */
    public static String dialog(int shown) throws Exception {
        Api.until(() -> ShadowDialog.getShownDialogs().size() == shown);
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    /** Each row of the list, bound afresh: its texts joined by " | ". */
    public static List<String> rows(RecyclerView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            rows.add(String.join(" | ", texts(row(list, i).itemView, new ArrayList<>())));
        }
        return rows;
    }

    public static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(holder, position);
        return holder;
    }

    private static List<String> texts(View view, List<String> into) {
        if (view instanceof TextView) {
            into.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts(((ViewGroup) view).getChildAt(i), into);
        }
        return into;
    }
}
