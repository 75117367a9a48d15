// Stand-in for the vivo ad SDK (not served by any registry): a location handed to the SDK.
package com.vivo.mobilead.model;

public class VLocation {
    private final double latitude;
    private final double longitude;

    public VLocation(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
