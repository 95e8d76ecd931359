/*
 * Turns the summary response into the progress screen. On API_TRUE it keeps the ProgressData and
 * fills fragment.allEntries, preferring the shortest period for each category. It then shows
 * either the card list or the no-data view and hooks the floating button to whichever is visible.
 * Any other status goes to fragment.showError. It writes to fields that
 * ProgressFragment.onCreateView assigns, so it depends on the view existing when the response
 * arrives.
 */
package com.meldevia.myprogress;

import android.view.View;

import com.google.android.gms.analytics.l;
import com.melnykov.fab.FloatingActionButton;
import com.meldevia.callbacks.ApiResponseCallback;
import com.meldevia.progress.PeriodEntry;
import com.meldevia.progress.ProgressData;
import com.meldevia.zerowasteappandroid.R;
import com.meldevia.zwaapi.ApiResult;
import com.meldevia.zwaapi.ApiStatus;

import java.util.ArrayList;
import java.util.List;

public class ProgressCallback implements ApiResponseCallback {

    private ProgressData data;
    final ProgressFragment fragment;

    public ProgressCallback(ProgressFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(ApiResult result) {
        FloatingActionButton fab;
        // One listener serves both branches; it reaches the fragment through this callback.
        FabClickListener fabClickListener = new FabClickListener(this);
        if (result.status == ApiStatus.API_TRUE) {
            data = (ProgressData) result.data;
            // Categories already given a card. Daily entries are added without this check, so
            // every daily entry gets its own card, while later periods only add categories not
            // seen yet.
            List categories = new ArrayList();

            // Add daily entries
            if (data.dailyEntries.size() > 0) {
                List dailyEntries = data.dailyEntries;
                for (int i = 0; i < dailyEntries.size(); i++) {
                    PeriodEntry entry = (PeriodEntry) dailyEntries.get(i);
                    categories.add(entry.category);
                    fragment.allEntries.add(entry);
                }
            }
            // Add the unique category entries from the weekly, monthly, and yearly lists
            if (data.weeklyEntries.size() > 0) {
                List weeklyEntries = data.weeklyEntries;
                for (int i = 0; i < weeklyEntries.size(); i++) {
                    PeriodEntry entry = (PeriodEntry) weeklyEntries.get(i);
                    if (!categories.contains(entry.category)) {
                        categories.add(entry.category);
                        fragment.allEntries.add(entry);
                    }
                }
            }
            if (data.monthlyEntries.size() > 0) {
                List monthlyEntries = data.monthlyEntries;
                for (int i = 0; i < monthlyEntries.size(); i++) {
                    PeriodEntry entry = (PeriodEntry) monthlyEntries.get(i);
                    if (!categories.contains(entry.category)) {
                        categories.add(entry.category);
                        fragment.allEntries.add(entry);
                    }
                }
            }
            if (data.yearlyEntries.size() > 0) {
                List yearlyEntries = data.yearlyEntries;
                for (int i = 0; i < yearlyEntries.size(); i++) {
                    PeriodEntry entry = (PeriodEntry) yearlyEntries.get(i);
                    if (!categories.contains(entry.category)) {
                        categories.add(entry.category);
                        fragment.allEntries.add(entry);
                    }
                }
            }
            // The adapter gets the same list object as the fragment, so its replacements on card
            // clicks change fragment.allEntries too.
            if (fragment.allEntries.size() > 0) {
                ProgressAdapter mAdapter = new ProgressAdapter(fragment.allEntries, data);
                fragment.recyclerView.setAdapter(mAdapter);
                // Hide loading circle and show recycler view
                fragment.loadingContainer.setVisibility(View.GONE);
                fragment.recyclerView.setVisibility(View.VISIBLE);
                fab = (FloatingActionButton) fragment.rootView.findViewById(R.id.fab);
                fab.setOnClickListener(fabClickListener);
                // The button is tied to the recycler here and to the scroll view in the no-data
                // branch, matching whichever container is shown.
                fab.attachToRecyclerView(fragment.recyclerView);
                fab.show();

                // Both branches report the load outcome to the tracker, Success here and NoInfo
                // below, with Action and ProgressLoading as the first two strings.
                fragment.tracker.send(new l()
                                .a("Action")
                                .b("ProgressLoading")
                                .c("Success")
                                .a()
                );
            } else {
                // Hide loading circle and show no data info
                fragment.loadingContainer.setVisibility(View.GONE);
                fragment.noDataContainer.setVisibility(View.VISIBLE);
                fab = (FloatingActionButton) fragment.rootView.findViewById(R.id.fab);
                fab.setOnClickListener(fabClickListener);
                fab.attachToScrollView(fragment.noDataContainer);
                fab.show();

                fragment.tracker.send(new l()
                                .a("Action")
                                .b("ProgressLoading")
                                .c("NoInfo")
                                .a()
                );
            }
            // Bad response
        } else {
            // Every status other than API_TRUE, including NO_NETWORK and INVALID_RESPONSE, is
            // shown as an error dialog.
            fragment.showError(result.status);
        }
    }
}
