/*
 * User tasks pass a bare ApiStatus here once their background work ends.
 */
package com.meldevia.callbacks;

import com.meldevia.zwaapi.ApiStatus;

public interface StatusCallback {
    void onStatus(ApiStatus status);
}
