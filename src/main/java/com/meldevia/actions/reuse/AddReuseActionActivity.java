package com.meldevia.actions.reuse;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.meldevia.loadtasks.ThumbnailLoadTask;
import com.meldevia.zerowasteappandroid.R;

import java.util.List;

/**
 * Activity to host the reuse action fragment.
 * 
 */
public class AddReuseActionActivity extends AppCompatActivity {
	/**
	 * Only assigned on first creation, so after the activity is recreated from saved state this
	 * stays null and back presses cancel no thumbnail tasks.
	 */
	private AddReuseActionFragment fragment;

	/**
	 * Shows the activity title followed by the given string in the action bar.
	 * 
	 * @param str The text appended to the activity title.
	 */
	void updateSubtitle(String str) {
		getSupportActionBar()
				.setTitle(getResources()
						.getString(R.string.title_activity_add_reuse_action)
						+ " - " + str);
	}

	/**
	 * Called when the "back" button is pressed.
	 */
	@Override
	public void onBackPressed() {
		// Null when the activity was restored from saved state, since onCreate skips creating the
		// fragment then.
		if (fragment != null) {
			for (ThumbnailLoadTask task : (List<ThumbnailLoadTask>) fragment.loadTasks) {
				task.cancel(true);
			}
		}
		// Drops the subtitle set by updateSubtitle, so the title is correct when the quantity
		// screen is popped.
		getSupportActionBar().setTitle(
				getResources().getString(
						R.string.title_activity_add_reuse_action));
		super.onBackPressed();
	}

	/**
	 * Called when the activity is created.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_reuse_action);

		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		if (toolbar != null) {
			setSupportActionBar(toolbar);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			getSupportActionBar().setHomeButtonEnabled(true);
		}

		// On recreation the fragment manager restores the existing fragment, so adding another
		// here would stack a second copy in the container.
		if (savedInstanceState == null) {
			fragment = new AddReuseActionFragment();
			getSupportFragmentManager().beginTransaction().add(R.id.container, fragment).commit();
		}
	}

	/**
	 * Called when an item in the actionbar/optionsmenu has been selected.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			// Routes the toolbar home button through the same cancellation and title reset as the
			// back key.
			onBackPressed();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
