package com.meldevia.zwaapi;

/**
 * Contains the result of the api call. 
 * The status indicates either a general error state
 * or something from API like a API_TRUE from user login etc.
 * The data depends on the action from api and can be null.
 */
public class ApiResult {

	/**
	 * Status based on the executed api call with values like
	 * failure, success etc. 
	 */
	public ApiStatus status;
	
	/**
	 * Data of the executed api call. This Payload should implement
	 * the ApiPayload interface.
	 */
	public ApiPayload data;

}
