/*
 * Calls each ZwaApi method against a ZwaApiServer on loopback and checks the status, and where
 * given the data, that the client builds from the server's answers. A new server before each test
 * means users, sessions and history start empty. Api.registration builds the form data, and
 * Api.logIn creates a user with a stored session.
 */
package com.meldevia.zwaapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.meldevia.progress.PeriodEntry;
import com.meldevia.progress.ProgressData;
import com.meldevia.progress.SavingsList;
import com.meldevia.progress.SavingsRecord;
import com.meldevia.testing.Api;
import com.meldevia.zwaapi.server.ZwaApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * ZwaApi against the API stand-in: each call's success and the error answer it checks for.
 */
@RunWith(RobolectricTestRunner.class)
public class ZwaApiTest {
    private ZwaApiServer server;
    private Context context;
    private ZwaApi api;

    @Before
    public void setUp() throws Exception {
        server = Api.start();
        context = RuntimeEnvironment.getApplication();
        api = new ZwaApi(context);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void registerAnswersTheStoredProfileAndRefusesAKnownEmail() {
        // The profile values come from Api.registration. The server keeps only the first character
        // of the gender, which the client reads as a char.
        ApiResult result = api.register(Api.registration("ada@example.org", null));
        assertEquals(ApiStatus.API_TRUE, result.status);
        UserProfile user = (UserProfile) result.data;
        assertEquals("Ada", user.firstName);
        assertEquals("DEU", user.country);
        assertEquals("1990-3-7", user.birthdate);
        assertEquals('F', user.gender);
        // The server compares emails ignoring case, so the upper-case address counts as taken, and
        // the client reports INVALID_RESPONSE.
        assertEquals(ApiStatus.INVALID_RESPONSE, api.register(Api.registration("ADA@example.org", null)).status);
    }

    @Test
    public void loginChecksThePassword() {
        api.register(Api.registration("ada@example.org", null));
        ApiResult ok = api.login("ada@example.org", "secret12");
        assertEquals(ApiStatus.API_TRUE, ok.status);
        assertEquals("ada@example.org", ((UserProfile) ok.data).email);
        // A wrong password and an unknown email both get the server's invalidlogin answer, which
        // the client maps to API_FALSE.
        assertEquals(ApiStatus.API_FALSE, api.login("ada@example.org", "wrong").status);
        assertEquals(ApiStatus.API_FALSE, api.login("nobody@example.org", "secret12").status);
        // The access log keeps each request's method and URL, so the password's absence there
        // shows it travels in the POST body, not the query string.
        assertFalse(server.accessLog.toString(), server.accessLog.toString().contains("secret12"));
    }

    @Test
    public void checkSessionIsActiveOnlyForTheStoredSessionUntilItIsDestroyed() {
        // With no stored session, the server answers inactive.
        assertEquals(ApiStatus.API_FALSE, api.checkSession());
        Api.logIn(context, "ada@example.org");
        assertEquals(ApiStatus.API_TRUE, api.checkSession());
        assertEquals(ApiStatus.API_TRUE, api.destroySession());
        assertEquals(ApiStatus.API_FALSE, api.checkSession());
        // A second destroy fails because the session is already gone and the server answers
        // invalidlogin.
        assertEquals(ApiStatus.API_FALSE, api.destroySession());
    }

    @Test
    public void emailExistsTellsKnownFromUnknownAddresses() {
        assertEquals(ApiStatus.API_FALSE, api.emailExists("ada@example.org"));
        api.register(Api.registration("ada@example.org", null));
        assertEquals(ApiStatus.API_TRUE, api.emailExists("ada@example.org"));
    }

    @Test
    public void facebookLoginKnowsRegisteredIdsAndRefusesEmptyTokens() {
        // An empty access token is refused before the Facebook id is looked up.
        assertEquals(ApiStatus.API_FALSE, api.facebookLogin("fb-1", "").status);
        ApiResult unknown = api.facebookLogin("fb-1", "token");
        assertEquals(ApiStatus.NEED_REGISTRATION, unknown.status);
        // A needsRegistration answer holds no UserID, so the profile the client builds keeps id 0.
        assertEquals(0, ((UserProfile) unknown.data).id);
        // Registering with the same Facebook id links it, so the next Facebook login finds the
        // user.
        api.register(Api.registration("ada@example.org", "fb-1"));
        ApiResult known = api.facebookLogin("fb-1", "token");
        assertEquals(ApiStatus.API_TRUE, known.status);
        assertEquals("ada@example.org", ((UserProfile) known.data).email);
    }

    @Test
    public void addHistoryAnswersTheSavingsOfTheActionAndNeedsASession() {
        // Without a session the server answers invalidlogin, which addHistory reports as
        // INVALID_RESPONSE.
        assertEquals(ApiStatus.INVALID_RESPONSE, api.addHistory(1, 30000, 2f).status);
        UserProfile user = Api.logIn(context, "ada@example.org");
        ApiResult result = api.addHistory(1, 30000, 2f);
        assertEquals(ApiStatus.API_TRUE, result.status);
        List items = ((ProgressResult) result.data).progressItems;
        // All five savings factors of category 1 are nonzero, so five items come back. The first,
        // trees, is 2 × 0.017 = 0.034.
        assertEquals(5, items.size());
        ZWAProgressObj trees = (ZWAProgressObj) items.get(0);
        assertEquals(1, trees.type);
        assertEquals(user.id, trees.userId);
        assertEquals(0.034f, trees.quantity, 1e-6f);
        // The factors of category 4 are all zero, and zero savings are left out of the answer, so
        // the list is empty.
        assertEquals(0, ((ProgressResult) api.addHistory(4, 50000, 1f).data).progressItems.size());
    }

    @Test
    public void getHistoryListsTheUsersActionsWithTheirDates() {
        Api.logIn(context, "ada@example.org");
        api.addHistory(2, 20000, 3f);
        SavingsList list = (SavingsList) api.getHistory().data;
        assertEquals(1, list.items.size());
        SavingsRecord record = (SavingsRecord) list.items.get(0);
        assertEquals(2, record.category);
        assertEquals(20000, record.type);
        assertEquals(3f, record.amount, 0f);
        // The server writes the date to the second in the JVM's default zone, so the check allows
        // 5 seconds for that and for the call's duration.
        assertEquals(System.currentTimeMillis(), record.date.getTime(), 5000);
    }

    @Test
    public void getProgressSumsTheSavingsPerPeriod() {
        Api.logIn(context, "ada@example.org");
        // Category 5 saves only CO2, savings type 2, at 0.25 per unit, so the 2 and 4 recorded
        // give 0.5 + 1.0 = 1.5.
        api.addHistory(5, 40000, 2f);
        api.addHistory(5, 40000, 4f);
        ProgressData progress = (ProgressData) api.getProgress().data;
        // Both entries were just made, so they fall inside every rolling window, and each period
        // shows the same single sum. The entry's category of 2 is the savings type, not the action
        // category 5.
        for (List entries : new List[] { progress.dailyEntries, progress.weeklyEntries, progress.monthlyEntries, progress.yearlyEntries }) {
            assertEquals(1, entries.size());
            assertEquals(2, ((PeriodEntry) entries.get(0)).category);
            assertEquals(1.5f, ((PeriodEntry) entries.get(0)).amount, 1e-6f);
        }
    }

    @Test
    public void everyCallReportsANeededUpdate() throws Exception {
        server.stop();
        // The server checks the app version before the action and the session, so after this
        // restart each call reports NEED_UPDATE, even the calls that would otherwise fail for want
        // of a session.
        server = Api.start(5);
        assertEquals(ApiStatus.NEED_UPDATE, api.login("ada@example.org", "secret12").status);
        assertEquals(ApiStatus.NEED_UPDATE, api.register(Api.registration("ada@example.org", null)).status);
        assertEquals(ApiStatus.NEED_UPDATE, api.checkSession());
        assertEquals(ApiStatus.NEED_UPDATE, api.emailExists("ada@example.org"));
        assertEquals(ApiStatus.NEED_UPDATE, api.facebookLogin("fb-1", "token").status);
        assertEquals(ApiStatus.NEED_UPDATE, api.destroySession());
        assertEquals(ApiStatus.NEED_UPDATE, api.addHistory(1, 30000, 1f).status);
        assertEquals(ApiStatus.NEED_UPDATE, api.getHistory().status);
        assertEquals(ApiStatus.NEED_UPDATE, api.getProgress().status);
        // An update answer carries no progress, so the data stays null.
        assertNull(api.getProgress().data);
    }
}
