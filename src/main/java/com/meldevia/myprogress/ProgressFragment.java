/*
 * Hosts the progress screen. onCreate sets up the user session and tracker and starts a
 * SummaryFetchTask whose ProgressCallback later fills the list. onCreateView inflates the layout,
 * writes the welcome line and stores the views that callback reads, and onDestroy cancels the
 * task. showError is the callback's path for failed loads, and the section number passed to
 * newInstance is reported to HomeActivity when the fragment attaches.
 */
package com.meldevia.myprogress;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.analytics.l;
import com.google.android.gms.analytics.Tracker;
import com.melnykov.fab.ObservableScrollView;
import com.meldevia.account.UserSession;
import com.meldevia.loadtasks.SummaryFetchTask;
import com.meldevia.zerowasteappandroid.HomeActivity;
import com.meldevia.zerowasteappandroid.R;
import com.meldevia.zwaapi.ApiStatus;

import java.util.ArrayList;
import java.util.List;

public class ProgressFragment extends Fragment {

    private static final String ARG_SECTION_NUMBER = "section_number";

    /**
     * Filled by ProgressCallback and handed to ProgressAdapter as its backing list, so card clicks
     * that replace entries change this list too.
     */
    final List allEntries = new ArrayList();
    View rootView;
    /**
     * The recycler of this fragment's view. ProgressCallback reaches it through the fragment.
     */
    RecyclerView recyclerView;
    Tracker tracker;
    LinearLayout loadingContainer;
    /**
     * Shown instead of the recycler when a successful response has no entries; the floating button
     * is attached to it in that case.
     */
    ObservableScrollView noDataContainer;
    public SummaryFetchTask loadTask;
    private UserSession user;

    /*
     * showError()
     * displays error messages relevant to the error passed into the function
     */
    void showError(ApiStatus errorCode) {
        // Each status picks one message and one tracker report; any status other than NO_NETWORK,
        // INVALID_RESPONSE and NEED_UPDATE falls to the unknown-error text.
        AlertDialog.Builder errorBox = new AlertDialog.Builder(getActivity());
        errorBox.setTitle(getResources().getString(R.string.title_error));
        String message = "";
        if (errorCode == ApiStatus.NO_NETWORK) {
            tracker.send(new l()
                            .a("Error")
                            .b("ProgressLoading")
                            .c("NoNetwork")
                            .a()
            );
            message = getResources().getString(R.string.no_network_error);
        } else if (errorCode == ApiStatus.INVALID_RESPONSE) {
            tracker.send(new l()
                            .a("Error")
                            .b("ProgressLoading")
                            .c("InvalidResponse")
                            .a()
            );
            message = getResources().getString(R.string.invalid_response_error);
        } else if (errorCode == ApiStatus.NEED_UPDATE) {
            tracker.send(new l()
                            .a("Error")
                            .b("ProgressLoading")
                            .c("NeedUpdate")
                            .a()
            );
            message = getResources().getString(R.string.need_update_error);
        } else {
            tracker.send(new l()
                            .a("Error")
                            .b("ProgressLoading")
                            .c("UnknownError")
                            .a()
            );
            message = getResources().getString(R.string.unknown_error);
        }
        // Because the dialog is not cancelable, it closes only through the close button, whose
        // ErrorDialogListener cancels it.
        errorBox.setMessage(message)
                .setCancelable(false)
                .setNeutralButton(getResources().getString(R.string.close), new ErrorDialogListener(this));
        Dialog errorDialog = errorBox.create();
        errorDialog.show();
    }
    /*
     * newInstance()
     * returns a new instance of the fragment for the given section number
     */
    public static ProgressFragment newInstance(int sectionNumber) {
        // The section number travels in the arguments Bundle, which onAttach reads, so the
        // fragment should be created through this method.
        ProgressFragment fragment = new ProgressFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_SECTION_NUMBER, sectionNumber);
        fragment.setArguments(args);
        return fragment;
    }


    // Inflate the layout for this fragment
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                          Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_my_progress, container, false);
        TextView welcomeTextView = (TextView) rootView.findViewById(R.id.welcomeTextView);

        // Set welcome to text to the user's name concatenated with a prefix
        String firstName = user.loadUser().firstName;
        int welcomePrefixID = R.string.welcome_o;

        // Assumes unknown gender
        if (user.loadUser().gender == 'F') {
            welcomePrefixID = R.string.welcome_f;
        } else if (user.loadUser().gender == 'M') {
            welcomePrefixID = R.string.welcome_m;
        }

        // firstName is upper-cased, so the line reads as the prefix, a comma and space, the name
        // in capitals and an exclamation mark. user must already be set, which onCreate does
        // before the view is created.
        welcomeTextView.setText(getResources().getString(welcomePrefixID) + ", " + firstName.toUpperCase() + "!");

        // Set up recycler view
        recyclerView = (RecyclerView) rootView.findViewById(R.id.myProgressRecyclerView);

        // Set up loading circle and no data view
        loadingContainer = (LinearLayout) rootView.findViewById(R.id.loadingContainer);
        noDataContainer = (ObservableScrollView) rootView.findViewById(R.id.noDataContainer);

        // A fixed size lets the recycler skip re-measuring itself when its items change.
        recyclerView.setHasFixedSize(true);
        // Use a linear layout manager
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(mLayoutManager);

        return rootView;
    }

    @Override
    public void onAttach(Activity activity) {
        // onSectionAttached is called after super with the number stored by newInstance; the cast
        // requires the host activity to be a HomeActivity.
        super.onAttach(activity);
        ((HomeActivity) activity).onSectionAttached(getArguments().getInt(ARG_SECTION_NUMBER));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Created before the view, since onCreateView reads the user through it.
        user = new UserSession(getActivity());

        // The tracker is created here rather than with the view because showError and the callback
        // report through it.
        tracker = com.google.android.gms.analytics.GoogleAnalytics.getInstance(getActivity()).newTracker(R.xml.global_tracker);
        tracker.a("MyProgressFragment");

        // Load contents into saving CardView
        loadTask = new SummaryFetchTask(new ProgressCallback(this));
        // The load starts before onCreateView runs, so the callback relies on the view fields
        // being set by the time the response is delivered.
        loadTask.execute(getActivity());

    }

    @Override
    public void onDestroy() {
        // A load still running when the screen closes must not call back into it.
        loadTask.cancel(true);
        super.onDestroy();
    }
}
