/*
 * Pairs a height, weight and distance unit into a named system and formats stored values for
 * display in that system. Inputs are taken as centimeters, kilograms and kilometers and converted
 * into the system's units before the unit formats them. The IntRange overloads unpack a range and
 * its default maximum.
 */
package com.cyrabex.user.entity;

import com.google.gson.annotations.SerializedName;
import com.cyrabex.config.strings.ConfigStrings;
import com.cyrabex.filters.search.IntRange;

public enum UnitSystem {
    @SerializedName("metric")
    METRIC("metric", LengthUnit.CENTIMETER, WeightUnit.KILOGRAM, LengthUnit.KILOMETER),
    @SerializedName("imperial")
    IMPERIAL("imperial", LengthUnit.FOOT, WeightUnit.POUND, LengthUnit.MILE);

    public static final String MAX_SUFFIX = "+";

    /**
     * Returns null for any name other than the two exact lowercase strings, including null.
     */
    public static UnitSystem fromType(String name) {
        return "metric".equals(name) ? METRIC : "imperial".equals(name) ? IMPERIAL : null;
    }

    private final String name;
    public final LengthUnit heightUnit;
    public final WeightUnit weightUnit;
    public final LengthUnit distanceUnit;

    UnitSystem(String name, LengthUnit heightUnit, WeightUnit weightUnit, LengthUnit distanceUnit) {
        this.name = name;
        this.heightUnit = heightUnit;
        this.weightUnit = weightUnit;
        this.distanceUnit = distanceUnit;
    }

    private float getHeight(float value) {
        return heightUnit.convert(value, LengthUnit.CENTIMETER);
    }

    private float getDistance(float value) {
        return distanceUnit.convert(value, LengthUnit.KILOMETER);
    }

    /**
     * Converts from kilograms; in IMPERIAL, 100 becomes 100 * 1 / 0.45359236, about 220.46 pounds.
     */
    private float getWeight(float value) {
        return weightUnit.convert(value, WeightUnit.KILOGRAM);
    }

    /**
     * Both value and max are converted first, so the "+" cap is compared in display units.
     */
    public String getWeightFormatted(int value, int max, ConfigStrings strings) {
        return weightUnit.format(getWeight(value), getWeight(max), strings);
    }

    public String getHeightFormatted(int value, int max, ConfigStrings strings) {
        return heightUnit.format(getHeight(value), getHeight(max), strings);
    }

    public String getDistanceFormatted(float value, ConfigStrings strings) {
        return distanceUnit.format(getDistance(value), strings);
    }

    public String getWeightRangeFormatted(IntRange range, ConfigStrings strings) {
        // The range's default maximum, not its current max, sets the cap for the "+" suffix.
        return getWeightRangeFormatted(range.getMin(), range.getMax(), range.getDefaultMax(), strings);
    }

    public String getWeightRangeFormatted(int from, int to, int max, ConfigStrings strings) {
        return weightUnit.formatRange(getWeight(from), getWeight(to), getWeight(max), strings);
    }

    public String getHeightRangeFormatted(IntRange range, ConfigStrings strings) {
        return getHeightRangeFormatted(range.getMin(), range.getMax(), range.getDefaultMax(), strings);
    }

    public String getHeightRangeFormatted(int from, int to, int max, ConfigStrings strings) {
        return heightUnit.formatRange(getHeight(from), getHeight(to), getHeight(max), strings);
    }

    public String getName() {
        return name;
    }

    /**
     * Cycles through the constants in declaration order, wrapping from IMPERIAL back to METRIC.
     */
    public UnitSystem next() {
        final UnitSystem[] v = values();
        return v[(ordinal() + 1) % v.length];
    }
}
