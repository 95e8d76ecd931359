/*
 * Binds a list of SavingsRecord items to history_card views in a RecyclerView.
 * createHistoryViewHolder inflates one card per holder, and bindHistoryItem fills the date, name
 * and quantity text from the record at that position. The list is kept by reference, so its
 * records must already carry label and unitLabel, which HistoryLoadCallback sets before it builds
 * the adapter.
 */
package com.meldevia.history;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meldevia.progress.SavingsRecord;
import com.meldevia.zerowasteappandroid.R;

import java.text.DateFormat;
import java.util.List;

public class HistoryAdapter extends RecyclerView.Adapter {
    private final List items;
    private final DateFormat dateFormat;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHistoryViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createHistoryViewHolder only returns HistoryViewHolder objects.
        bindHistoryItem((HistoryViewHolder) holder, position);
    }

    public HistoryAdapter(List data, DateFormat dateFormat) {
        this.items = data;
        this.dateFormat = dateFormat;
    }

    public void bindHistoryItem(HistoryViewHolder item, int position) {
        item.card.setUseCompatPadding(true);
        SavingsRecord record = (SavingsRecord) items.get(position);
        item.dateView.setText(dateFormat.format(record.date));
        String category = "?";
        // Category codes outside 1 to 5 leave the name as "?".
        switch (record.category) {
            case 1: category = item.context.getResources().getString(R.string.title_activity_add_recycle_action); break;
            case 2: category = item.context.getResources().getString(R.string.title_activity_add_reuse_action); break;
            case 3: category = item.context.getResources().getString(R.string.title_activity_add_reduce_action); break;
            case 4: category = item.context.getResources().getString(R.string.title_activity_add_dispose_action); break;
            case 5: category = item.context.getResources().getString(R.string.title_activity_add_compost_action); break;
        }
        if (record.label.equals("-")) {
            item.nameView.setText(category);
        } else {
            item.nameView.setText(category + " - " + record.label);
        }
        // Starts as the over-999 text and is narrowed below. 0.005 gives the under-0.01 text, 12.5
        // gives "12.50" and 1500 keeps the over-999 text. Zero first gets the under-0.01 text but
        // then becomes "0" in the whole-number step.
        String amount = item.context.getResources().getString(R.string.more_than_999);
        if (record.amount < 0.01) {
            amount = item.context.getResources().getString(R.string.less_than_0_01);
        } else if (record.amount < 1000) {
            // String.format uses the default locale, so the decimal separator may be a comma.
            // 999.999 rounds to "1000.00" here.
            amount = String.format("%.02f", record.amount);
        }
        // Whole amounts below 1000 are shown without decimals
        if (record.amount % 1 == 0 && record.amount < 1000) {
            amount = String.valueOf((int) record.amount);
        }
        // unitLabel holds a string resource id for the unit, set by HistoryLoadCallback.
        item.quantityView.setText(amount + " " + item.context.getResources().getString(record.unitLabel));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public HistoryViewHolder createHistoryViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the item view itself.
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.history_card, parent, false);
        return new HistoryViewHolder(root);
    }
}
