/*
 * Fills the confirmation screen from the extras that ActionResultCallback put on the launching
 * intent. onCreateView reads and checks those extras and asks the host ActionAddedActivity to set
 * its title. It then builds a share link whose caption follows the same rule, using
 * getCategoryLabel and getQuantityLabel, and adds one progress card per returned progress item
 * under a heading. Any exception along the way is reported through the tracker and leaves the
 * screen without labels or share content.
 */
package com.meldevia.actions;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareButton;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.l;
import com.google.android.gms.analytics.Tracker;
import com.meldevia.catalog.ActionEntry;
import com.meldevia.units.ActionDetailsProvider;
import com.meldevia.myprogress.CardViewHolder;
import com.meldevia.myprogress.ProgressCardBinder;
import com.meldevia.progress.Period;
import com.meldevia.progress.PeriodEntry;
import com.meldevia.zerowasteappandroid.R;
import com.meldevia.zwaapi.ZWAProgressObj;

import java.util.ArrayList;

public class ActionAddedFragment extends Fragment {

    /**
     * Inflates one progress card and binds the item's type and quantity to it as a daily
     * PeriodEntry. The container only supplies layout parameters; the card is not attached, so the
     * caller decides where it goes.
     */
    private View buildProgressCard(ZWAProgressObj progress, LinearLayout container, LayoutInflater inflater)
    {
        View progressCard = inflater.inflate(R.layout.my_progress_card, container, false);
        PeriodEntry progressEntry = new PeriodEntry(progress.type, progress.quantity, Period.DAY);
        CardViewHolder holder = new CardViewHolder(progressCard);
        ProgressCardBinder.bindEntry(progressEntry, holder);

        return progressCard;
    }

    /**
     * Returns "-" for the two types that have no option name, the action's title for a known type,
     * and the error title when there is no entry or no positive titleResource.
     */
    private String getQuantityLabel(int type)
    {
        String optionDisplayName = getResources().getString(R.string.title_error);

        // types 40000 and 50000 have no option name of their own
        if(type == 40000)
        {
            optionDisplayName = "-";
        }
        else if(type == 50000)
        {
            optionDisplayName = "-";
        }
        else
        {
            ActionEntry userAction = ActionDetailsProvider.getAction(type);

            if (userAction != null && userAction.titleResource > 0)
            {
                optionDisplayName = getResources().getString(userAction.titleResource);
            }
        }

        return optionDisplayName;
    }

    /**
     * Maps categories 1 to 5 to their action title resource ids. Any other value, including the -1
     * default for a missing extra, yields the error title.
     */
    private int getCategoryLabel(int category)
    {
        int catStringResource = R.string.title_error;

        switch(category)
        {
            case 1:
                catStringResource = R.string.title_activity_add_recycle_action;
                break;
            case 2:
                catStringResource = R.string.title_activity_add_reuse_action;
                break;
            case 3:
                catStringResource = R.string.title_activity_add_reduce_action;
                break;
            case 4:
                catStringResource = R.string.title_activity_add_dispose_action;
                break;
            case 5:
                catStringResource = R.string.title_activity_add_compost_action;
                break;
        }

        return catStringResource;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_action_added, container, false);

        Tracker mTracker = GoogleAnalytics.getInstance(getActivity()).newTracker(R.xml.global_tracker);

        mTracker.a("ActionAddedActivityFragment");

        Intent progressIntent = getActivity().getIntent();

        final LinearLayout progressLayout = (LinearLayout)rootView.findViewById(R.id.progressView);

        // The section starts hidden and emptied, and it becomes visible only once a non-empty
        // result list has been read.
        progressLayout.setVisibility(View.GONE);
        progressLayout.removeAllViews();

        // A full-width divider 2 px tall sits above the heading; the same style separates the
        // cards further down.
        View divider = new View(getActivity());
        divider.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 2));
        divider.setBackgroundColor(0xffc0c0c0);
        progressLayout.addView(divider);

        TextView lblProgressTitle = new TextView(getActivity());
        lblProgressTitle.setText(getResources().getString(R.string.wow_this_represented));

        LinearLayout.LayoutParams lblParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );

        lblParams.gravity = Gravity.CENTER_HORIZONTAL;
        lblProgressTitle.setLayoutParams(lblParams);
        // Padding is in pixels, while the text size of 18 is in scaled pixels.
        lblProgressTitle.setPadding(0, 24, 0, 24);
        lblProgressTitle.setTextSize(18);

        progressLayout.addView(lblProgressTitle);

        String quantityText;
        String quantityTextSubtitle;

        try
        {
            // Every key read here must match the names ActionResultCallback writes. The int and
            // float reads fall back to -1, which the check below treats as missing.
            ArrayList<ZWAProgressObj> resultList = progressIntent.getParcelableArrayListExtra("progressList");
            String materialType = progressIntent.getStringExtra("materialType");
            int unit = progressIntent.getIntExtra("unit", -1);

            int category = progressIntent.getIntExtra("category", -1);
            int type = progressIntent.getIntExtra("type", -1);
            float selectedQuantity = progressIntent.getFloatExtra("selectedQuantity", -1f);

            ((ActionAddedActivity)getActivity()).setActionSubtitle(type, category);

            quantityText = progressIntent.getStringExtra("quantityText");
            quantityTextSubtitle = progressIntent.getStringExtra("quantityTextSubtitle");

            // Any missing extra aborts through the catch below, which leaves the labels unset and
            // the progress section hidden. The activity title has already been set by this point,
            // so it still shows.
            if(materialType == null || unit == -1 || category == -1 || type == -1 || selectedQuantity == -1 || quantityText == null || quantityTextSubtitle == null)
            {
                throw new Exception("Error while loading success screen");
            }

            int catStringResource = getCategoryLabel(category);
            String quantity = getQuantityLabel(type);

            String fbCaption;

            // Same rule as the activity title: a "-" option name leaves the caption as the
            // category title alone.
            if(quantity.equals("-"))
            {
                fbCaption = getResources().getString(catStringResource);
            }
            else
            {
                fbCaption = getResources().getString(catStringResource) + " - " + quantity;
            }

            StringBuilder fbDescription = new StringBuilder();

            // The description reads "<app name>. <quantityText> <quantityTextSubtitle>", then the
            // "added" text for count units, then a final period.
            fbDescription.append(getResources().getString(R.string.app_name)).append(". ").append(quantityText).append(" ").append(quantityTextSubtitle);

            // unit holds a string resource id, and only the two count-unit ids get the extra word.
            if(unit == R.string.unit_unit || unit == R.string.unit_unit_1)
            {
                fbDescription.append(" ").append(getResources().getString(R.string.added));
            }

            fbDescription.append(".");

            ShareButton shareButton = (ShareButton) rootView.findViewById(R.id.fbShareButton);

            shareButton.setShareContent(new ShareLinkContent.Builder()
                    .setContentTitle(fbCaption)
                    .setContentUrl(Uri.parse("http://recycling-tracker.example"))
                    .setImageUrl(Uri.parse("http://recycling-tracker.example/img/logo.png"))
                    .setContentDescription(fbDescription.toString())
                    .build());


            // An empty list still adds an empty column below, but the section stays hidden.
            if(resultList.size() > 0)
            {
                progressLayout.setVisibility(View.VISIBLE);
            }

            LayoutInflater cardInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Cards go into an inner vertical column, which is added to the section once all cards
            // are in.
            LinearLayout currentLayout = new LinearLayout(getActivity());

            LinearLayout.LayoutParams savingsParams=new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );

            currentLayout.setOrientation(LinearLayout.VERTICAL);

            for(int i=0;i<resultList.size();i++)
            {
                ZWAProgressObj nextProgress = resultList.get(i);

                View currentCard = this.buildProgressCard(nextProgress, progressLayout, cardInflater);
                currentLayout.addView(currentCard);

                // Dividers go only between cards: three items give card, divider, card, divider,
                // card.
                if(i < resultList.size() - 1)
                {
                    View nextDivider = new View(getActivity());
                    nextDivider.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 2));
                    nextDivider.setBackgroundColor(0xffc0c0c0);
                    currentLayout.addView(nextDivider);
                }
            }

            progressLayout.addView(currentLayout, savingsParams);
        }
        catch(Exception e)
        {
            // Catches every failure in the block above, including a null progress list failing at
            // size(). It reports the failure through the tracker and returns the bare layout.
            mTracker.send(new l()
                .a("Error")
                .b("LoadActionAddedResult")
                .c("Exception")
                .a());

            e.printStackTrace();
            return rootView;
        }

        // quantityText and quantityTextSubtitle are surely assigned here, because the catch
        // returns early.
        TextView lblConfirmationText = (TextView)rootView.findViewById(R.id.quantityText);
        TextView lblQuantityText = (TextView)rootView.findViewById(R.id.quantityTextSubtitle);

        lblConfirmationText.setText(quantityText);
        lblQuantityText.setText(quantityTextSubtitle);

        return rootView;
    }

}
