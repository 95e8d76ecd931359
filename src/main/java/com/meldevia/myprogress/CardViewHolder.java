/*
 * Holds the views of one progress card, looked up once when the card is inflated, plus the context
 * used for resources and a mutable position.
 */
package com.meldevia.myprogress;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.meldevia.zerowasteappandroid.R;

public class CardViewHolder extends RecyclerView.ViewHolder {
    public final CardView cardView;
    public final ImageView imageView;
    public final TextView dateText;
    public final TextView unitText;
    public final TextView quantityText;
    public final Context context;
    /**
     * Set by ProgressAdapter.bindCard on each bind and read by CardClickListener to find the
     * card's entry in the adapter list.
     */
    public int position;

    public CardViewHolder (View view) {
        super(view);
        this.cardView = (CardView) view.findViewById(R.id.card_view);
        this.imageView = (ImageView) view.findViewById(R.id.imageView);
        this.dateText = (TextView) view.findViewById(R.id.dateText);
        this.unitText = (TextView) view.findViewById(R.id.unitText);
        this.quantityText = (TextView) view.findViewById(R.id.quantityText);
        this.context = view.getContext();
    }
}
