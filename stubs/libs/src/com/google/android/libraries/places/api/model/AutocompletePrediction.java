package com.google.android.libraries.places.api.model;

import android.text.style.CharacterStyle;

/** Stand-in for a Places autocomplete prediction (see api.Places): its id and texts. */
public abstract class AutocompletePrediction {
    public abstract String getPlaceId();

    public abstract CharSequence getFullText(CharacterStyle matchStyle);

    public abstract CharSequence getPrimaryText(CharacterStyle matchStyle);

    public abstract CharSequence getSecondaryText(CharacterStyle matchStyle);
}
