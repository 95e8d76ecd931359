/*
 * Shows the confirmation screen after an action is recorded: onCreate installs the toolbar and
 * hosts ActionAddedFragment, which calls setActionSubtitle to title the bar from the action's
 * category and type. Back and the toolbar's up arrow both lead to onBackPressed, which returns to
 * HomeActivity and closes this screen, so the confirmation does not stay on the back stack.
 */
package com.meldevia.actions;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.meldevia.catalog.ActionEntry;
import com.meldevia.units.ActionDetailsProvider;
import com.meldevia.zerowasteappandroid.HomeActivity;
import com.meldevia.zerowasteappandroid.R;

public class ActionAddedActivity extends AppCompatActivity
{
    /**
     * Builds the toolbar title from the category name, adding " - " and the option's title when
     * the type has one. A category outside 1 to 5 shows the error title. A type with no entry, or
     * with a non-positive titleResource, keeps the error string as its option name, giving for
     * example "<recycle title> - <error title>".
     */
    public void setActionSubtitle(int type, int category)
    {
        int catStringResource;
        String optionDisplayName = this.getResources().getString(R.string.title_error);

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
            default:
                catStringResource = R.string.title_error;
                break;
        }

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
                optionDisplayName = this.getResources().getString(userAction.titleResource);
            }
        }


        // "-" marks the two types without an option name, so the title is the category name alone.
        if(optionDisplayName.equals("-"))
        {
            this.getSupportActionBar().setTitle(this.getResources().getString(catStringResource));
        }
        else
        {
            this.getSupportActionBar().setTitle(this.getResources().getString(catStringResource) + " - " + optionDisplayName);
        }
    }

    @Override
    public void onBackPressed()
    {
        // REORDER_TO_FRONT brings an already running HomeActivity forward instead of stacking a
        // new copy. finish() then removes this screen, so pressing back from home does not return
        // here.
        Intent homeIntent = new Intent(this, HomeActivity.class);
        homeIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        this.startActivity(homeIntent);
        this.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_action_added);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null){
            this.setSupportActionBar(toolbar);
            this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            this.getSupportActionBar().setHomeButtonEnabled(true);
        }

        // On recreation the fragment manager restores the earlier fragment itself, so adding
        // another one would put a second copy in the container.
        if (savedInstanceState == null)
        {
            this.getSupportFragmentManager().beginTransaction().add(R.id.container, new ActionAddedFragment()).commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        boolean itemReturn;

        switch(item.getItemId())
        {
            // The up arrow is routed through onBackPressed, so it behaves exactly like the back
            // key.
            case android.R.id.home:
                this.onBackPressed();
                itemReturn = true;
                break;
            default:
                itemReturn = super.onOptionsItemSelected(item);
                break;
        }

        return itemReturn;
    }
}
