/*
 * Location attached to a purchase request or a boost: a locale string and a geohash string, sent
 * under the locale and geo_hash keys.
 */
package com.cyrabex.api.purchase.model;

import com.google.gson.annotations.SerializedName;

public class PurchaseLocation {

    @SerializedName("locale")
    private String locale;

    @SerializedName("geo_hash")
    private String geoHash;

    public PurchaseLocation(String locale, String geoHash) {
        this.locale = locale;
        this.geoHash = geoHash;
    }

    @Override
    public String toString() {
        return "PurchaseLocation{" +
                "locale='" + locale + '\'' +
                ", geoHash='" + geoHash + '\'' +
                '}';
    }
}
