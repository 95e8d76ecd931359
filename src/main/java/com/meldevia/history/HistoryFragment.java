/*
 * Fragment that shows the history list. onCreate builds the analytics tracker and starts an
 * ItemsFetchTask. That task's HistoryLoadCallback later reads this fragment's package-level fields
 * to show the list or the empty view, or calls showError to raise an alert. onCreateView finds the
 * recycler, loading and no-data views. onAttach reports the section number to HomeActivity, and
 * onDestroy cancels the task.
 */
package com.meldevia.history;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.l;
import com.google.android.gms.analytics.Tracker;
import com.melnykov.fab.ObservableScrollView;
import com.meldevia.loadtasks.ItemsFetchTask;
import com.meldevia.zerowasteappandroid.HomeActivity;
import com.meldevia.zerowasteappandroid.R;
import com.meldevia.zwaapi.ApiStatus;

import java.util.ArrayList;
import java.util.List;

public class HistoryFragment extends Fragment {
    /**
     * The recycler of this fragment's view. HistoryLoadCallback reaches it through the fragment.
     */
    RecyclerView historyRecycler;
    /**
     * Starts empty and is replaced by the loaded list when a load succeeds with items.
     */
    List entries = new ArrayList();
    public ItemsFetchTask loadTask;
    View rootView;
    LinearLayout loadingContainer;
    ObservableScrollView noDataContainer;
    Tracker tracker;

    /**
     * Each of the three known statuses gets its own event label and message. Any other status,
     * null included, falls to the unknown-error case.
     */
    void showError(ApiStatus status) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.getActivity());
        builder.setTitle(getString(R.string.title_error));
        String errorMessage;
        if (status == ApiStatus.NO_NETWORK) {
            tracker.send(new l().a("Error").b("HistoryLoading").c("NoNetwork").a());
            errorMessage = this.getResources().getString(R.string.no_network_error);
        } else if (status == ApiStatus.INVALID_RESPONSE) {
            tracker.send(new l().a("Error").b("HistoryLoading").c("InvalidResponse").a());
            errorMessage = this.getResources().getString(R.string.invalid_response_error);
        } else if (status == ApiStatus.NEED_UPDATE) {
            tracker.send(new l().a("Error").b("HistoryLoading").c("NeedUpdate").a());
            errorMessage = this.getResources().getString(R.string.need_update_error);
        } else {
            tracker.send(new l().a("Error").b("HistoryLoading").c("UnknownError").a());
            errorMessage = this.getResources().getString(R.string.unknown_error);
        }
        // The alert is not cancelable, so only the close button, which cancels it through
        // CancelDialogListener, dismisses it.
        builder.setMessage(errorMessage).setCancelable(false).setNeutralButton(this.getResources().getString(R.string.close), new CancelDialogListener(this));
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    public static HistoryFragment newInstance(int sectionNumber) {
        HistoryFragment fragment = new HistoryFragment();
        Bundle args = new Bundle();
        // This key is read back in onAttach, so both must match.
        args.putInt("section_number", sectionNumber);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_history, container, false);
        historyRecycler = (RecyclerView) rootView.findViewById(R.id.historyRecyclerView);
        loadingContainer = (LinearLayout) rootView.findViewById(R.id.loadingContainer);
        noDataContainer = (ObservableScrollView) rootView.findViewById(R.id.noDataContainer);
        // Fixed size tells the recycler that item changes do not resize it. The linear manager
        // lays the cards out in one scrolling column.
        historyRecycler.setHasFixedSize(true);
        LinearLayoutManager layout = new LinearLayoutManager(this.getActivity());
        historyRecycler.setLayoutManager(layout);

        return rootView;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ((HomeActivity) activity).onSectionAttached(getArguments().getInt("section_number"));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The tracker is built before the load starts because showError, the callback and
        // FabClickListener all send through it.
        tracker = GoogleAnalytics.getInstance(this.getActivity()).newTracker(R.xml.global_tracker);
        tracker.a("HistoryFragment");
        loadTask = new ItemsFetchTask(new HistoryLoadCallback(this));
        // The callback uses rootView, loadingContainer and noDataContainer, which are only set in
        // onCreateView.
        loadTask.execute(this.getActivity());
    }

    @Override
    public void onDestroy() {
        // A load still running when the screen closes must not call back into it.
        loadTask.cancel(true);
        super.onDestroy();
    }
}
