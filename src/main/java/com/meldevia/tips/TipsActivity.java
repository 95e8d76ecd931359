/*
 * Shows one category of tips. TITLES and TEXTS are parallel arrays indexed by the intent's "type"
 * extra minus one, so type 1 picks the first pair and type 4 the last. The toolbar serves as the
 * action bar, with a fixed section title and an up arrow that acts like back.
 */
package com.meldevia.tips;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.TextView;

import com.meldevia.zerowasteappandroid.R;

/**
 * Shows the tips of one category: the "type" extra is 1 recycle, 2 reuse, 3 reduce or 4 compost.
 */
public class TipsActivity extends AppCompatActivity {

	private static final int[] TITLES = { R.string.tips_recycle_title, R.string.tips_reuse_title,
			R.string.tips_reduce_title, R.string.tips_compost_title };
	private static final int[] TEXTS = { R.string.tips_recycle_text, R.string.tips_reuse_text,
			R.string.tips_reduce_text, R.string.tips_compost_text };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tips);
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setTitle(getString(R.string.title_section4));
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);

		// A missing extra falls back to 1; a value outside 1 to 4 indexes past the arrays and
		// throws ArrayIndexOutOfBoundsException.
		int type = getIntent().getIntExtra("type", 1);
		((TextView) findViewById(R.id.tipsTitle)).setText(TITLES[type - 1]);
		((TextView) findViewById(R.id.tipsText)).setText(TEXTS[type - 1]);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The up arrow arrives as android.R.id.home; it is consumed here and sent through
		// onBackPressed, so it closes the screen like the back key.
		if (item.getItemId() == android.R.id.home) {
			onBackPressed();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
