/*
 * Length units, each backed by a UnitImpl built from a factor relative to the meter plus format
 * string keys. Conversion and all formatting forward to that impl. KILOMETER and MILE override
 * format to switch to a smaller unit below a threshold, while FOOT and MILE subclass their impl to
 * choose the number formatter.
 */
package com.cyrabex.user.entity;

import com.cyrabex.config.strings.ConfigStrings;
import com.cyrabex.user.format.LengthFormatter;

public enum LengthUnit implements Unit<LengthUnit> {

    /**
     * The factors are meters per unit, so CENTIMETER is 0.01 and FOOT is 0.3048; the two strings
     * are format keys, and some units pass null for one of them.
     */
    CENTIMETER(new Unit.UnitImpl(0.01f, "MeasureCm", "MeasureCmRange")),
    METER(new Unit.UnitImpl(1.0f, "MeasureM", null)), // all lengths are expressed in meters
    KILOMETER(new Unit.UnitImpl(1000.0f, "MeasureKm", null)) {

        @Override
        public String format(float value, ConfigStrings localizer) {
            // Short distances read better in meters, so 0.5 km is converted with METER.convert and
            // formatted as meters; 1 km and above keep the kilometer format.
            if (value < 1) {
                return LengthUnit.METER.format(LengthUnit.METER.convert(value, KILOMETER), localizer);
            } else {
                return super.format(value, localizer);
            }
        }
    },
    /**
     * Feet always use the FEET_AND_INCHES formatter, whatever the value.
     */
    FOOT(new UnitImpl(0.3048f, null, "MeasureRange") {
        @Override
        protected LengthFormatter getFloatFormat(float value) {
            return FEET_AND_INCHES;
        }
    }),
    MILE(new UnitImpl(1609.344f, "MeasureMi", null) {
        @Override
        protected LengthFormatter getFloatFormat(float value) {
            // A value of 1 or more, such as 2.5, uses WHOLE; below 1, such as 0.4, uses
            // FRACTIONAL.
            return value >= 1 ? WHOLE : FRACTIONAL;
        }
    }) {

        @Override
        public String format(float value, ConfigStrings localizer) {
            // Below 0.1 miles the distance is converted to feet, rounded to a whole number and
            // inserted into the localized MeasureFt pattern; at 0.1 or above the mile format is
            // used.
            if (value < 0.1f) {
                return String.format(localizer.getString("MeasureFt"), Math.round(FOOT.convert(value, MILE)));
            } else {
                return super.format(value, localizer);
            }
        }
    };

    /**
     * Per-unit behavior lives here; the enum methods only forward to it.
     */
    private UnitImpl impl;

    LengthUnit(UnitImpl impl) {
        this.impl = impl;
    }

    @Override
    public float convert(float value, LengthUnit other) {
        // The other unit's impl is passed along so the conversion works from both units' factors.
        return impl.convert(value, other.impl);
    }

    @Override
    public String format(float value, ConfigStrings localizer) {
        return impl.format(value, localizer);
    }

    @Override
    public String format(float value, float step, ConfigStrings localizer) {
        return impl.format(value, step, localizer);
    }

    @Override
    public String formatRange(float begin, float previous, ConfigStrings localizer) {
        return impl.formatRange(begin, previous, localizer);
    }

    @Override
    public String formatRange(float begin, float end, float step, ConfigStrings localizer) {
        return impl.formatRange(begin, end, step, localizer);
    }
}
