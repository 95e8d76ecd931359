/*
 * Outcome codes that ZwaApi calls return, alone or inside ApiResult.
 */
package com.meldevia.zwaapi;

public enum ApiStatus {
	NO_NETWORK,
	INVALID_RESPONSE,
	API_TRUE,
	API_FALSE,
	NEED_UPDATE,
	NEED_REGISTRATION
}
