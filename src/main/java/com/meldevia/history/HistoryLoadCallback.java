/*
 * Turns the result of the history load into what the fragment shows. On API_TRUE with items, it
 * rewrites every SavingsRecord in place with a label, a unit string resource and an amount in the
 * display unit. It then sets a HistoryAdapter, hides the loading view and shows the floating
 * button. On API_TRUE with no items, it shows the no-data view and the button instead. Any other
 * status goes to showError.
 */
package com.meldevia.history;

import android.text.format.DateFormat;
import android.view.View;

import com.google.android.gms.analytics.l;
import com.melnykov.fab.FloatingActionButton;
import com.meldevia.callbacks.ApiResponseCallback;
import com.meldevia.catalog.ActionEntry;
import com.meldevia.units.ActionDetailsProvider;
import com.meldevia.units.MeasureUnit;
import com.meldevia.progress.SavingsList;
import com.meldevia.progress.SavingsRecord;
import com.meldevia.zerowasteappandroid.R;
import com.meldevia.zerowasteappandroid.MeldeVia;
import com.meldevia.zwaapi.ApiResult;
import com.meldevia.zwaapi.ApiStatus;

public class HistoryLoadCallback implements ApiResponseCallback {
    final HistoryFragment fragment;
    /**
     * Kept after the response; its items list becomes the fragment's entries.
     */
    private SavingsList historyResult;

    public HistoryLoadCallback(HistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(ApiResult result) {
        // Built before the status check and reused by both success branches; it reaches the
        // fragment through this callback.
        FabClickListener fabClickListener = new FabClickListener(this);
        if (result.status == ApiStatus.API_TRUE) {
            historyResult = (SavingsList) result.data;
            if (historyResult.items.size() > 0) {
                fragment.entries = historyResult.items;
                int max = fragment.entries.size();
                SavingsRecord record;
                // Read once per response. 9001 selects the branches the code marks imperial, and
                // any other value the metric ones.
                int unitSystem = ((MeldeVia) fragment.getActivity().getApplication()).getUnitSystem();
                // Amounts are overwritten in the shared records, so after this loop the list holds
                // display values. Running the loop again on the same list would convert them a
                // second time.
                for(int i = 0; i < max; i++) {
                    // This default unit text is kept when an imperial action measures in neither
                    // kilos nor litres.
                    int unitLabel = R.string.unit_unit;
                    record = (SavingsRecord) fragment.entries.get(i);
                    String label;
                    // These two types skip the catalog lookup and get the label "-", which the
                    // adapter shows as category only. In imperial they stay in ounces and never
                    // switch to pounds.
                    if(record.type == 40000 || record.type == 50000) {
                        label = "-";
                        if(unitSystem == 9001) {
                            unitLabel = R.string.unit_ounces_short;
                            record.amount = (float) (record.amount * 35.274);
                        } else {
                            // Example: 0.3 becomes 300 with the grams label, while 2.5 keeps its
                            // value with the kilos label.
                            if(record.amount < 1) {
                                record.amount *= 1000;
                                unitLabel = R.string.unit_grams_short;
                            } else {
                                unitLabel = R.string.unit_kilos_short;
                            }
                        }
                    } else {
                        ActionEntry action = ActionDetailsProvider.getAction(record.type);
                        label = fragment.getActivity().getResources().getString(action.titleResource);
                        if(unitSystem == 9001) {
                            // IMPERIAL
                            if(action.unit == MeasureUnit.KILOS) { // (KIL)OGRAM => OUNCE (OR POUND)
                                unitLabel = R.string.unit_ounces_short;
                                // Example: 0.2 becomes 7.0548 ounces. 0.5 becomes 17.637 ounces,
                                // which reaches 16 and is divided by 16 into about 1.102 pounds.
                                record.amount = (float) (record.amount * 35.274);
                                if(record.amount >= 16) {
                                    unitLabel = R.string.unit_pounds_short;
                                    record.amount = (float) (record.amount * 0.0625);
                                }
                            } else if (action.unit == MeasureUnit.LITRES) { // LITRE => GALLON
                                unitLabel = R.string.unit_gallons_short;
                                // Example: 10 becomes 2.6417 gallons.
                                record.amount = (float) (record.amount * 0.26417);
                            }
                        } else {
                            // METRIC
                            if(action.unit.equals(MeasureUnit.KILOS)) { // (KIL)OGRAM
                                if(record.amount < 1) {
                                    record.amount *= 1000;
                                    unitLabel = R.string.unit_grams_short;
                                } else {
                                    unitLabel = R.string.unit_kilos_short;
                                }
                            } else {
                                // NO CHANGES
                                unitLabel = ActionDetailsProvider.getMeasure(action.unit).nameResource;
                            }
                        }
                    }
                    // HistoryAdapter reads label and unitLabel when binding.
                    record.label = label;
                    record.unitLabel = unitLabel;
                }
                // Android's DateFormat gives the user's short date format for the activity's
                // context.
                HistoryAdapter historyAdapter = new HistoryAdapter(fragment.entries, DateFormat.getDateFormat(fragment.getActivity()));
                fragment.historyRecycler.setAdapter(historyAdapter);
                fragment.loadingContainer.setVisibility(View.GONE);
                fragment.historyRecycler.setVisibility(View.VISIBLE);
                FloatingActionButton fab = (FloatingActionButton) fragment.rootView.findViewById(R.id.fab);
                fab.setOnClickListener(fabClickListener);
                // The button follows the recycler's scrolling here, but the no-data scroll view in
                // the empty branch, so it reacts to whichever view is visible.
                fab.attachToRecyclerView(fragment.historyRecycler);
                fab.show();
                fragment.tracker.send(new l().a("Action").b("HistoryLoading").c("Success").a());
            } else {
                fragment.loadingContainer.setVisibility(View.GONE);
                fragment.noDataContainer.setVisibility(View.VISIBLE);
                FloatingActionButton fab = (FloatingActionButton) fragment.rootView.findViewById(R.id.fab);
                fab.setOnClickListener(fabClickListener);
                fab.attachToScrollView(fragment.noDataContainer);
                fab.show();
                fragment.tracker.send(new l().a("Action").b("HistoryLoading").c("NoInfo").a());
            }
        } else {
            // No views change here; the loading view stays as it was and only the alert appears.
            fragment.showError(result.status);
        }
    }
}
