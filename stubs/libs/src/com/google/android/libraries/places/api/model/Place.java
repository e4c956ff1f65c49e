package com.google.android.libraries.places.api.model;

import com.google.android.gms.maps.model.LatLng;

/** Stand-in for a Places place (see api.Places): the fields the app asks for and its position. */
public abstract class Place {
    public enum Field { ID, NAME, ADDRESS, LAT_LNG }

    public abstract LatLng getLatLng();
}
