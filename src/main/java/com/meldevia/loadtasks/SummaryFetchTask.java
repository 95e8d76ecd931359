/*
 * Loads the user's progress with ZwaApi.getProgress on a background thread and delivers the
 * ApiResult to the callback on the main thread unless the task was cancelled. Execute it with a
 * Context first. When the device is offline no request is made, and a fresh ApiResult with status
 * NO_NETWORK is delivered instead.
 */
package com.meldevia.loadtasks;

import android.content.Context;
import android.os.AsyncTask;

import com.meldevia.callbacks.ApiResponseCallback;
import com.meldevia.network.NetworkChecker;
import com.meldevia.zwaapi.ApiResult;
import com.meldevia.zwaapi.ApiStatus;
import com.meldevia.zwaapi.ZwaApi;

public class SummaryFetchTask extends AsyncTask<Object, Void, ApiResult> {
    private final ApiResponseCallback callback;

    public SummaryFetchTask(ApiResponseCallback callbackA) {
        callback = callbackA;
    }

    @Override
    protected ApiResult doInBackground(Object... info) {
        return fetchSummary(info);
    }

    protected ApiResult fetchSummary(Object... info) {
        ApiResult result;
        if (NetworkChecker.isOffline((Context) info[0])) {
            result = new ApiResult();
            result.status = ApiStatus.NO_NETWORK;
        } else {
            result = new ZwaApi((Context) info[0]).getProgress();
        }
        return result;
    }

    @Override
    protected void onPostExecute(ApiResult result) {
        onSummaryResult(result);
    }

    protected void onSummaryResult(ApiResult result) {
        if (!this.isCancelled()) callback.onResponse(result);
    }
}
