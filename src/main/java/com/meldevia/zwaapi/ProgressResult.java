package com.meldevia.zwaapi;

import java.util.ArrayList;

/**
 * Contains progress data based on user.
 * Implements ApiPayload for payload result inside ApiResult
 */
public class ProgressResult implements ApiPayload {
	/**
	 * Contains progress items with objects for each category.
	 */
	public ArrayList progressItems;
}
