package com.meldevia.testing;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.FacebookSdk;
import com.meldevia.zerowasteappandroid.HomeActivity;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/** Test helper: Home as the user reaches it, and the texts of a list's rows. */
public final class Screens {
    private Screens() { }

    /** Home (opened on My progress), then the given section. */
    public static HomeActivity home(int section) {
        FacebookSdk.setExecutor(r -> { });
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        if (section != 1) {
            home.selectItem(section);
        }
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    /** Each row of the list, bound afresh, as the texts of its text views joined by " | ". */
    public static List<String> rows(RecyclerView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            rows.add(String.join(" | ", texts(row(list, i).itemView, new ArrayList<>())));
        }
        return rows;
    }

    public static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(holder, position);
        return holder;
    }

    private static List<String> texts(View view, List<String> into) {
        if (view instanceof TextView) {
            into.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts(((ViewGroup) view).getChildAt(i), into);
        }
        return into;
    }
}
