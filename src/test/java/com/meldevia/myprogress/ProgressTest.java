/*
 * Tests the My progress section of HomeActivity under Robolectric, on top of Screens, which
 * registers and stores a user on a local ZwaApiServer before each test and stops that server after
 * it. Actions are recorded through ZwaApi before Home is opened, and the test waits for the load
 * to finish when it needs the cards. Each card of myProgressRecyclerView is read as its texts
 * joined by " | ". The tests cover the card values in both unit systems, tapping a card to move
 * through its periods, the empty state, an update-required dialog, and leaving the section before
 * its load ends.
 */
package com.meldevia.myprogress;

import static org.junit.Assert.*;

import android.view.View;
import android.widget.TextView;

import com.meldevia.progress.ProgressData;
import com.meldevia.testing.Api;
import com.meldevia.testing.Screens;
import com.meldevia.zerowasteappandroid.AddActionFragment;
import com.meldevia.zerowasteappandroid.HomeActivity;
import com.meldevia.zerowasteappandroid.R;
import com.meldevia.zwaapi.ApiResult;
import com.meldevia.zwaapi.ApiStatus;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

public class ProgressTest extends Screens {

    /**
     * Binds a new holder for every adapter position, so the result follows the adapter's current
     * data even if no layout pass has run since the last change.
     */
    private static List<String> cards(HomeActivity home) {
        return rows(home.findViewById(R.id.myProgressRecyclerView));
    }

    /**
     * The clicked holder is created and bound only for this click, so the card does not need to be
     * laid out on screen.
     */
    private static void tap(HomeActivity home, int card) {
        row(home.findViewById(R.id.myProgressRecyclerView), card).itemView.performClick();
    }

    @Test
    public void welcomesTheUserWithADailyCardPerSavingsCategory() throws Exception {
        record(1, 30000, 2f);
        HomeActivity home = loaded(1);
        assertEquals("Welcome, ADA!", ((TextView) home.findViewById(R.id.welcomeTextView)).getText().toString());
        assertEquals(View.VISIBLE, home.findViewById(R.id.myProgressRecyclerView).getVisibility());
        // One card for each savings category: trees, CO2, water, energy and petroleum, in the
        // order shown in the next test.
        assertEquals(5, cards(home).size());
        assertEquals("Trees saved today | 0.03 | trees", cards(home).get(0));
    }

    @Test
    public void cardsFollowTheUnitSystem() throws Exception {
        record(1, 30000, 2f);
        record(3, 10004, 9f);
        HomeActivity home = loaded(1);
        assertEquals(Arrays.asList("Trees saved today | 0.03 | trees", "CO2 emissions avoided today | 1.18 | m³",
                "Water saved today | 70 | litres", "Energy saved today | 8.45 | kW", "Petroleum saved today | 3.45 | litres"), cards(home));
        // The unit system is stored and reloaded in MeldeVia without reopening Home; cards()
        // rebinds every row, so the same data now shows converted, e.g. 1.18 m³ becomes 1.54 yd³
        // and 70 litres becomes 18.49 gallons.
        unitSystem(9001);
        assertEquals(Arrays.asList("Trees saved today | 0.03 | trees", "CO2 emissions avoided today | 1.54 | yd³",
                "Water saved today | 18.49 | gallons", "Energy saved today | 28.83 | thousand BTU/h",
                "Petroleum saved today | 0.91 | gallons"), cards(home));
    }

    @Test
    public void tappingACardStepsThroughThePeriodsAndBackToDay() throws Exception {
        record(5, 40000, 2f);
        HomeActivity home = loaded(1);
        // Each tap moves card 0 one period on, from today to this week, this month, this year and
        // back to today, which is why the loop ends on "today". The list holds only this one card,
        // and the single action gives 0.50 in every period.
        for (String period : new String[] { "this week", "this month", "this year", "today" }) {
            tap(home, 0);
            assertEquals(Arrays.asList("CO2 emissions avoided " + period + " | 0.50 | m³"), cards(home));
        }
    }

    @Test
    public void eachCategoryStartsAtItsShortestPeriodAndYearGoesBackToIt() {
        HomeActivity home = home(1);
        ProgressFragment fragment = (ProgressFragment) home.getSupportFragmentManager().findFragmentById(R.id.container);
        // Cancels the fragment's own load, so the result built below is the only data the fragment
        // receives.
        fragment.loadTask.cancel(true);
        ApiResult result = new ApiResult();
        result.status = ApiStatus.API_TRUE;
        ProgressData data = new ProgressData();
        result.data = data;
        // Category c gets values only for the periods from its c-th on: category 1 has all four
        // and category 4 has only yearly. Each card therefore starts at a different period, as the
        // start list shows.
        for (int c = 1; c <= 4; c++) {
            if (c <= 1) data.addDaily(c, 1f);
            if (c <= 2) data.addWeekly(c, 2f);
            if (c <= 3) data.addMonthly(c, 3f);
            data.addYearly(c, 4f);
        }
        new ProgressCallback(fragment).onResponse(result);
        List<String> start = Arrays.asList("Trees saved today | 1 | trees", "CO2 emissions avoided this week | 2 | m³",
                "Water saved this month | 3 | litres", "Energy saved this year | 4 | watts");
        assertEquals(start, cards(home));
        // Card 3 has only a yearly value, so tapping it leaves it at "this year"; the final
        // comparison with start confirms this.
        tap(home, 3);
        tap(home, 2);
        assertEquals("Water saved this year | 4 | litres", cards(home).get(2));
        // From "this year", card 2 goes back to "this month", its shortest period with data, not
        // to today.
        tap(home, 2);
        assertEquals(start, cards(home));
    }

    @Test
    public void aUserWithoutActionsSeesNoDataAndTheButtonOpensAddAction() throws Exception {
        HomeActivity home = loaded(1);
        assertEquals(View.VISIBLE, home.findViewById(R.id.noDataContainer).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.myProgressRecyclerView).getVisibility());
        // tapFab returns the fragment then shown in the container, which must be the Add action
        // screen.
        assertTrue(tapFab(home) instanceof AddActionFragment);
        assertEquals("Add action", home.getTitle().toString());
    }

    @Test
    public void aServerAskingForAnUpdateShowsTheErrorDialog() throws Exception {
        // The new server requires a minimum app version of 5, and the test expects the app's first
        // dialog to carry need_update_error.
        server.stop();
        server = Api.start(5);
        home(1);
        assertEquals(context.getString(R.string.need_update_error), dialog(1));
    }

    @Test
    public void leavingBeforeTheLoadEndsShowsNoErrorOverTheNextSection() {
        // With the server down the load can only fail. leftBeforeLoaded holds the queued AsyncTask
        // work, switches to Tips and only then runs it, so the failure arrives after the section
        // was left and no dialog may appear.
        server.stop();
        HomeActivity home = leftBeforeLoaded(1);
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());
        assertEquals("Tips", home.getTitle().toString());
    }
}
