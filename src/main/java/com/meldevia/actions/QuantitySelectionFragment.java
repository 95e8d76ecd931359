/*
 * Lets the user pick how much of one material an action covers. newInstance packs the material,
 * unit, category, type and image into arguments, and onCreate unpacks them and creates the
 * tracker. onCreateView builds picker labels for the unit and attaches MeasureLayoutListener and
 * PickerClickListener. The package-private fields are state shared with those listeners and
 * ActionResultCallback: the picker button writes the chosen quantity and labels and sends the
 * request, and the callback either forwards them or calls showError.
 */
package com.meldevia.actions;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.res.ResourcesCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.l;
import com.google.android.gms.analytics.Tracker;
import com.meldevia.zerowasteappandroid.R;
import com.meldevia.zerowasteappandroid.MeldeVia;
import com.meldevia.zwaapi.ApiStatus;

public class QuantitySelectionFragment extends Fragment {

    /**
     * Indexed by picker value minus one; filled in onCreateView and read by PickerClickListener.
     */
    String[] valueLabels;
    String[] unitLabels;
    String materialType;
    /**
     * A string resource id, compared with unit_litres and unit_kilos to choose the label set and
     * the conversion. Any other id is treated as a count.
     */
    int unit;
    int category;
    int type;
    /**
     * Written by PickerClickListener in litres, kilograms or count, and read by
     * ActionResultCallback.
     */
    float selectedQuantity;
    String quantityText;
    String quantityTextSubtitle;
    Tracker tracker;
    private int imageResource;
    private int subtitleResource;

    /**
     * Arguments survive fragment recreation, so the values passed here come back in onCreate.
     */
    public static QuantitySelectionFragment newInstance(int imageResource, String materialType, int unit, int category, int type, int subtitleResource)
    {
        QuantitySelectionFragment fragment = new QuantitySelectionFragment();
        Bundle args = new Bundle();
        args.putInt("imageResource", imageResource);
        args.putString("materialType", materialType);
        args.putInt("unit", unit);
        args.putInt("category", category);
        args.putInt("type", type);
        args.putInt("subtitleResource", subtitleResource);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Maps the request status to a message, reports it under "QuantitySelection", and shows a
     * dialog that only its Close button can dismiss, because it is not cancelable. Any status
     * without its own branch, including API_TRUE if passed, gets the unknown-error text.
     */
    void showError(ApiStatus errorResult)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getResources().getString(R.string.title_error));
        String errorMessage;

        if(errorResult == ApiStatus.NO_NETWORK)
        {
            tracker.send(new l()
                .a("Error")
                .b("QuantitySelection")
                .c("NoNetwork")
                .a());

            errorMessage = getResources().getString(R.string.no_network_error);
        }
        else if(errorResult == ApiStatus.INVALID_RESPONSE)
        {
            tracker.send(new l()
                .a("Error")
                .b("QuantitySelection")
                .c("InvalidResponse")
                .a());

            errorMessage = getResources().getString(R.string.invalid_response_error);
        }
        else if(errorResult == ApiStatus.NEED_UPDATE)
        {
            tracker.send(new l()
                .a("Error")
                .b("QuantitySelection")
                .c("NeedUpdate")
                .a());

            errorMessage = getResources().getString(R.string.need_update_error);
        }
        else
        {
            tracker.send(new l()
                .a("Error")
                .b("QuantitySelection")
                .c("UnknownError")
                .a());

            errorMessage = getResources().getString(R.string.unknown_error);
        }

        builder.setMessage(errorMessage)
               .setCancelable(false)
               .setNeutralButton(getResources().getString(R.string.close), new CancelDialogListener(this));

        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        View rootView = inflater.inflate(R.layout.fragment_quantity_selection, container, false);

        ImageView img1 = (ImageView) rootView.findViewById(R.id.img1);
        img1.setImageDrawable(ResourcesCompat.getDrawable(getResources(), imageResource, null));

        TextView materialTypeLabel = (TextView) rootView.findViewById(R.id.materialType);
        materialTypeLabel.setText(materialType);

        TextView typeSubtitle = (TextView) rootView.findViewById(R.id.typeSubtitle);

        // A subtitleResource of 0, which is also the value when arguments are missing, hides the
        // subtitle.
        if(subtitleResource > 0)
        {
            typeSubtitle.setText(getResources().getString(subtitleResource));
            typeSubtitle.setVisibility(View.VISIBLE);
        }
        else
        {
            typeSubtitle.setVisibility(View.GONE);
        }

        // 9001 selects US units (gallons, ounces, pounds)
        int unitSystem = ((MeldeVia)(getActivity().getApplication())).getUnitSystem();

        ViewTreeObserver viewTreeObserver = rootView.getViewTreeObserver();

        // The label's margin depends on the image's measured size, which is known only after
        // layout; hence the listener.
        viewTreeObserver.addOnGlobalLayoutListener(new MeasureLayoutListener(this, img1, materialTypeLabel, rootView));

        NumberPicker picker = (NumberPicker) rootView.findViewById(R.id.numberPicker1);

        String[] pickerVals;

        // Each label array's length equals max - min + 1 of the range set here, since the picker
        // needs one display string per value.
        if(unit == R.string.unit_litres)
        {
            picker.setMinValue(1);
            picker.setMaxValue(100);
            pickerVals = new String[100];
            valueLabels = new String[100];
            unitLabels = new String[100];

            if(unitSystem == 9001)
            {
                String unitName = getResources().getString(R.string.unit_gallons_short);

                for (float i = 0; i < 100; i++)
                {
                    // Gallon labels start at 0.10 and step by 0.05, so index 0 is 0.10 and index
                    // 99 is 5.05. %.02f uses the default locale, so the decimal separator may be a
                    // comma.
                    pickerVals[(int)i] = String.format("%.02f", (5.0f * i + 10.0f) / 100.0f) + " " + unitName;
                    valueLabels[(int)i] = pickerVals[(int)i];
                    unitLabels[(int)i] = getResources().getString(R.string.saved);
                }
            }
            else
            {
                String unitName = getResources().getString(R.string.unit_litres_short);

                for (float i = 0; i < 100; i++)
                {
                    // Litre labels run from 0.10 to 10.00 in steps of 0.10.
                    pickerVals[(int)i] = String.format("%.02f", ((1f + i) / 10f)) + " " + unitName;
                    valueLabels[(int)i] = pickerVals[(int)i];
                    unitLabels[(int)i] = getResources().getString(R.string.saved);
                }
            }

            picker.setDisplayedValues(pickerVals);
        }
        else if(unit == R.string.unit_kilos)
        {
            picker.setMinValue(1);
            // 199 values cover both scales. US units give 15 ounce entries, then pounds from 1.00
            // to 19.30; metric gives 18 gram entries, then kilograms from 1.00 to 10.00.
            picker.setMaxValue(199);
            pickerVals = new String[199];
            valueLabels = new String[199];
            unitLabels = new String[199];

            String gramsName = getResources().getString(R.string.unit_grams_short);
            String kilosName = getResources().getString(R.string.unit_kilos_short);
            String ouncesName = getResources().getString(R.string.unit_ounces_short);
            String poundsName = getResources().getString(R.string.unit_pounds_short);


            for (float i = 0; i < 199; i++)
            {
                StringBuilder nextBuilder = new StringBuilder();

                if(unitSystem == 9001)
                {
                    if(i < 15)
                    {
                        // Indices 0 to 14 show 1 to 15 ounces. Index 15 starts pounds at 1.00, and
                        // each later step adds 0.10 lb.
                        nextBuilder.append(String.valueOf((int)(i+1))).append(" ").append(ouncesName);
                    }
                    else
                    {
                        float val = ((i-15)/10)+1;
                        nextBuilder.append(String.format("%.02f", val)).append(" ").append(poundsName);
                    }
                }
                else
                {
                    if(i < 18)
                    {
                        // i is a float, so i/2 keeps halves: index 0 is 100 g, index 1 is 150 g
                        // and index 17 is 950 g.
                        float val = ((i/2) + 1)*100;
                        nextBuilder.append(String.valueOf((int)val)).append(" ").append(gramsName);
                    }
                    else
                    {
                        // Index 18 gives 1.00 kg, index 19 gives 1.05 and index 198 gives 10.00.
                        float val = ((i/2)+1)/10;

                        nextBuilder.append(String.format("%.02f", val)).append(" ").append(kilosName);
                    }
                }

                pickerVals[(int)i] = nextBuilder.toString();

                valueLabels[(int)i] = pickerVals[(int)i];
                // Every weight and volume entry shares the same "saved" subtitle, which
                // ActionAddedFragment shows under the quantity.
                unitLabels[(int)i] = getResources().getString(R.string.saved);
            }

            picker.setDisplayedValues(pickerVals);
        }
        else
        {
            picker.setMinValue(1);
            picker.setMaxValue(100);
            pickerVals = new String[100];
            valueLabels = new String[100];
            unitLabels = new String[100];

            for(int i=0;i<100;i++)
            {
                valueLabels[i] = String.valueOf(i+1);

                // The first entry pairs its number with unit_unit_1 and the rest with unit_unit,
                // for example "1 <unit_unit_1>" and "2 <unit_unit>".
                if(i == 0)
                {
                    unitLabels[i] = getResources().getString(R.string.unit_unit_1);
                }
                else
                {
                    unitLabels[i] = getResources().getString(R.string.unit_unit);
                }

                pickerVals[i] = valueLabels[i] + " " + unitLabels[i];
            }

            picker.setDisplayedValues(pickerVals);
        }

        // Scrolling stops at 1 or at the maximum instead of wrapping round to the other end.
        picker.setWrapSelectorWheel(false);

        Button pickerButton = (Button)rootView.findViewById(R.id.button);

        // unitSystem is passed so the listener converts the picked value with the same unit
        // system that built the labels.
        pickerButton.setOnClickListener(new PickerClickListener(this, picker, unitSystem));

        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // onCreate runs before onCreateView, so these fields are set by the time the views are
        // built. Without arguments they keep 0 or null.
        if (getArguments() != null)
        {
            imageResource = getArguments().getInt("imageResource");
            materialType = getArguments().getString("materialType");
            unit = getArguments().getInt("unit");
            category = getArguments().getInt("category");
            type = getArguments().getInt("type");
            subtitleResource = getArguments().getInt("subtitleResource");
        }

        // Created here, before any button press can lead to showError, which reports through it.
        tracker = GoogleAnalytics.getInstance(getActivity()).newTracker(R.xml.global_tracker);

        tracker.a("QuantitySelectionFragment");
    }
}
