/*
 * Drives HomeActivity through its Tips, Settings and About sections, and checks the analytics hits
 * its screens produce. Sections are picked by number through home(n) or selectItem(n). The lists
 * and screen names checked here show 1 as progress, 2 as history, 3 as tips, 4 as settings and 5
 * as about.
 */
package com.meldevia.zerowasteappandroid;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitData;
import com.google.android.gms.b.ae;
import com.meldevia.testing.Api;
import com.meldevia.testing.Screens;
import com.meldevia.tips.TipsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/** Tips, Settings and About, and what the screens report to analytics. */
public class SectionsTest extends Screens {

    /** The first row of a section's list, once the list shows. */
    private static String firstRow(HomeActivity home, int section, int list) throws Exception {
        home.selectItem(section);
        shadowOf(Looper.getMainLooper()).idle();
        // Idling the main looper runs what selectItem posted, and the first row is read only after
        // Api.until sees the list visible.
        Api.until(() -> home.findViewById(list).getVisibility() == View.VISIBLE);
        return rows((RecyclerView) home.findViewById(list)).get(0);
    }

    @Test
    public void eachTipButtonOpensTheTipsOfItsCategory() {
        HomeActivity home = home(3);
        // Buttons and titles are paired by index, and the "type" extra checked below is that index
        // plus one, so recycle is 1 and composting is 4.
        int[] buttons = { R.id.recycle_button, R.id.reuse_button, R.id.reduce_button, R.id.compost_button };
        String[] titles = { "Recycling tips", "Reuse tips", "Reduce tips", "Composting tips" };
        for (int i = 0; i < 4; i++) {
            home.findViewById(buttons[i]).performClick();
            // getNextStartedActivity takes the intent off the queue, so each pass sees only the
            // intent its own click started.
            Intent intent = shadowOf(home).getNextStartedActivity();
            assertEquals(i + 1, intent.getIntExtra("type", 0));
            // The tips screen is built from that same intent, so the title shows how TipsActivity
            // reads the type extra.
            TipsActivity tips = Robolectric.buildActivity(TipsActivity.class, intent).setup().get();
            assertEquals(titles[i], ((TextView) tips.findViewById(R.id.tipsTitle)).getText().toString());
        }
    }

    @Test
    public void theChosenUnitSystemIsStoredAndUsedByTheOtherScreensAtOnce() throws Exception {
        record(5, 40000, 2f);
        HomeActivity home = home(4);
        assertTrue(((RadioButton) home.findViewById(R.id.metricSystemRadioButton)).isChecked());
        home.findViewById(R.id.imperialSystemRadioButton).performClick();
        assertEquals(9001, context.getSharedPreferences("settings", 0).getInt("unitSystem", -1));
        // With the server's compost CO2 factor of 0.25, the 2 recorded above give 0.5 m³, about
        // 0.654 yd³, shown as 0.65. In the history row the same 2 kg shows as about 70.55 oz.
        assertEquals("CO2 emissions avoided today | 0.65 | yd³", firstRow(home, 1, R.id.myProgressRecyclerView));
        assertTrue(firstRow(home, 2, R.id.historyRecyclerView).endsWith(" | 70.55 oz"));
        // A fresh HomeActivity must show the imperial choice, so the setting is read back from the
        // stored preference and not kept by the earlier instance.
        home = home(4);
        assertTrue(((RadioButton) home.findViewById(R.id.imperialSystemRadioButton)).isChecked());
        home.findViewById(R.id.metricSystemRadioButton).performClick();
        assertEquals(9000, context.getSharedPreferences("settings", 0).getInt("unitSystem", -1));
    }

    @Test
    public void aboutDescribesTheApp() {
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText matches any view whose text contains the given text, ignoring case, so
        // exactly one view holding the whole about text is expected.
        home(5).findViewById(R.id.container).findViewsWithText(found, context.getString(R.string.about_text), View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, found.size());
    }

    @Test
    public void screensAndEventsReachTheAnalyticsServiceAsStampedModels() throws Exception {
        // GoogleAnalytics keeps one instance per process, and handed() returns the service's live
        // list, so clearing it drops hits left by earlier tests.
        List<ae> handed = GoogleAnalytics.getInstance(context).service().handed();
        handed.clear();
        record(5, 40000, 2f);
        HomeActivity home = home(1);
        Api.until(() -> handed.size() == 2);
        home.selectItem(5);
        home.selectItem(2);
        // About adds one screen hit, and History adds a screen hit and a loading event, for five
        // in all, in submission order.
        Api.until(() -> handed.size() == 5);
        List<String> hits = new ArrayList<>();
        for (ae hit : handed) {
            assertTrue(hit.f());
            Map<String, String> f = ((HitData) hit.a(HitData.class)).fields;
            // A screen hit carries only "screen", so its other three fields read as null. Events
            // also carry the screen name their tracker was given last.
            hits.add(f.get("screen") + " " + f.get("category") + " " + f.get("action") + " " + f.get("label"));
        }
        assertEquals(Arrays.asList("MyProgressFragment null null null", "MyProgressFragment Action ProgressLoading Success",
                "AboutFragment null null null", "HistoryFragment null null null", "HistoryFragment Action HistoryLoading Success"), hits);
    }
}
