/*
 * Settings fragment for the application's unit system. newInstance stores a section number in the
 * arguments, and onAttach reports it to the hosting HomeActivity. onCreateView gets a tracker from
 * global_tracker and inflates the layout. It then calls setupUnitSystemControls, which checks the
 * radio button for the stored value and installs a UnitSystemListener.
 */
package com.meldevia.zerowasteappandroid;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

public class SettingsFragment extends Fragment {

    /**
     * Returns a new instance for this fragment.
     */
    public static SettingsFragment newInstance(int sectionNumber) {
        SettingsFragment fragment = new SettingsFragment();
        Bundle args = new Bundle();
        // The arguments bundle keeps the number across fragment recreation.
        args.putInt("section_number", sectionNumber);
        fragment.setArguments(args);
        return fragment;
    }

    public SettingsFragment() { }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Tracker tracker = GoogleAnalytics.getInstance(getActivity()).newTracker(R.xml.global_tracker);
        tracker.a("SettingsFragment");

        View rootView = inflater.inflate(R.layout.fragment_settings, container, false);

        setupUnitSystemControls(rootView, tracker);

        return rootView;
    }

    @Override
    public void onAttach(Activity activity) {
        // The host must be a HomeActivity, or the cast throws ClassCastException. getArguments()
        // is null unless the fragment was built through newInstance.
        super.onAttach(activity);
        ((HomeActivity) activity).onSectionAttached(getArguments().getInt("section_number"));
    }

    public void setupUnitSystemControls(View rootView, Tracker tracker) {
        MeldeVia application = (MeldeVia) getActivity().getApplication();
        int unitSystem = application.getUnitSystem();

        // 9001 selects the imperial unit system
        if (unitSystem == 9001) {
            RadioButton imperialSystemButton = (RadioButton) rootView.findViewById(R.id.imperialSystemRadioButton);
            imperialSystemButton.setChecked(true);
        } else {
            RadioButton metricSystemButton = (RadioButton) rootView.findViewById(R.id.metricSystemRadioButton);
            metricSystemButton.setChecked(true);
        }

        // The listener is added after the initial check, so setting the stored choice does not
        // trigger it.
        RadioGroup unitSystemRadioGroup = (RadioGroup) rootView.findViewById(R.id.unitSystemRadioGroup);
        UnitSystemListener listener = new UnitSystemListener(this, tracker);
        unitSystemRadioGroup.setOnCheckedChangeListener(listener);
    }
}
