/*
 * Hosts the recycle action picker, adding a RecycleActionFragment on a fresh start. Its buttons
 * push quantity screens onto the back stack and extend the toolbar title through updateTitle.
 * Back, from the system or the up button, cancels the fragment's thumbnail tasks, restores the
 * plain title and lets the base class pop the back stack or close.
 */
package com.meldevia.actions.recycle;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.meldevia.loadtasks.ThumbnailLoadTask;
import com.meldevia.zerowasteappandroid.R;

import java.util.List;

public class AddRecycleActionActivity extends AppCompatActivity {

	private RecycleActionFragment recycleFragment;

	/**
	 * RecycleButtonClickListener calls this, so the title reads as the base title, then " - ",
	 * then the chosen action's title.
	 */
	protected void updateTitle(String subTitle) {
		getSupportActionBar().setTitle(getResources().getString(R.string.title_activity_add_recycle_action) + " - " + subTitle);
	}
	
	@Override
	public void onBackPressed() {
		// recycleFragment is assigned only on a fresh start, so after a recreation it stays null
		// and this loop is skipped.
		if (recycleFragment != null) {
			for (ThumbnailLoadTask task : (List<ThumbnailLoadTask>) recycleFragment.tasks) {
				task.cancel(true);
			}
		}
		getSupportActionBar().setTitle(getResources().getString(R.string.title_activity_add_recycle_action));
		super.onBackPressed();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_recycle_action);
		Toolbar tb = (Toolbar) findViewById(R.id.toolbar);
		if (tb != null) {
			setSupportActionBar(tb);
			
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			getSupportActionBar().setHomeButtonEnabled(true);
		}
		if (savedInstanceState == null) {
			recycleFragment = new RecycleActionFragment();
			getSupportFragmentManager().beginTransaction()
					.add(R.id.container, recycleFragment).commit();
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean ret = false;

		switch (item.getItemId()) {
		case android.R.id.home:
			onBackPressed();
			ret = true;
			break;
		default:
			ret = super.onOptionsItemSelected(item);
			break;
		}

		return ret;
	}
}
