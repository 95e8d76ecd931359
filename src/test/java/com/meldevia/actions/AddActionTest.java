/*
 * Robolectric tests for adding actions. Before each test a local API server is started, network
 * permissions are granted and a user is logged in. The tests then drive the home screen, the
 * category grids, the quantity picker and the success screen with real clicks. The helpers wait
 * for asynchronous work with Api.until, run the main looper with idle, and take each started
 * activity's intent to build the next screen. The ShareBuilder shadow keeps the share title and
 * text for later assertions.
 */
package com.meldevia.actions;

import static com.meldevia.units.ActionDetailsProvider.getAction;
import static com.meldevia.units.ActionDetailsProvider.getMeasure;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.*;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.view.*;
import android.widget.*;

import com.facebook.FacebookSdk;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareButton;
import com.meldevia.actions.compost.AddCompostActionActivity;
import com.meldevia.actions.reduce.ReduceActionFragment;
import com.meldevia.actions.reuse.AddReuseActionFragment;
import com.meldevia.catalog.*;
import com.meldevia.loadtasks.ThumbnailLoadTask;
import com.meldevia.progress.*;
import com.meldevia.testing.Api;
import com.meldevia.units.MeasureUnit;
import com.meldevia.zerowasteappandroid.*;
import com.meldevia.zwaapi.ZwaApi;
import com.meldevia.zwaapi.server.ZwaApiServer;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.*;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.*;

/** Adding actions after logging in. The share builder of SDK 4.42 drops title and text: a shadow keeps them. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AddActionTest.ShareBuilder.class, instrumentedPackages = "com.facebook.share.model")
public class AddActionTest {
    @Implements(ShareLinkContent.Builder.class)
    public static class ShareBuilder {
        /**
         * These are static, so the values outlive each activity and test; every assertion reads
         * what the most recent builder received.
         */
        static String title, text;
        /**
         * Robolectric injects the builder being shadowed, and the setters return it so chained
         * calls still work.
         */
        @RealObject ShareLinkContent.Builder real;

        @Implementation protected ShareLinkContent.Builder setContentTitle(String s) { title = s; return real; }
        @Implementation protected ShareLinkContent.Builder setContentDescription(String s) { text = s; return real; }
    }

    private ZwaApiServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        // A no-op executor swallows the SDK's background tasks, so none of them run during a test.
        FacebookSdk.setExecutor(r -> { });
        server = Api.start();
        app = RuntimeEnvironment.getApplication();
        // The shadowed app is granted network-state and internet permissions, since the tasks
        // query ConnectivityManager and call the server.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.INTERNET);
        // Logging in before every test means HomeActivity opens with a session.
        Api.logIn(app, "ada@example.org");
    }

    @After
    public void stopServer() {
        // The server is stopped after each test so the next setUp can start a fresh one.
        server.stop();
    }

    private static HomeActivity addAction() {
        // setup runs the activity through create, start and resume. Its onCreate opens position 1,
        // and position 0 then switches to the add-action section.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.selectItem(0);
        // commit posts the transaction to the main looper, so the looper must idle before the
        // section's buttons can be found.
        idle();
        return home;
    }

    private static void idle() { shadowOf(Looper.getMainLooper()).idle(); }

    private static Intent started(Activity from) throws Exception {
        // Polls until a start is recorded. peek leaves the start in place; getNextStartedActivity
        // then consumes it, so the next call only sees later starts.
        Api.until(() -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Activity> T next(Activity from) throws Exception {
        Intent in = started(from);
        // Builds the activity class named in the intent, with that same intent, so the screen gets
        // the extras the app sent.
        return (T) Robolectric.buildActivity(Class.forName(in.getComponent().getClassName()).asSubclass(Activity.class), in).setup().get();
    }

    private static String text(Activity a, int id) { return ((TextView) a.findViewById(id)).getText().toString(); }
    private static String title(AppCompatActivity a) { return a.getSupportActionBar().getTitle().toString(); }
    private static Object shown(AppCompatActivity a) { return a.getSupportFragmentManager().findFragmentById(R.id.container); }

    /** Waits for every catalog button's thumbnail and checks its label. */
    private static void grid(Activity grid, List catalog) throws Exception {
        for (Object item : catalog) {
            ActionEntry entry = (ActionEntry) item;
            // Thumbnails load asynchronously, so the loop waits until each button has a drawable
            // before comparing the label with the entry's title.
            Api.until(() -> ((ImageButton) grid.findViewById(entry.buttonId)).getDrawable() != null);
            assertEquals(grid.getString(entry.titleResource), text(grid, entry.textViewId));
        }
    }

    private static void confirm(Activity picker, int value) {
        ((NumberPicker) picker.findViewById(R.id.numberPicker1)).setValue(value);
        picker.findViewById(R.id.button).performClick();
    }

    /** The success screen's savings cards (between dividers), as "quantity unit". */
    private static List<String> cards(Activity done) {
        ViewGroup progress = (ViewGroup) done.findViewById(R.id.progressView);
        // The savings list is the last child of progressView. Even indices hold cards and odd ones
        // dividers, so the loop steps by two.
        ViewGroup list = (ViewGroup) progress.getChildAt(progress.getChildCount() - 1);
        List<String> cards = new ArrayList<>();
        // When progressView is not visible the loop never runs and the list is empty; this is how
        // zero cards is asserted.
        for (int i = 0; progress.getVisibility() == View.VISIBLE && i < list.getChildCount(); i += 2) {
            CardView card = (CardView) list.getChildAt(i);
            cards.add(((TextView) card.findViewById(R.id.quantityText)).getText() + " " + ((TextView) card.findViewById(R.id.unitText)).getText());
        }
        return cards;
    }

    private SavingsRecord lastSent() {
        // Reads the history back through the API and takes the last item as the newest record.
        List items = ((SavingsList) new ZwaApi(app).getHistory().data).items;
        return (SavingsRecord) items.get(items.size() - 1);
    }

    @Test
    public void recyclingThreeUnitsFromTheGridShowsTheirSavings() throws Exception {
        HomeActivity home = addAction();
        home.findViewById(R.id.recycle_button).performClick();
        // The grid checks every recycle entry's thumbnail and label before any button is clicked.
        AppCompatActivity recycle = next(home);
        grid(recycle, RecycleActions.recycleActions);
        assertEquals("Recycle", title(recycle));
        recycle.findViewById(R.id.recycle_milk_cartons_button).performClick();
        idle();
        // Choosing an item adds its name to the screen title after a dash.
        assertEquals("Recycle - Milk cartons", title(recycle));
        // With a units item, picker value 3 becomes "3 units" on the success screen.
        confirm(recycle, 3);
        ActionAddedActivity done = next(recycle);
        assertEquals("Recycle - Milk cartons", title(done));
        assertEquals("3 units", text(done, R.id.quantityText) + " " + text(done, R.id.quantityTextSubtitle));
        // Five cards in this order, each as quantity and unit, for three milk cartons.
        assertEquals(List.of("0.05 trees", "1.50 m³", "78 litres", "12 kW", "4.50 litres"), cards(done));
        assertNotNull(((ShareButton) done.findViewById(R.id.fbShareButton)).getShareContent().getContentUrl());
        assertEquals("Recycle - Milk cartons", ShareBuilder.title);
        // Both share strings come from the shadow.
        assertEquals("Zero Waste. 3 units added.", ShareBuilder.text);
    }

    @Test
    public void reuseAndReduceGridsOpenThePickerAndBackRestoresTheTitle() throws Exception {
        HomeActivity home = addAction();
        int[] buttons = { R.id.reuse_button, R.id.reduce_button };
        List[] catalogs = { ReuseActions.reuseActions, ReduceActions.reduceActions };
        String[] names = { "Reuse", "Reduce" };
        for (int i = 0; i < 2; i++) {
            home.findViewById(buttons[i]).performClick();
            AppCompatActivity screen = next(home);
            grid(screen, catalogs[i]);
            assertEquals(names[i], title(screen));
            Object gridFragment = shown(screen);
            // The two grid fragments hold their thumbnail tasks in fields with different names, so
            // the cast depends on the loop index.
            List tasks = i == 0 ? ((AddReuseActionFragment) gridFragment).loadTasks : ((ReduceActionFragment) gridFragment).tasks;
            ActionEntry first = (ActionEntry) catalogs[i].get(0);
            screen.findViewById(first.buttonId).performClick();
            idle();
            assertEquals(names[i] + " - " + screen.getString(first.titleResource), title(screen));
            // Clicking an item swaps the grid for the quantity picker in the same container.
            assertTrue(shown(screen) instanceof QuantitySelectionFragment);
            // Back pops the picker. The title returns to the bare category name, and the grid
            // holds one task per catalog entry, each of them cancelled.
            screen.onBackPressed();
            assertEquals(names[i], title(screen));
            assertEquals(catalogs[i].size(), tasks.size());
            for (Object task : tasks) {
                assertTrue(((ThumbnailLoadTask) task).isCancelled());
            }
        }
    }

    @Test
    public void compostAndDisposeOpenThePickerDirectly() throws Exception {
        HomeActivity home = addAction();
        // Each row holds the button id, the category and type expected in the record sent, and the
        // number of savings cards: one for compost, none for dispose.
        int[][] cases = { { R.id.compost_button, 5, 40000, 1 }, { R.id.dispose_button, 4, 50000, 0 } };
        String[] names = { "Compost", "Dispose" };
        for (int i = 0; i < 2; i++) {
            home.findViewById(cases[i][0]).performClick();
            AppCompatActivity picker = next(home);
            assertEquals(names[i], title(picker));
            assertEquals(names[i], text(picker, R.id.materialType));
            // Neither screen has a grid; value 19 is confirmed on the picker directly.
            confirm(picker, 19);
            ActionAddedActivity done = next(picker);
            assertEquals(cases[i][3], cards(done).size());
            assertEquals(cases[i][1], lastSent().category);
            assertEquals(cases[i][2], lastSent().type);
        }
    }

    @Test
    public void pickerSendsTheQuantityOfItsLabelInEitherUnitSystem() throws Exception {
        // Across the rows, 9000 gives metric labels and 9001 imperial ones, while the amount sent
        // stays in kilos or litres. For example, 15 oz is sent as 15 / 35.274 ≈ 0.425 kg and 0.20
        // gal as 0.2 / 0.26417 ≈ 0.757 L.
        Object[][] rows = { // unit system, unit, picker value, label, quantity sent (units, kilos, litres)
            { 9000, R.string.unit_kilos, 1, "100 g saved", 0.1f },
            { 9000, R.string.unit_kilos, 19, "1.00 kg saved", 1f },
            { 9001, R.string.unit_kilos, 15, "15 oz saved", 15 / 35.274f },
            { 9001, R.string.unit_kilos, 16, "1.00 lb saved", 1 / 2.2046f },
            { 9000, R.string.unit_litres, 5, "0.50 L saved", 0.5f },
            { 9001, R.string.unit_litres, 3, "0.20 gal saved", 0.2f / 0.26417f },
        };
        for (Object[] row : rows) {
            // commit writes the preference synchronously, and loadUnitSystem then makes the
            // application pick up the new value before the picker is built.
            app.getSharedPreferences("settings", 0).edit().putInt("unitSystem", (Integer) row[0]).commit();
            ((MeldeVia) app).loadUnitSystem();
            AddCompostActionActivity host = Robolectric.buildActivity(AddCompostActionActivity.class).setup().get();
            // commitNow attaches the picker at once, so confirm finds its views without idling.
            host.getSupportFragmentManager().beginTransaction().replace(R.id.container,
                    QuantitySelectionFragment.newInstance(R.drawable.milkcartons2, "x", (Integer) row[1], 1, 30000, 0)).commitNow();
            confirm(host, (Integer) row[2]);
            Intent sent = started(host);
            assertEquals(row[3], sent.getStringExtra("quantityText") + " " + sent.getStringExtra("quantityTextSubtitle"));
            // Compared within 1e-4, because the imperial rows divide by a float factor.
            assertEquals((Float) row[4], lastSent().amount, 1e-4f);
        }
    }

    @Test
    public void successScreenNamesEachCategory() {
        // Each row is a category and a type. Categories 4 and 5 have no item, so their titles
        // carry only the category name.
        int[][] actions = { { 1, 30000 }, { 2, 20000 }, { 3, 10001 }, { 4, 50000 }, { 5, 40000 } };
        String[] titles = { "Recycle - Milk cartons", "Reuse - Clothes", "Reduce - Straws", "Dispose", "Compost" };
        for (int i = 0; i < actions.length; i++) {
            // The success screen is built straight from extras, with no API involved, and an empty
            // progress list; only the title is checked.
            Intent intent = new Intent(app, ActionAddedActivity.class).putExtra("materialType", "x")
                    .putExtra("unit", R.string.unit_kilos).putExtra("quantityText", "1.00 kg").putExtra("quantityTextSubtitle", "saved")
                    .putExtra("category", actions[i][0]).putExtra("type", actions[i][1]).putExtra("selectedQuantity", 1f)
                    .putParcelableArrayListExtra("progressList", new ArrayList<>());
            ActionAddedActivity done = Robolectric.buildActivity(ActionAddedActivity.class, intent).setup().get();
            assertEquals(titles[i], title(done));
            // For every category the share title matches the screen title.
            assertEquals(titles[i], ShareBuilder.title);
        }
    }

    @Test
    public void failureShowsTheErrorAndKeepsThePicker() throws Exception {
        AddCompostActionActivity picker = Robolectric.buildActivity(AddCompostActionActivity.class).setup().get();
        // The server stops after the picker is up, so confirming reaches a server that is gone.
        server.stop();
        confirm(picker, 1);
        Api.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(picker.getString(R.string.invalid_response_error), shadowOf(dialog).getMessage().toString());
        // After the failure no activity has started and the picker is still in the container.
        assertNull(shadowOf(picker).getNextStartedActivity());
        assertTrue(shown(picker) instanceof QuantitySelectionFragment);
    }

    @Test
    public void catalogLookups() {
        assertEquals(R.string.recycle_cooking_oil, getAction(30012).titleResource);
        assertEquals(R.string.reuse_clothes, getAction(20000).titleResource);
        assertEquals(R.string.reduce_other, getAction(10004).titleResource);
        // 30004 is in no catalog, so getAction scans all three lists and returns null.
        assertNull(getAction(30004));
        assertEquals(R.string.unit_unit, getMeasure(MeasureUnit.UNIT).nameResource);
        assertEquals(R.string.unit_kilos, getMeasure(MeasureUnit.KILOS).nameResource);
        assertEquals(R.string.unit_litres, getMeasure(MeasureUnit.LITRES).nameResource);
    }
}
