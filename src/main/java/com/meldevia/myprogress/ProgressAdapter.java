/*
 * Feeds a RecyclerView with one card per PeriodEntry: each card is inflated from my_progress_card,
 * filled by ProgressCardBinder and given a CardClickListener. The entries list is the one
 * ProgressCallback passes in, and progressData keeps all four period lists so a click can look up
 * other periods.
 */
package com.meldevia.myprogress;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meldevia.progress.PeriodEntry;
import com.meldevia.progress.ProgressData;
import com.meldevia.zerowasteappandroid.R;

import java.util.List;

public class ProgressAdapter extends RecyclerView.Adapter {
    /**
     * Changed by CardClickListener, which replaces an entry in place when a card switches period.
     */
    final List entries;
    final ProgressData progressData;

    public ProgressAdapter (List entries, ProgressData progressData) {
        this.entries = entries;
        this.progressData = progressData;
    }

    @Override
    public int getItemCount() {
        return entries.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The viewType is ignored; every row uses the same card layout.
        return createCard(viewGroup, i);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindCard((CardViewHolder) holder, position);
    }

    public void bindCard(CardViewHolder holder, int position) {
        holder.cardView.setUseCompatPadding(true);

        PeriodEntry entry = (PeriodEntry) entries.get(position);
        holder.position = position;

        // Bind
        ProgressCardBinder.bindEntry(entry, holder);

        // Click listener
        holder.cardView.setOnClickListener(new CardClickListener(this, holder));
    }

    public CardViewHolder createCard(ViewGroup parent, int viewType) {
        View view =
                LayoutInflater.from(parent.getContext()).inflate(R.layout.my_progress_card, parent, false);
        return new CardViewHolder(view);
    }
}
