/*
 * Lists the weight units, each wrapping a UnitImpl with its kilogram coefficient and
 * display-string keys and forwarding every Unit method to it.
 */
package com.cyrabex.user.entity;

import com.cyrabex.config.strings.ConfigStrings;

public enum WeightUnit implements Unit<WeightUnit> {

    KILOGRAM(new UnitImpl(1, "MeasureKg", "MeasureKgRange")),
    /**
     * The coefficient is kilograms per pound, so converting to POUND divides by it and converting
     * from POUND multiplies by it.
     */
    POUND(new UnitImpl(0.45359236f, "MeasureLbs", "MeasureLbsRange"));

    private final UnitImpl impl;

    WeightUnit(UnitImpl impl) {
        this.impl = impl;
    }

    @Override
    public float convert(float value, WeightUnit from) {
        // Unwraps the source unit so both sides use their UnitImpl coefficients.
        return impl.convert(value, from.impl);
    }

    @Override
    public String format(float value, ConfigStrings strings) {
        return impl.format(value, strings);
    }

    @Override
    public String format(float value, float max, ConfigStrings strings) {
        return impl.format(value, max, strings);
    }

    @Override
    public String formatRange(float from, float to, ConfigStrings strings) {
        return impl.formatRange(from, to, strings);
    }

    @Override
    public String formatRange(float from, float to, float max, ConfigStrings strings) {
        return impl.formatRange(from, to, max, strings);
    }
}
