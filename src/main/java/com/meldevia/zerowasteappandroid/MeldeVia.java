/*
 * Application class that sets up analytics on startup and keeps the chosen unit system in a static
 * field, read from the "settings" preferences.
 */
package com.meldevia.zerowasteappandroid;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

public class MeldeVia extends Application {

    /**
     * Static, so it can be read without the Application instance; it holds -1 until a value has
     * been saved under "unitSystem" and loaded.
     */
    public static int unitSystem;

    public int getUnitSystem()
    {
        return unitSystem;
    }

    public void loadUnitSystem()
    {
        SharedPreferences prefs = getSharedPreferences("settings", Context.MODE_PRIVATE);
        unitSystem = prefs.getInt("unitSystem", -1);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
        analytics.setLocalDispatchPeriod(1800);

            Tracker tracker = analytics.newTracker(R.xml.global_tracker);
            tracker.a(true);
            tracker.c(true);
            tracker.b(true);

        loadUnitSystem();
    }
}
