package com.meldevia.loadtasks;

import android.content.Context;
import android.os.AsyncTask;

import com.meldevia.callbacks.ApiResponseCallback;
import com.meldevia.network.NetworkChecker;
import com.meldevia.zwaapi.ApiResult;
import com.meldevia.zwaapi.ApiStatus;
import com.meldevia.zwaapi.ZwaApi;

/**
 * Page number, page size and distance are fixed per task and passed to addHistory. Execute with a
 * Context.
 */
public class NearbyLoadTask extends AsyncTask<Object, Void, ApiResult> {
    private final ApiResponseCallback callback;
    private final int pageNumber;
    private final int pageSize;
    private final float distance;

    public NearbyLoadTask(ApiResponseCallback callbackA, int nparPageNumber, int nparPageSize, float npardistance) {
        callback = callbackA;
        pageNumber = nparPageNumber;
        pageSize = nparPageSize;
        distance = npardistance;
    }

    @Override
    protected ApiResult doInBackground(Object... info) {
        return fetchNearby(info);
    }

    protected ApiResult fetchNearby(Object... info) {
        ApiResult result;
        if (NetworkChecker.isOffline((Context) info[0])) {
            // The offline result carries only the NO_NETWORK status, so callers must check the
            // status before reading data.
            result = new ApiResult();
            result.status = ApiStatus.NO_NETWORK;
        } else {
            result = new ZwaApi((Context) info[0]).addHistory(pageNumber,pageSize,distance);
        }
        return result;
    }

    @Override
    protected void onPostExecute(ApiResult result) {
        onNearbyResult(result);
    }

    protected void onNearbyResult(ApiResult result) {
        // Skips the callback once cancelled, so a closed screen is not updated.
        if (!this.isCancelled()) callback.onResponse(result);
    }
}
