/*
 * Holds a boost's length, status string and purchase location, mapped to boost_length, status and
 * location, and has no setters. markFinished returns a new Boost with status "finished" and the
 * same length and location, leaving the original as it was, so holders must replace their
 * reference, for example through Product.withBoost.
 */
package com.cyrabex.api.purchase.model;

import com.google.gson.annotations.SerializedName;

public class Boost {

    @SerializedName("boost_length")
    private int boostLength;

    @SerializedName("status")
    private String status;

    @SerializedName("location")
    private PurchaseLocation location;

    @SuppressWarnings("UnusedDeclaration") //Serialization
    public Boost() {
    }

    public Boost(int boostLength, String status, PurchaseLocation location) {
        this.boostLength = boostLength;
        this.status = status;
        this.location = location;
    }

    public int getBoostLength() {
        return boostLength;
    }

    public String getStatus() {
        return status;
    }

    public Boost markFinished() {
        return new Boost(boostLength, "finished", location);
    }

    @Override
    public String toString() {
        return "Boost{" +
                "boostLength=" + boostLength +
                ", status='" + status + '\'' +
                ", purchaseLocation=" + location +
                '}';
    }
}
