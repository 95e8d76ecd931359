package com.meldevia.myprogress;

import static com.meldevia.testing.Screens.home;
import static com.meldevia.testing.Screens.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.meldevia.progress.ProgressData;
import com.meldevia.testing.Api;
import com.meldevia.testing.Screens;
import com.meldevia.zerowasteappandroid.AddActionFragment;
import com.meldevia.zerowasteappandroid.HomeActivity;
import com.meldevia.zerowasteappandroid.MeldeVia;
import com.meldevia.zerowasteappandroid.R;
import com.meldevia.zwaapi.ApiResult;
import com.meldevia.zwaapi.ApiStatus;
import com.meldevia.zwaapi.ZwaApi;
import com.meldevia.zwaapi.server.ZwaApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ProgressTest {
    private ZwaApiServer server;
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        server = Api.start();
        Api.logIn(context, "ada@example.org");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Home on My progress, once its cards or its no-data view show. */
    private HomeActivity loaded() throws Exception {
        HomeActivity home = home(1);
        Api.until(() -> home.findViewById(R.id.loadingContainer).getVisibility() == View.GONE);
        return home;
    }

    private void click(int card) {
        Screens.row(ProgressFragment.recyclerView, card).itemView.performClick();
    }

    @Test
    public void welcomesTheUserWithADailyCardPerSavingsCategory() throws Exception {
        new ZwaApi(context).addHistory(1, 30000, 2f);
        HomeActivity home = loaded();
        assertEquals("Welcome, ADA!", ((TextView) home.findViewById(R.id.welcomeTextView)).getText().toString());
        assertEquals(View.VISIBLE, ProgressFragment.recyclerView.getVisibility());
        assertEquals(Arrays.asList("Trees saved today | 0.03 | trees", "CO2 emissions avoided today | 1 | m³",
                "Water saved today | 52 | litres", "Energy saved today | 8 | kW", "Petroleum saved today | 3 | litres"),
                rows(ProgressFragment.recyclerView));
    }

    @Test
    public void cardsFollowTheUnitSystem() throws Exception {
        new ZwaApi(context).addHistory(1, 30000, 2f);
        new ZwaApi(context).addHistory(3, 10004, 9f);
        loaded();
        assertEquals(Arrays.asList("Trees saved today | 0.03 | trees", "CO2 emissions avoided today | 1.18 | m³",
                "Water saved today | 70 | litres", "Energy saved today | 8.45 | kW", "Petroleum saved today | 3.45 | litres"),
                rows(ProgressFragment.recyclerView));
        context.getSharedPreferences("settings", 0).edit().putInt("unitSystem", 9001).commit();
        ((MeldeVia) context).loadUnitSystem();
        assertEquals(Arrays.asList("Trees saved today | 0.03 | trees", "CO2 emissions avoided today | 1.54 | yd³",
                "Water saved today | 18.49 | gallons", "Energy saved today | 28.83 | thousand BTU/h",
                "Petroleum saved today | 0.91 | gallons"), rows(ProgressFragment.recyclerView));
    }

    @Test
    public void tappingACardStepsThroughThePeriodsAndBackToDay() throws Exception {
        new ZwaApi(context).addHistory(5, 40000, 2f);
        loaded();
        for (String period : new String[] { "this week", "this month", "this year", "today" }) {
            click(0);
            assertEquals(Arrays.asList("CO2 emissions avoided " + period + " | 0.50 | m³"), rows(ProgressFragment.recyclerView));
        }
    }

    @Test
    public void eachCategoryStartsAtItsShortestPeriodAndYearGoesBackToIt() throws Exception {
        HomeActivity home = home(1);
        ProgressFragment fragment = (ProgressFragment) home.getSupportFragmentManager().findFragmentById(R.id.container);
        fragment.loadTask.cancel(true);
        ProgressData data = new ProgressData();
        data.addDaily(1, 1f);
        for (int c = 1; c <= 2; c++) data.addWeekly(c, 2f);
        for (int c = 1; c <= 3; c++) data.addMonthly(c, 3f);
        for (int c = 1; c <= 4; c++) data.addYearly(c, 4f);
        ApiResult result = new ApiResult();
        result.status = ApiStatus.API_TRUE;
        result.data = data;
        new ProgressCallback(fragment).onResponse(result);
        assertEquals(Arrays.asList("Trees saved today | 1 | trees", "CO2 emissions avoided this week | 2 | m³",
                "Water saved this month | 3 | litres", "Energy saved this year | 4 | watts"), rows(ProgressFragment.recyclerView));
        click(3);
        click(2);
        assertEquals("Water saved this year | 4 | litres", rows(ProgressFragment.recyclerView).get(2));
        click(2);
        assertEquals(Arrays.asList("Trees saved today | 1 | trees", "CO2 emissions avoided this week | 2 | m³",
                "Water saved this month | 3 | litres", "Energy saved this year | 4 | watts"), rows(ProgressFragment.recyclerView));
    }

    @Test
    public void aUserWithoutActionsSeesNoDataAndTheButtonOpensAddAction() throws Exception {
        HomeActivity home = loaded();
        assertEquals(View.VISIBLE, home.findViewById(R.id.noDataContainer).getVisibility());
        assertEquals(View.GONE, ProgressFragment.recyclerView.getVisibility());
        home.findViewById(R.id.fab).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.container) instanceof AddActionFragment);
        assertEquals("Add action", home.getTitle().toString());
    }

    @Test
    public void aServerAskingForAnUpdateShowsTheErrorDialog() throws Exception {
        server.stop();
        server = Api.start(5);
        home(1);
        Api.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals(context.getString(R.string.need_update_error),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }
}
