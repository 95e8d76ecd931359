/*
 * Shows four tip buttons, for recycle, reuse, reduce and compost. onCreateView inflates
 * fragment_tips, registers a TipsLayoutListener that sets the label margins after layout, and
 * gives each button a listener that opens TipsActivity with its own type. onAttach reports the
 * section number to HomeActivity.
 */
package com.meldevia.zerowasteappandroid;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

public class TipsFragment extends Fragment {

    /**
     * Shared with TipsLayoutListener; setupClickListeners reassigns it last to the compost button,
     * so that is the button whose height the listener measures.
     */
    ImageView currentButton;
    TextView labelView;

    private void setupClickListeners(View rootView)
    {
        currentButton = (ImageView) rootView.findViewById(R.id.recycle_button);
        currentButton.setOnClickListener(new OpenRecycleTipListener(this));

        currentButton = (ImageView) rootView.findViewById(R.id.reuse_button);
        currentButton.setOnClickListener(new OpenReuseTipListener(this));

        currentButton = (ImageView) rootView.findViewById(R.id.reduce_button);
        currentButton.setOnClickListener(new OpenReduceTipListener(this));

        currentButton = (ImageView) rootView.findViewById(R.id.compost_button);
        currentButton.setOnClickListener(new OpenCompostTipListener(this));
    }

    /**
     * The section number goes into the arguments under "section_number" for onAttach to read.
     */
    public static TipsFragment newInstance(int sectionNumber) {
        TipsFragment fragment = new TipsFragment();
        Bundle args = new Bundle();
        args.putInt("section_number", sectionNumber);
        fragment.setArguments(args);
        return fragment;
    }

    private void positionLabels(View rootView)
    {
        // Only registers the listener, because sizes are still zero before the first measure.
        currentButton = (ImageView) rootView.findViewById(R.id.recycle_button);

        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new TipsLayoutListener(this, rootView));
    }

    public TipsFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_tips, container, false);

        positionLabels(rootView);
        setupClickListeners(rootView);

        return rootView;
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ((HomeActivity) activity).onSectionAttached(getArguments().getInt("section_number"));
    }
}
