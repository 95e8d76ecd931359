/*
 * Robolectric tests of the history section, drawer position 2. They build on Screens, which
 * provides the server, the context and helpers that record actions, open sections and read rows
 * and dialogs. The tests check each row as name, date and quantity, the conversion of quantities
 * to the chosen unit system, the empty state and its button, and the error dialog when the server
 * is down.
 */
package com.meldevia.history;

import static org.junit.Assert.*;

import android.text.format.DateFormat;
import android.view.View;

import com.meldevia.testing.Screens;
import com.meldevia.zerowasteappandroid.AddActionFragment;
import com.meldevia.zerowasteappandroid.HomeActivity;
import com.meldevia.zerowasteappandroid.R;

import org.junit.Test;

import java.util.Arrays;
import java.util.Date;

public class HistoryTest extends Screens {

    /** Today's date between the name and the quantity of a row. */
    private String today() {
        // Uses the device's date format for today, since records made during the test are dated
        // today.
        return " | " + DateFormat.getDateFormat(context).format(new Date()) + " | ";
    }

    @Test
    public void listsEachActionWithItsDateNameAndQuantity() throws Exception {
        record(1, 30000, 3f);
        record(2, 20000, 1f);
        HomeActivity home = loaded(2);
        assertEquals(View.VISIBLE, home.findViewById(R.id.historyRecyclerView).getVisibility());
        // The plural "units" is used even for a quantity of one.
        assertEquals(Arrays.asList("Recycle - Milk cartons" + today() + "3 units", "Reuse - Clothes" + today() + "1 units"),
                rows(home.findViewById(R.id.historyRecyclerView)));
    }

    @Test
    public void quantitiesFollowTheUnitSystem() throws Exception {
        record(1, 30006, 0.3f);
        record(1, 30014, 2f);
        record(1, 30012, 10f);
        record(5, 40000, 0.5f);
        record(4, 50000, 3f);
        String d = today();
        HomeActivity home = loaded(2);
        assertEquals(Arrays.asList("Recycle - Newspaper" + d + "300 g", "Recycle - Cardboard" + d + "2 kg",
                "Recycle - Cooking oil" + d + "10 litres", "Compost" + d + "500 g", "Dispose" + d + "3 kg"),
                rows(home.findViewById(R.id.historyRecyclerView)));
        unitSystem(9001);
        home = loaded(2);
        // Under 9001, weights show as ounces or pounds and volumes as gallons: 0.3 kg × 35.274 ≈
        // 10.58 oz, 2 kg × 2.2046 ≈ 4.41 lb, 10 L × 0.26417 ≈ 2.64 gal, and 3 kg stays in ounces
        // as 3 × 35.274 ≈ 105.82 oz.
        assertEquals(Arrays.asList("Recycle - Newspaper" + d + "10.58 oz", "Recycle - Cardboard" + d + "4.41 lb",
                "Recycle - Cooking oil" + d + "2.64 gal", "Compost" + d + "17.64 oz", "Dispose" + d + "105.82 oz"),
                rows(home.findViewById(R.id.historyRecyclerView)));
    }

    @Test
    public void aUserWithoutActionsSeesNoDataAndTheButtonOpensAddAction() throws Exception {
        HomeActivity home = loaded(2);
        assertEquals(View.VISIBLE, home.findViewById(R.id.noDataContainer).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.historyRecyclerView).getVisibility());
        // The floating button on the empty state opens the add-action section and retitles the
        // screen.
        assertTrue(tapFab(home) instanceof AddActionFragment);
        assertEquals("Add action", home.getTitle().toString());
    }

    @Test
    public void aStoppedServerShowsTheErrorDialog() throws Exception {
        // With the server down, the first section fails to load as well. The history failure is
        // the second dialog and must show invalid_response_error.
        server.stop();
        HomeActivity home = home(1);
        dialog(1);
        home.selectItem(2);
        assertEquals(context.getString(R.string.invalid_response_error), dialog(2));
    }

    @Test
    public void leavingBeforeTheLoadEndsLeavesTheNextSectionAlone() {
        record(1, 30000, 3f);
        HomeActivity home = leftBeforeLoaded(2);
        // Only the title is checked: it must read Tips after history is left before its load ends.
        assertEquals("Tips", home.getTitle().toString());
    }
}
