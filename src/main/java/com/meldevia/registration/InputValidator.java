/*
 * Checks registration input and returns numeric codes, where 1 means valid and any other number
 * names the broken rule. The email, password and name checks return a single code for the first
 * rule that fails. validateBirthdate instead collects every broken rule in a list and adds 1 only
 * when that list is empty.
 */
package com.meldevia.registration;

import android.text.TextUtils;
import android.util.Patterns;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

class InputValidator {
    public static int baseErrorCode = 906;

    public static int validateEmail(String email) {
        if (TextUtils.isEmpty(email) || !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            return 907;
        }
        return 1;
    }

    public static int validatePassword(String passwordA, String emailA) {
        int passwdLength = passwordA.length();
        // Length is tested before equality with the email, so a five-letter password equal to the
        // email reports 903, not 901.
        if (passwdLength < 6) {
            return 903;
        } else if (emailA.equals(passwordA)) {
            return 901;
        } else if (passwdLength > 32) {
            return 902;
        } else {
            return 1;
        }
    }

    public static List validateBirthdate(int dayA, int monthA, int yearA) {
        List errors = new ArrayList();
        if (dayA < 1 || dayA > 31) {
            errors.add(908);
        }
        if (monthA < 1 || monthA > 12) {
            errors.add(909);
        }
        Calendar now = Calendar.getInstance();
        int currentYear = now.get(Calendar.YEAR);
        // With current year Y, a birth year of Y-5 passes and Y-4 adds 910.
        if (yearA < 1890
                || yearA > currentYear -5) {
            errors.add(910);
        }
        // Built without zero padding. Parse checks still run after range errors, so day 32 adds
        // both 908 and 911.
        String currentDate = yearA + "-" + monthA + "-" + dayA;
        SimpleDateFormat parser = new SimpleDateFormat("yyyy-MM-dd");
        parser.setLenient(false); // disables "fix" of non-existing days, in case you would like to check invalid input for date: 2030-02-31
        if (parser.parse(currentDate, new ParsePosition(0)) == null) {
            errors.add(911);
        }
        if (errors.size() == 0) errors.add(1);
        return errors;
    }

    public static int validateName(String fnameA) {
        if (fnameA.length() > 50) {
            return 904;
        } else if (fnameA.length() < 2) {
            return 905;
        } else {
            return 1;
        }
    }
}
