/*
 * Hosts the five buttons for adding a recycle, reuse, reduce, compost or dispose action.
 * onCreateView inflates fragment_add_action, registers an AddActionLayoutListener that sets the
 * label margins after layout, and gives each button a listener that opens the matching activity.
 * The currentButton and labelView fields are shared with those listeners, and onAttach reports the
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

public class AddActionFragment extends Fragment {

    /**
     * Reassigned by each step of setupClickListeners, so when AddActionLayoutListener reads its
     * measured height after layout, it holds the dispose button, the last one assigned.
     */
    ImageView currentButton;
    TextView labelView;

    private void setupClickListeners(View rootView)
    {
        currentButton = (ImageView) rootView.findViewById(R.id.recycle_button);
        currentButton.setOnClickListener(new AddRecycleClickListener(this));

        currentButton = (ImageView) rootView.findViewById(R.id.reuse_button);
        currentButton.setOnClickListener(new AddReuseClickListener(this));

        currentButton = (ImageView) rootView.findViewById(R.id.reduce_button);
        currentButton.setOnClickListener(new AddReduceClickListener(this));

        currentButton = (ImageView) rootView.findViewById(R.id.compost_button);
        currentButton.setOnClickListener(new AddCompostClickListener(this));

        currentButton = (ImageView) rootView.findViewById(R.id.dispose_button);
        currentButton.setOnClickListener(new AddDisposeClickListener(this));
    }

    public static AddActionFragment newInstance(int sectionNumber) {
        AddActionFragment fragment = new AddActionFragment();
        Bundle args = new Bundle();
        args.putInt("section_number", sectionNumber);
        fragment.setArguments(args);
        return fragment;
    }

    private void positionLabels(View rootView)
    {
        // Only registers the listener; margins cannot be computed here because the view has not
        // been measured yet, so heights would still read zero.
        currentButton = (ImageView) rootView.findViewById(R.id.recycle_button);

        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new AddActionLayoutListener(this, rootView));
    }

    public AddActionFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_add_action, container, false);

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
