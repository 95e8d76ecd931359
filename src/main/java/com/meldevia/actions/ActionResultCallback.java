/*
 * Handles the server's answer for a quantity chosen in QuantitySelectionFragment. On success it
 * hands the fragment's selection and the returned progress items to ActionAddedActivity and closes
 * the selection screen. Otherwise the fragment shows an error dialog.
 */
package com.meldevia.actions;

import android.content.Intent;

import com.google.android.gms.analytics.l;
import com.meldevia.callbacks.ApiResponseCallback;
import com.meldevia.zwaapi.ApiResult;
import com.meldevia.zwaapi.ApiStatus;
import com.meldevia.zwaapi.ProgressResult;

public class ActionResultCallback implements ApiResponseCallback {

    final QuantitySelectionFragment fragment;

    public ActionResultCallback(QuantitySelectionFragment _fragment)
    {
        fragment = _fragment;
    }

    @Override
    public void onResponse(ApiResult response) {

        if(response.status == ApiStatus.API_TRUE)
        {
            // data is cast without a check, so a successful response must carry a ProgressResult.
            ProgressResult resultObject = (ProgressResult)response.data;

            Intent progressIntent = new Intent(fragment.getActivity(), ActionAddedActivity.class);
            // These keys must match the ones ActionAddedFragment reads, and that screen refuses to
            // fill itself if any of them is missing.
            progressIntent.putExtra("materialType", fragment.materialType);
            progressIntent.putExtra("unit", fragment.unit);
            progressIntent.putExtra("quantityText", fragment.quantityText);
            progressIntent.putExtra("quantityTextSubtitle", fragment.quantityTextSubtitle);
            progressIntent.putExtra("category", fragment.category);
            progressIntent.putExtra("type", fragment.type);
            progressIntent.putExtra("selectedQuantity", fragment.selectedQuantity);

            progressIntent.putParcelableArrayListExtra("progressList", resultObject.progressItems);

            // Reports the added action through the fragment's tracker, tagged with the type number
            // and material name.
            fragment.tracker.send(new l()
                .a("ActionAdded")
                .b("Action-"+String.valueOf(fragment.type))
                .c(fragment.materialType)
                .a());

            fragment.startActivity(progressIntent);

            // Finishing the host removes the selection screen, so it is not left beneath the
            // confirmation screen.
            fragment.getActivity().finish();
        }
        else
        {
            fragment.showError(response.status);
        }
    }
}
