/*
 * Tests registration through RegistrationActivity's step screens under Robolectric, with a fresh
 * local ZwaApiServer for each test and the app's API URL pointed at it. The helpers drive the
 * screens: open builds the activity, next clicks a step button and waits until either the step
 * number changes or a new toast appears, refused types field/value pairs and expects a toast with
 * no step change, and fillTo7 walks steps 1 to 6 with fixed values. Results of the final submit
 * are checked in the "ZWAUser" preferences and by logging in or checking the session against the
 * server.
 */
package com.meldevia.registration;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static com.meldevia.zerowasteappandroid.R.id.*;
import static com.meldevia.zerowasteappandroid.R.string.*;

import android.Manifest;
import android.app.*;
import android.content.*;
import android.net.*;
import android.os.Looper;
import android.view.View;
import android.widget.*;

import com.facebook.FacebookSdk;
import com.meldevia.testing.Api;
import com.meldevia.zerowasteappandroid.*;
import com.meldevia.zwaapi.*;
import com.meldevia.zwaapi.server.ZwaApiServer;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import java.util.Arrays;
import java.util.Calendar;

/** Registration (job 4) driven through its screens against the API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class RegistrationTest {
    private static final String EMAIL = "ada@example.org", PASSWORD = "secret12";
    /**
     * The three gender buttons; the tests expect exactly one of them, the selected one, to have a
     * background.
     */
    private static final int[] GENDERS = { registration_female, registration_male, registration_other };
    private final Application app = RuntimeEnvironment.getApplication();
    private ZwaApiServer server;
    /**
     * Set by open(); every helper reads views and the current step from it, so open must run
     * before them.
     */
    private RegistrationActivity act;

    @Before
    public void setUp() throws Exception {
        // Api.start also sets the "zwa.api.url" system property to this server's URL.
        server = Api.start();
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void newUserRegistersFromLoginThroughSevenStepsAndLandsOnHome() throws Exception {
        // Old registration values are stored first so the test can show that Register on Login
        // clears the "registration" preferences.
        prefs("registration").edit().putString("UserFbId", "99").putString("UserEmail", "old@example.org").commit();
        // An executor that drops every task, so no Facebook SDK background work runs during the
        // test.
        FacebookSdk.setExecutor(r -> { });
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(registerButton).performClick();
        assertTrue(prefs("registration").getAll().isEmpty());
        // open first checks that Login started RegistrationActivity, then builds it with that
        // intent.
        open(shadowOf(login).getNextStartedActivity());
        fillTo7(false);
        // After each click only the clicked gender has a background; the loop ends with the last
        // entry, other, selected.
        for (int g : GENDERS) {
            click(g);
            for (int o : GENDERS) assertEquals(o == g, view(o).getBackground() != null);
        }
        click(button_step7);
        // During the submit the splash is shown and the form hidden.
        assertEquals(View.VISIBLE, view(splashScreen).getVisibility());
        assertEquals(View.GONE, view(registrationLayout).getVisibility());
        assertHome();
        String stored = "";
        // Values are joined with a trailing space each; a missing key would appear as "null". The
        // birthdate reads 1990-3-7 because the DatePicker month 2 (zero-based) is stored as month
        // 3.
        for (String key : new String[] { "UserEmail", "UserCountry", "UserCity", "UserBirthdate", "UserGender" }) stored += prefs("ZWAUser").getString(key, null) + " ";
        assertEquals(EMAIL + " DEU Berlin 1990-3-7 O ", stored);
        // The session stored by the registration must be valid on the server, and the new
        // credentials must log in.
        assertEquals(ApiStatus.API_TRUE, new ZwaApi(app).checkSession());
        assertEquals(ApiStatus.API_TRUE, new ZwaApi(app).login(EMAIL, PASSWORD).status);
    }

    @Test
    public void eachStepRefusesItsInvalidInputWithItsToast() throws Exception {
        // Registers an account first so step 2 can refuse its address; the address is typed with a
        // capital first letter, so the existence check must ignore case.
        new ZwaApi(app).register(Api.registration("taken@example.org", null));
        open(null);
        // The terms box starts unchecked, so step 1 is refused.
        refused(button_step1, responsibility_term_error);
        terms();
        refused(button_step2, no_email_alert, registration_email, "");
        refused(button_step2, invalid_email_alert, registration_email, "ada@");
        refused(button_step2, email_exists_error, registration_email, "Taken@example.org");
        type(registration_email, EMAIL);
        assertNull(next(button_step2));
        // String.format pads the empty string to 51 spaces, which become 51 'x' characters;
        // substring(18) below leaves 33 of them for the too-long password.
        String fifty1 = String.format("%51s", "").replace(' ', 'x');
        // Fields keep what earlier calls typed, so each refused call only needs to set the fields
        // it changes, and the first name typed here stays for step 3's success.
        refused(button_step3, no_firstname_or_lastname_alert, registration_firstName, "Ada", registration_lastName, "");
        refused(button_step3, invalid_firstname_alert, registration_firstName, "A", registration_lastName, "Green");
        refused(button_step3, invalid_lastname_alert, registration_firstName, "Ada", registration_lastName, fifty1);
        type(registration_lastName, "Green");
        assertNull(next(button_step3));
        refused(button_step4, no_country_alert);
        // Only the country is chosen; the empty city still lets step 4 pass.
        germany();
        assertNull(next(button_step4));
        int a = registration_password, b = registration_confirmPassword;
        refused(button_step5, no_password_alert, a, "", b, "");
        refused(button_step5, invalid_password_confirmation_alert, a, PASSWORD, b, "secret13");
        // Three characters are refused as too short, while the 33-character value two lines on is
        // refused as too long.
        refused(button_step5, too_short_password_alert, a, "abc", b, "abc");
        refused(button_step5, too_long_password_alert, a, fifty1.substring(18), b, fifty1.substring(18));
        refused(button_step5, password_equals_email_alert, a, EMAIL, b, EMAIL);
        type(a, PASSWORD);
        type(b, PASSWORD);
        assertNull(next(button_step5));
        ((DatePicker) view(registration_datePicker)).updateDate(Calendar.getInstance().get(Calendar.YEAR) - 4, 0, 1);
        // The date set just above is 1 January four years before the current year (month 0 is
        // January), which step 6 refuses.
        refused(button_step6, invalid_date_alert);
    }

    @Test
    public void validatorChecksInOrderAndReportsEveryFailingDateCode() {
        // Calls the validator directly, with no screens: a null email gives 907 and a password
        // equal to the email gives 903.
        assertEquals(907, InputValidator.validateEmail(null));
        assertEquals(903, InputValidator.validatePassword("a@b.c", "a@b.c"));
        // Every failing date check adds its own code, in order: day 0, month 13 and year 1889 give
        // four. 29 February 1990 does not exist, since 1990 is not a leap year, and gives only
        // 911.
        assertEquals(Arrays.asList(908, 909, 910, 911), InputValidator.validateBirthdate(0, 13, 1889));
        assertEquals(Arrays.asList(911), InputValidator.validateBirthdate(29, 2, 1990));
    }

    @Test
    public void failedSubmitShowsItsDialogAndGivesTheFormBack() throws Exception {
        open(null);
        fillTo7(false);
        click(registration_other);
        // With the server stopped, the submit gets no valid response and shows
        // invalid_response_error_registration.
        server.stop();
        failure(invalid_response_error_registration);
        // Back from step 7 and step 6's button again must reach step 7 once more, with the chosen
        // gender still selected.
        act.onBackPressed();
        assertNull(next(button_step6));
        for (int o : GENDERS) assertEquals(o == registration_other, view(o).getBackground() != null);
        // A server requiring minimum app version 5 makes the submit end in need_update_error.
        server = Api.start(5);
        failure(need_update_error);
        server.stop();
        server = Api.start();
        // The active network is kept so it can be restored; with it set to null the app sees no
        // network and shows no_network_error_registration.
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        NetworkInfo network = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        failure(no_network_error_registration);
        shadowOf(cm).setActiveNetworkInfo(network);
        // Network and server are back, so the same form now registers, and the stored gender is
        // 'O'.
        click(button_step7);
        assertHome();
        assertEquals('O', ((UserProfile) new ZwaApi(app).login(EMAIL, PASSWORD).data).gender);
    }

    @Test
    public void backAndUpGoOneStepBackAndStepOneAsksBeforeDiscarding() throws Exception {
        open(null);
        // Back on step 1 asks before leaving; the negative button only closes the question.
        act.onBackPressed();
        AlertDialog ask = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(ask.isShowing());
        press(ask, AlertDialog.BUTTON_NEGATIVE);
        assertFalse(ask.isShowing());
        assertFalse(act.isFinishing());
        terms();
        type(registration_email, EMAIL);
        // Step 2 moves on to step 3; back returns to 2 and the toolbar's Up item to 1.
        next(button_step2);
        act.onBackPressed();
        assertEquals(2, step());
        shadowOf(act).clickMenuItem(android.R.id.home);
        assertEquals(1, step());
        act.onBackPressed();
        ask = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(ask.isShowing());
        assertFalse(act.isFinishing());
        // Only the positive answer on step 1 finishes the activity.
        press(ask, AlertDialog.BUTTON_POSITIVE);
        assertTrue(act.isFinishing());
    }

    @Test
    public void facebookUserSeesTheirValuesAndLogsInWithFacebookAfterwards() throws Exception {
        ZwaApi api = new ZwaApi(app);
        // The server does not know this Facebook id yet, so it asks for registration.
        assertEquals(ApiStatus.NEED_REGISTRATION, api.facebookLogin("4711", "token").status);
        // Values stored as for a Facebook user; fillTo7(true) checks they appear pre-filled. The
        // birthdate 7/3/1990 must show in the picker as 1990-2-7 and "F" must preselect female.
        prefs("registration").edit().putString("UserFbId", "4711").putString("UserFirstName", "Ada").putString("UserLastName", "Green")
                .putString("UserBirthdate", "7/3/1990").putString("UserEmail", EMAIL).putString("UserGender", "F").commit();
        open(null);
        fillTo7(true);
        for (int o : GENDERS) assertEquals(o == registration_female, view(o).getBackground() != null);
        click(button_step7);
        assertHome();
        // After registering, the same Facebook id logs in and returns the stored profile.
        ApiResult fb = api.facebookLogin("4711", "token");
        assertEquals(ApiStatus.API_TRUE, fb.status);
        assertEquals(EMAIL, ((UserProfile) fb.data).email);
        assertEquals('F', ((UserProfile) fb.data).gender);
    }

    private SharedPreferences prefs(String name) {
        // Mode 0 is Context.MODE_PRIVATE.
        return app.getSharedPreferences(name, 0);
    }

    private void open(Intent intent) {
        if (intent != null) assertEquals(RegistrationActivity.class.getName(), intent.getComponent().getClassName());
        act = Robolectric.buildActivity(RegistrationActivity.class, intent).setup().get();
    }

    private int step() {
        // Idles the main looper first so pending fragment transactions are committed before the
        // current step fragment is read.
        shadowOf(Looper.getMainLooper()).idle();
        return ((RegistrationStepFragment) act.getSupportFragmentManager().findFragmentById(registrationContainer)).getStepNumber();
    }

    private View view(int id) {
        return act.findViewById(id);
    }

    private void type(int id, String text) {
        ((TextView) view(id)).setText(text);
    }

    private void click(int id) {
        view(id).performClick();
        // Runs the work the click posted before the test reads the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks a step's button; answers the toast it showed, or null when the next step opened. */
    private String next(int button) throws Exception {
        // Counts toasts and reads the step before clicking, so either change can be detected;
        // Api.until waits up to 10 s. When both happen, the toast wins.
        int toasts = ShadowToast.shownToastCount(), before = step();
        view(button).performClick();
        Api.until(() -> step() != before || ShadowToast.shownToastCount() > toasts);
        return ShadowToast.shownToastCount() > toasts ? ShadowToast.getTextOfLatestToast() : null;
    }

    /** Types the field/value pairs, clicks, and expects the toast and the same step. */
    private void refused(int button, int toast, Object... fields) throws Exception {
        // fields must hold view-id/text pairs: an Integer id, then a String.
        for (int i = 0; i < fields.length; i += 2) type((Integer) fields[i], (String) fields[i + 1]);
        int before = step();
        assertEquals(app.getString(toast), next(button));
        assertEquals(before, step());
    }

    private void germany() {
        RegistrationStep4Fragment s4 = (RegistrationStep4Fragment) act.getSupportFragmentManager().findFragmentById(registrationContainer);
        // countryCodes maps display names to codes; the name mapped to DEU is looked up in the
        // spinner's adapter and selected at that position.
        for (Object name : s4.countryCodes.keySet()) {
            if ("DEU".equals(s4.countryCodes.get(name))) s4.countrySpinner.setSelection(((ArrayAdapter) s4.countrySpinner.getAdapter()).getPosition(name));
        }
    }

    /** Fills steps 1-6 (EMAIL, Ada Green, Germany/Berlin, PASSWORD, 7 March 1990); shown: checks the pre-filled ones. */
    private void fillTo7(boolean shown) throws Exception {
        terms();
        enter(registration_email, EMAIL, shown);
        assertNull(next(button_step2));
        enter(registration_firstName, "Ada", shown);
        enter(registration_lastName, "Green", shown);
        assertNull(next(button_step3));
        germany();
        type(registration_city, "Berlin");
        assertNull(next(button_step4));
        type(registration_password, PASSWORD);
        type(registration_confirmPassword, PASSWORD);
        assertNull(next(button_step5));
        DatePicker date = (DatePicker) view(registration_datePicker);
        // DatePicker months are zero-based, so 2 is March; in shown mode the picker must already
        // hold the stored birthdate, otherwise the date is set.
        if (shown) assertEquals("1990-2-7", date.getYear() + "-" + date.getMonth() + "-" + date.getDayOfMonth());
        else date.updateDate(1990, 2, 7);
        assertNull(next(button_step6));
        // Step 6's success leaves the activity on step 7, the submit step.
        assertEquals(7, step());
    }

    /**
     * Checking the box must let step 1 move on with no toast.
     */
    private void terms() throws Exception {
        ((CheckBox) view(checkBoxTerms)).setChecked(true);
        assertNull(next(button_step1));
    }

    private void enter(int id, String value, boolean shown) {
        // In shown mode the field is only checked, never typed.
        if (shown) assertEquals(value, ((TextView) view(id)).getText().toString());
        else type(id, value);
    }

    private void failure(int message) throws Exception {
        click(button_step7);
        // Waits until an alert dialog is showing, since the submit ends off the main thread.
        Api.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(message), shadowOf(dialog).getMessage().toString());
        // After a failure the splash is hidden and the form shown again.
        assertEquals(View.GONE, view(splashScreen).getVisibility());
        assertEquals(View.VISIBLE, view(registrationLayout).getVisibility());
        // The neutral button closes the dialog and leaves the user on step 7 to try again.
        press(dialog, AlertDialog.BUTTON_NEUTRAL);
        assertFalse(dialog.isShowing());
        assertEquals(7, step());
    }

    private void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void assertHome() throws Exception {
        // Waits until an activity was started; getNextStartedActivity then takes that intent,
        // which must be Home.
        Api.until(() -> shadowOf(act).peekNextStartedActivity() != null);
        assertEquals(HomeActivity.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
        assertTrue(act.isFinishing());
    }
}
