/*
 * Shows the about screen: onCreateView inflates fragment_about and sends the name "AboutFragment"
 * to a tracker built from the global_tracker configuration. onAttach then reports the fragment's
 * section number to the host HomeActivity.
 */
package com.meldevia.zerowasteappandroid;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

public class AboutFragment extends Fragment {

    /**
     * The section number is kept in the arguments Bundle under "section_number", which onAttach
     * reads; a fragment made with the bare constructor has no arguments Bundle to read from.
     */
    public static AboutFragment newInstance(int sectionNumber) {
        AboutFragment fragment = new AboutFragment();
        Bundle args = new Bundle();
        args.putInt("section_number", sectionNumber);
        fragment.setArguments(args);
        return fragment;
    }

    public AboutFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_about, container, false);

        Tracker tracker = GoogleAnalytics.getInstance(getActivity()).newTracker(R.xml.global_tracker);
        tracker.a("AboutFragment");

        return rootView;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ((HomeActivity) activity).onSectionAttached(getArguments().getInt("section_number"));
    }

}
