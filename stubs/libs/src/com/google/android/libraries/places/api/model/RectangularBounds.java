package com.google.android.libraries.places.api.model;

import com.google.android.gms.maps.model.LatLng;

/** Stand-in for Places rectangular bounds (see api.Places): the south-west and north-east corners. */
public final class RectangularBounds {
    private final LatLng southwest;
    private final LatLng northeast;

    private RectangularBounds(LatLng southwest, LatLng northeast) {
        this.southwest = southwest;
        this.northeast = northeast;
    }

    public static RectangularBounds newInstance(LatLng southwest, LatLng northeast) {
        return new RectangularBounds(southwest, northeast);
    }
}
