/*
 * Opens the screen for logging a dispose action. It sets up the toolbar with an up button, which
 * is routed to onBackPressed. On a fresh start only, it adds a QuantitySelectionFragment to
 * R.id.container with the dispose image, the title, the kilo unit, the values 4 and 50000, and an
 * equivalence text. That text is imperial only when the application's unit system is 9001, and
 * metric for any other value.
 */
package com.meldevia.actions.dispose;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.meldevia.actions.QuantitySelectionFragment;
import com.meldevia.zerowasteappandroid.R;
import com.meldevia.zerowasteappandroid.MeldeVia;

public class AddDisposeActionActivity extends AppCompatActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_dispose_action);
		Toolbar tb = (Toolbar) findViewById(R.id.toolbar);
		if (tb != null) {
			setSupportActionBar(tb);
			
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			getSupportActionBar().setHomeButtonEnabled(true);
		}
		// On recreation the fragment manager restores the fragment that was already added, so
		// adding it again here would stack a second copy.
		if (savedInstanceState == null) {
			// Reference to the global unit system, 9001 denotes the imperial system
			MeldeVia app = (MeldeVia)getApplication();
			int metricCommentResource = (app.getUnitSystem() == 9001 ? R.string.dispose_imperial_equivalence : R.string.dispose_metric_equivalence);
			
			getSupportFragmentManager().beginTransaction().add(R.id.container, 
					QuantitySelectionFragment.newInstance(
						R.drawable.dispose_image_2,
						getResources().getString(R.string.title_activity_add_dispose_action), 
						R.string.unit_kilos, 4, 50000, metricCommentResource)
					).commit();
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
