package com.google.android.libraries.places.api.net;

import com.google.android.libraries.places.api.model.Place;

/** Stand-in for the Places place response (see Places): the place found. */
public abstract class FetchPlaceResponse {
    public abstract Place getPlace();
}
