/*
 * Login screen with email login, Facebook login and a way into registration. Each button hands off
 * to a listener object built with this activity. Facebook login goes through the SDK's
 * LoginButton: callbackManager ties it to FacebookLoginCallback, and onActivityResult must pass
 * results back to that manager. Leaving with back takes two presses within two seconds, as on the
 * home screen.
 */
package com.meldevia.zerowasteappandroid;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.facebook.CallbackManager;
import com.facebook.FacebookSdk;
import com.facebook.login.widget.LoginButton;

/**
 * Email and Facebook login, and the way to registration.
 */
public class LoginActivity extends AppCompatActivity {

    /**
     * Kept as a field so showError and the back-press toast can use the activity as their Context.
     */
    Context context;
    Resources resources;
    EditText emailInput;
    EditText passwordInput;
    View loginLayout;
    View loadingLayout;
    /**
     * Set by the first back press; a second one within two seconds leaves.
     */
    boolean loginBusy = false;
    CallbackManager callbackManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FacebookSdk.sdkInitialize(getApplicationContext());
        setContentView(R.layout.activity_login);
        context = this;
        resources = getResources();

        emailInput = (EditText) findViewById(R.id.loginEmail);
        passwordInput = (EditText) findViewById(R.id.loginPassword);
        loginLayout = findViewById(R.id.loginLayout);
        loadingLayout = findViewById(R.id.loadingLayout);
        // The listener runs on every global layout pass of the loading layout for as long as it
        // stays registered.
        loadingLayout.getViewTreeObserver().addOnGlobalLayoutListener(new LoadingTextLayoutListener(this));

        findViewById(R.id.loginButton).setOnClickListener(new LoginClickListener(this));
        findViewById(R.id.registerButton).setOnClickListener(new ClearRegistrationClickListener(this));

        // The SDK's own button stays hidden; the app's button forwards to it.
        callbackManager = CallbackManager.Factory.create();
        LoginButton facebookLoginButton = (LoginButton) findViewById(R.id.facebookLoginButton);
        // The callback must be registered on the same callbackManager that onActivityResult feeds,
        // or login results are lost.
        facebookLoginButton.registerCallback(callbackManager, new FacebookLoginCallback(this));
        findViewById(R.id.facebookButton).setOnClickListener(new LoginButtonClickListener(this, facebookLoginButton));
    }

    void showError(String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without this forwarding, the result of the Facebook login activity never reaches
        // FacebookLoginCallback.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        if (loginBusy) {
            super.onBackPressed();
            return;
        }
        loginBusy = true;
        Toast.makeText(context, resources.getString(R.string.press_back_again), Toast.LENGTH_SHORT).show();
        // ClearLoginBusyRunnable runs on this thread's Looper after 2000 ms; until then a second
        // back press leaves the screen.
        new Handler().postDelayed(new ClearLoginBusyRunnable(this), 2000);
    }
}
