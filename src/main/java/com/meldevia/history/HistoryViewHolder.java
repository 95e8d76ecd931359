/*
 * Caches the card, date, name and quantity views of one history_card item, plus its context. All
 * are found once in the constructor, so HistoryAdapter can fill them on each bind without
 * searching the layout again.
 */
package com.meldevia.history;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.meldevia.zerowasteappandroid.R;

public class HistoryViewHolder extends RecyclerView.ViewHolder {
    /**
     * HistoryAdapter uses it to load string resources.
     */
    final public Context context;

    final public CardView card;
    final public TextView dateView;
    final public TextView nameView;
    final public TextView quantityView;

    public HistoryViewHolder(View itemView) {
        super(itemView);
        card = (CardView) itemView.findViewById(R.id.card_view);
        dateView = (TextView) itemView.findViewById(R.id.dateField);
        nameView = (TextView) itemView.findViewById(R.id.nameField);
        quantityView = (TextView) itemView.findViewById(R.id.quantityField);
        context = itemView.getContext();
    }
}
