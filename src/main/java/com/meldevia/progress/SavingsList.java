/*
 * Response payload carrying a plain list of items in its public field.
 */
package com.meldevia.progress;

import com.meldevia.zwaapi.ApiPayload;

import java.util.List;

public class SavingsList implements ApiPayload {
    public List items;
}
