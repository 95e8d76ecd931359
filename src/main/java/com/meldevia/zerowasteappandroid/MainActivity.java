package com.meldevia.zerowasteappandroid;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.meldevia.usertasks.SessionCheckTask;

/**
 * Launcher: shows the splash and asks the API whether the stored session is still active.
 */
public class MainActivity extends AppCompatActivity {

    Context context;
    /**
     * When the splash appeared; SplashResultCallback keeps it up for at least 2.5 s from here.
     */
    long startTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        context = this;
        startTime = System.currentTimeMillis();

        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.container, new MainFragment()).commit();
        }

        new SessionCheckTask(new SplashResultCallback(this)).execute(context);
    }
}
