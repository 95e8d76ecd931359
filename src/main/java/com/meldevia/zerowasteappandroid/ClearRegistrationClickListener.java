/*
 * Click handler that deletes the six stored user profile fields from the private "registration"
 * preferences, then opens the registration screen and finishes the login screen.
 */
package com.meldevia.zerowasteappandroid;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

class ClearRegistrationClickListener implements View.OnClickListener {

    final LoginActivity loginActivity;

    ClearRegistrationClickListener(LoginActivity loginActivity) {
        this.loginActivity = loginActivity;
    }

    @Override
    public void onClick(View v) {
        try {
            SharedPreferences settings = loginActivity.getSharedPreferences("registration", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();

            editor.remove("UserFbId");
            editor.remove("UserFirstName");
            editor.remove("UserLastName");
            editor.remove("UserBirthdate");
            editor.remove("UserEmail");
            editor.remove("UserGender");

            // commit() writes synchronously, so the removals are saved before the next screen is
            // launched.
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }

        Intent intent = new Intent(loginActivity.context, RegistrationActivity.class);
        loginActivity.startActivity(intent);
        loginActivity.finish();
    }
}
