/*
 * Load tasks pass their full ApiResult here from onPostExecute, on the main thread.
 */
package com.meldevia.callbacks;

import com.meldevia.zwaapi.ApiResult;

public interface ApiResponseCallback {
    void onResponse(ApiResult result);
}
