/*
 * Posts one history entry with ZwaApi.addHistory on a background thread and returns the server's
 * ApiResult to the callback on the main thread. An offline device skips the request and gets a
 * fresh ApiResult with status NO_NETWORK. The entry values sit in final fields and an AsyncTask
 * can be executed only once, so each new entry needs a new task.
 */
package com.meldevia.loadtasks;

import android.content.Context;
import android.os.AsyncTask;

import com.meldevia.callbacks.ApiResponseCallback;
import com.meldevia.network.NetworkChecker;
import com.meldevia.zwaapi.ApiResult;
import com.meldevia.zwaapi.ApiStatus;
import com.meldevia.zwaapi.ZwaApi;

/**
 * Category, type and quantity are fixed per task and passed to addHistory. Execute with a
 * Context.
 */
public class NearbyLoadTask extends AsyncTask<Object, Void, ApiResult> {
    private final ApiResponseCallback callback;
    private final int category;
    private final int type;
    private final float quantity;

    public NearbyLoadTask(ApiResponseCallback callbackA, int categoryA, int typeA, float quantityA) {
        callback = callbackA;
        category = categoryA;
        type = typeA;
        quantity = quantityA;
    }

    @Override
    protected ApiResult doInBackground(Object... info) {
        return addHistory(info);
    }

    protected ApiResult addHistory(Object... info) {
        ApiResult result;
        // info[0] is cast to Context both for the network check and for building the ZwaApi.
        if (NetworkChecker.isOffline((Context) info[0])) {
            result = new ApiResult();
            result.status = ApiStatus.NO_NETWORK;
        } else {
            result = new ZwaApi((Context) info[0]).addHistory(category,type,quantity);
        }
        return result;
    }

    @Override
    protected void onPostExecute(ApiResult result) {
        onHistoryAdded(result);
    }

    protected void onHistoryAdded(ApiResult result) {
        if (!this.isCancelled()) callback.onResponse(result);
    }
}
