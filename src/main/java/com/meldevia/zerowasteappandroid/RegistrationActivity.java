/*
 * Runs the multi-step sign-up flow: onCreate prefills a UserRegistration from the "registration"
 * preferences and shows step 1, later steps arrive through showFragment, and back navigation walks
 * the fragment back stack. The currentStep counter is set by showFragment and lowered by each back
 * move, and it decides whether back asks to discard the data. The activity also sends its name to
 * a tracker built from the global_tracker configuration.
 */
package com.meldevia.zerowasteappandroid;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.meldevia.registration.RegistrationStep1Fragment;
import com.meldevia.registration.RegistrationStepFragment;
import com.meldevia.registration.UserRegistration;

public class RegistrationActivity extends android.support.v7.app.AppCompatActivity {

    Tracker tracker;
    /**
     * Step number of the fragment on screen; step 1, added in onCreate, is shown first.
     */
    private int currentStep = 1;

    /**
     * Calls the base back handling directly, bypassing the discard prompt in the override below,
     * so the fragment back stack is popped or the activity finishes.
     */
    void goBack()
    {
        super.onBackPressed();
    }

    /**
     * Each step is added to the back stack, so a back move brings back the previous step; the
     * counter takes the new fragment's own step number rather than counting up.
     */
    public void showFragment(RegistrationStepFragment fragment)
    {
        currentStep = fragment.getStepNumber();
        getSupportFragmentManager().beginTransaction()
            .replace(R.id.registrationContainer, fragment)
            .addToBackStack(null)
            .commit();
    }

    @Override
    public void onBackPressed()
    {
        // Only on step 1 does back ask before discarding. From step 3, for example, the counter
        // drops to 2 and step 3's transaction is popped.
        if(currentStep != 0 && currentStep == 1)
        {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getResources().getString(R.string.discard_registration_data));
            builder
                .setMessage(getResources().getString(R.string.discard_registration_data_message))
                .setCancelable(false)
                .setNegativeButton(getResources().getString(R.string.no), new CancelDialogClickListener(this))
                .setPositiveButton(getResources().getString(R.string.yes), new DiscardRegistrationClickListener(this));
            AlertDialog dialog = builder.create();
            dialog.show();
        }
        else
        {
            currentStep--;
            goBack();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration);

        Toolbar toolbar = (Toolbar) findViewById(R.id.registrationToolbar);
        toolbar.setTitle(R.string.title_activity_registration);

        if(toolbar != null)
        {
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }

        tracker = GoogleAnalytics.getInstance(this).newTracker(R.xml.global_tracker);
        tracker.a("RegistrationActivity");

        UserRegistration user = new UserRegistration();

        // Each field defaults to "-1" when absent; both that value and the literal text "null"
        // leave the matching UserRegistration field unset.
        SharedPreferences prefs = getSharedPreferences("registration", MODE_PRIVATE);

        String faceBookId = prefs.getString("UserFbId", "-1");
        String firstName = prefs.getString("UserFirstName", "-1");
        String lastName = prefs.getString("UserLastName", "-1");
        String birthDate = prefs.getString("UserBirthdate", "-1");
        String email = prefs.getString("UserEmail", "-1");
        String gender = prefs.getString("UserGender", "-1");

        if(!faceBookId.equals("-1"))
        {
            if(!faceBookId.equals("null"))
            {
                user.facebookId = faceBookId;
            }
        }

        if(!firstName.equals("-1"))
        {
            if(!firstName.equals("null"))
            {
                user.firstName = firstName;
            }
        }

        if(!lastName.equals("-1"))
        {
            if(!lastName.equals("null"))
            {
                user.lastName = lastName;
            }
        }

        if(!birthDate.equals("-1"))
        {
            if(!birthDate.equals("null"))
            {
                try
                {
                    // The first three slash-separated pieces become day, month and year. A failure
                    // partway keeps the pieces already parsed, so the day can be set while the
                    // month is not.
                    String[] pieces = birthDate.split("/");
                    user.birthDay = Integer.parseInt(pieces[0]);
                    user.birthMonth = Integer.parseInt(pieces[1]);
                    user.birthYear = Integer.parseInt(pieces[2]);
                }
                catch(Exception e)
                {
                    // A malformed birthdate is ignored.
                }
            }
        }

        if(!email.equals("-1"))
        {
            if(!email.equals("null"))
            {
                user.email = email;
            }
        }

        if(!gender.equals("-1"))
        {
            if(!gender.equals("null"))
            {
                user.gender = gender.charAt(0);
            }
        }

        // Only on a fresh start; after recreation the fragment manager restores the current step
        // itself, and adding step 1 again would put a second fragment in the container.
        if (savedInstanceState == null)
        {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.registrationContainer, RegistrationStep1Fragment.newInstance(user))
                    .commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();

        // The toolbar's up arrow goes back directly, without the discard prompt.
        if (id == android.R.id.home) {
            currentStep--;
            goBack();
        }

        return super.onOptionsItemSelected(item);
    }

}
