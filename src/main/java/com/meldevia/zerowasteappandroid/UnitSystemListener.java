package com.meldevia.zerowasteappandroid;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.RadioGroup;
import com.google.android.gms.analytics.Tracker;

/**
 * Saves the chosen unit system and logs the change, then reloads it so the static value in
 * MeldeVia matches the stored one.
 */
class UnitSystemListener implements RadioGroup.OnCheckedChangeListener {
    final SettingsFragment settingsFragment;
    final Tracker tracker;

    UnitSystemListener(SettingsFragment settingsFragment, Tracker tracker) {
        this.settingsFragment = settingsFragment;
        this.tracker = tracker;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        SharedPreferences.Editor editor = settingsFragment.getActivity().getSharedPreferences("settings", Context.MODE_PRIVATE).edit();
        // Values must match what MeldeVia reads from "settings": 9000 metric, 9001 imperial.
        // Any other id writes nothing, but the reload below still runs. commit() writes
        // synchronously, so the reload sees the new value.
        switch (checkedId) {
            case R.id.imperialSystemRadioButton:
                editor.putInt("unitSystem", 9001);
                editor.commit();

                tracker.send(new com.google.android.gms.analytics.l()
                        .a("Settings")
                        .b("ChangeUnitSystem")
                        .c("ImperialUnits")
                        .a());
                break;
            case R.id.metricSystemRadioButton:
                editor.putInt("unitSystem", 9000);
                editor.commit();

                tracker.send(new com.google.android.gms.analytics.l()
                        .a("Settings")
                        .b("ChangeUnitSystem")
                        .c("MetricUnits")
                        .a());
                break;
        }

        // Update the unit system in the MeldeVia.
        ((MeldeVia) settingsFragment.getActivity().getApplication()).loadUnitSystem();
    }
}
