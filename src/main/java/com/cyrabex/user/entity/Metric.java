/*
 * Names the three profile measures: height, weight and age.
 */
package com.cyrabex.user.entity;

public enum Metric {
    HEIGHT,
    WEIGHT,
    AGE
}
