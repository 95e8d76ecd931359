package com.meldevia.zwaapi;

/**
 * Discribes the attached data of an api call for ApiResult.
 * This should implement any object which is related to the
 * issued api call. For example UserProfile.
 */
public interface ApiPayload {
	
}
