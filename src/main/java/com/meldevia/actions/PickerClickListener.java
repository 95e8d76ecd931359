/*
 * Turns the picker's position into a quantity in litres, kilograms or plain count and records the
 * matching labels on the fragment. It then starts a NearbyLoadTask whose ActionResultCallback
 * handles the reply.
 */
package com.meldevia.actions;

import android.view.View;
import android.widget.NumberPicker;

import com.meldevia.callbacks.ApiResponseCallback;
import com.meldevia.loadtasks.NearbyLoadTask;
import com.meldevia.zerowasteappandroid.R;

class PickerClickListener implements View.OnClickListener
{
    final QuantitySelectionFragment fragment;
    final NumberPicker picker;
    final int unitSystem;

    PickerClickListener(QuantitySelectionFragment _fragment, NumberPicker _picker, int _unitSystem)
    {
        fragment = _fragment;
        picker = _picker;
        unitSystem = _unitSystem;
    }

    @Override
    public void onClick(View v)
    {
        int selectedIndex = picker.getValue();

        // The picker runs from 1, so its value is one more than the label index used below.
        fragment.selectedQuantity = selectedIndex;

        // Count units match neither branch and send the picker value unchanged.
        if(fragment.unit == R.string.unit_litres)
        {
            if(unitSystem == 9001)
            {
                // Gallons as the labels show them (value 1 is 0.10 gal), converted to litres.
                fragment.selectedQuantity = (float)(((10.0f + 5.0f*(fragment.selectedQuantity-1.0f))/100.0f)/0.26417);
            }
            else
            {
                // Metric labels step by 0.1 L, so value 5 becomes 0.5 litres.
                fragment.selectedQuantity = fragment.selectedQuantity/10.0f;
            }
        }
        else if(fragment.unit == R.string.unit_kilos)
        {
            if(unitSystem == 9001)
            {
                if(fragment.selectedQuantity < 16)
                {
                    // The first 15 values are ounces: value 8 becomes 8/35.274 ≈ 0.227 kg.
                    fragment.selectedQuantity = (float)(fragment.selectedQuantity/35.274);
                }
                else
                {
                    // From value 16 the labels are pounds, starting at 1.00 and stepping by 0.10.
                    // Value 26 is 2.00 lb, which gives 2/2.2046 ≈ 0.907 kg.
                    fragment.selectedQuantity = (float)((1+((fragment.selectedQuantity-16)/10))/2.2046);
                }
            }
            else
            {
                // Metric: value 1 is 100 g and each step adds 50 g, so value 19 gives
                // ((1+19)/2)/10 = 1.0 kg.
                fragment.selectedQuantity = ((1 + fragment.selectedQuantity)/2f)/10f;
            }
        }

        fragment.quantityText = fragment.valueLabels[selectedIndex-1];
        fragment.quantityTextSubtitle = fragment.unitLabels[selectedIndex-1];

        ApiResponseCallback actionCallback = new ActionResultCallback(fragment);
        new NearbyLoadTask(actionCallback, fragment.category, fragment.type, fragment.selectedQuantity).execute(fragment.getActivity());
    }
}
