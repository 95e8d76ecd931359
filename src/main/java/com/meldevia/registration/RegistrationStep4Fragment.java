/*
 * Fourth step, choosing a country from a spinner and typing a city. The spinner list is rebuilt on
 * each view creation from the available locales: one entry per distinct country display name,
 * sorted, with a prompt row in front. countryCodes maps each entry to its three-letter ISO code.
 * CountryClickListener reads that code, along with the selected position, when the user continues.
 */
package com.meldevia.registration;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import com.meldevia.zerowasteappandroid.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;
import java.util.Locale;
import java.util.MissingResourceException;

/**
 * 
 * The fragment that contains location information (country) of the user part
 * and its inputs
 * 
 */
public class RegistrationStep4Fragment extends RegistrationStepFragment {

	Spinner countrySpinner;
	EditText cityField;
	/**
	 * Keys are display names and values are three-letter codes; the prompt row maps to an empty
	 * string.
	 */
	Hashtable countryCodes;

	UserRegistration registrationData;

	public static RegistrationStep4Fragment newInstance(
			UserRegistration registrationData) {
		RegistrationStep4Fragment fragment = new RegistrationStep4Fragment();
		fragment.setRegistrationData(registrationData);
		return fragment;
	}

	private void setupViews(View view) {
		Button button = (Button) view.findViewById(R.id.button_step4);
		button.setOnClickListener(new CountryClickListener(this));
	}

	private void populateCountries(View view) {

		// obtain country spinner reference
		countrySpinner = (Spinner) view
				.findViewById(R.id.spinnerSelectCountry);

		// Many locales share a country and some name none, so the names are filtered and
		// deduplicated below.
		Locale[] localeList = Locale.getAvailableLocales();
		ArrayList<String> countries = new ArrayList<String>();

		countryCodes = new Hashtable();

		for (Locale loc : localeList) {
			try {

				String name = loc.getDisplayCountry();
				// getISO3Country throws MissingResourceException when no three-letter code exists;
				// that locale is then skipped and the loop goes on.
				String cCode = loc.getISO3Country();

				// Blank names come from locales without a country; the contains check keeps the
				// first code met for each name.
				if (name.trim().length() > 0 && !countries.contains(name)) {
					countries.add(name);

					countryCodes.put(name, cCode);
				}
			}
			// handle the exception
			catch (MissingResourceException e) {
				e.printStackTrace();
			}
		}

		// Sorting before inserting the prompt keeps the prompt at index 0.
		Collections.sort(countries);

		countries.add(0, getResources()
				.getString(R.string.country));

		// Mapping the prompt to an empty code makes CountryClickListener reject it.
		countryCodes.put(countries.get(0), "");

		// Create an ArrayAdapter using the country list and a default spinner
		// layout
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(),
				android.R.layout.simple_spinner_item, countries);
		// Specify the layout to use when the list of choices appears
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		// Apply the adapter to the spinner
		countrySpinner.setAdapter(adapter);

		countrySpinner.setSelection(0);

	}

	private void setRegistrationData(UserRegistration registrationData) {
		this.registrationData = registrationData;
	}

	@Override
	public int getStepNumber() {
		return 4;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.fragment_registrationstep4,
				container, false);
		setupViews(view);

		// Must run before the restore below, because it creates countrySpinner and its adapter.
		populateCountries(view);

		cityField = (EditText) view.findViewById(R.id.registration_city);

		if (registrationData.city != null && registrationData.city.length() > 0)
			cityField.setText(registrationData.city);

		// Restores the saved index only when a country code was stored; the index points into this
		// rebuilt list, so it matches only while the list keeps the same order.
		if (registrationData.countryCode != null && registrationData.countryCode.length() > 0)
			countrySpinner.setSelection(registrationData.countryPosition);

		return view;
	}

}
