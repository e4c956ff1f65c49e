package com.google.android.libraries.places.api.model;

import java.util.UUID;

/** Stand-in for a Places session token (see api.Places): a new random id per session. */
public final class AutocompleteSessionToken {
    private final String id = UUID.randomUUID().toString();

    private AutocompleteSessionToken() {
    }

    public static AutocompleteSessionToken newInstance() {
        return new AutocompleteSessionToken();
    }
}
