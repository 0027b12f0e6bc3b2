/*
 * Defines how a measurement unit converts values and renders them as text, with UnitImpl holding
 * the shared logic that unit enums delegate to. Conversion goes through a per-unit coefficient
 * relative to a common base unit. Formatting looks up a pattern by key in ConfigStrings and
 * inserts the number rendered by a LengthFormatter, and a maximum can be passed so that values at
 * or above it show as that maximum plus UnitSystem.MAX_SUFFIX.
 */
package com.cyrabex.user.entity;

import com.cyrabex.config.strings.ConfigStrings;
import com.cyrabex.user.format.LengthFormatter;

import java.text.DecimalFormat;

public interface Unit<T extends Unit> {

    // Converts a value given in the {@code from} unit into this unit.
    float convert(float value, T from);

    String format(float value, ConfigStrings strings);

    String format(float value, float max, ConfigStrings strings);

    String formatRange(float from, float to, ConfigStrings strings);

    String formatRange(float from, float to, float max, ConfigStrings strings);

    class UnitImpl implements Unit<UnitImpl> {

        static final LengthFormatter WHOLE = new LengthFormatter.DecimalFormatter(new DecimalFormat("0"));
        static final LengthFormatter FRACTIONAL = new LengthFormatter.DecimalFormatter(new DecimalFormat("0.#"));
        static final LengthFormatter FEET_AND_INCHES = new LengthFormatter.FeetAndInchesFormatter();

        private final float baseCoef;
        private final String format;
        private final String rangeFormat;

        /**
         * baseCoef is how many base units one of this unit equals; a null format becomes an empty
         * key, and a null range format falls back to the single-value key.
         */
        UnitImpl(float baseCoef, String format, String rangeFormat) {
            this.baseCoef = baseCoef;
            this.format = (format == null) ? "" : format;
            this.rangeFormat = (rangeFormat == null) ? this.format : rangeFormat;
        }

        /**
         * Goes through the base unit: 10 pounds into kilograms is 0.45359236 * 10 / 1, about
         * 4.536.
         */
        @Override
        public float convert(float value, UnitImpl from) {
            return from.baseCoef * value / this.baseCoef;
        }

        @Override
        public String format(float value, ConfigStrings strings) {
            // When the resolved pattern is empty, the bare number is returned instead of being
            // passed to String.format.
            String format = strings.getString(this.format);
            String str = rawFormat(value);
            return !format.isEmpty() ? String.format(format, str) : str;
        }

        @Override
        public String format(float value, float max, ConfigStrings strings) {
            String format = strings.getString(this.format);
            String str = rawFormat(value, max);
            return !format.isEmpty() ? String.format(format, str) : str;
        }

        @Override
        public String formatRange(float from, float to, ConfigStrings strings) {
            // The range pattern receives two arguments and, unlike single values, has no
            // empty-pattern fallback.
            String format = strings.getString(this.rangeFormat);
            return String.format(format, rawFormat(from), rawFormat(to));
        }

        @Override
        public String formatRange(float from, float to, float max, ConfigStrings strings) {
            String format = strings.getString(this.rangeFormat);
            // Only the upper bound is capped, so a range of 80 to 250 with max 200 renders its
            // ends as "80" and "200+".
            return String.format(format, rawFormat(from), rawFormat(to, max));
        }

        /**
         * Protected hook that picks the number formatter per value; this version always uses whole
         * numbers.
         */
        protected LengthFormatter getFloatFormat(float value) {
            return WHOLE;
        }

        private String rawFormat(float value) {
            return getFloatFormat(value).format(value);
        }

        private String rawFormat(float value, float max) {
            return value >= max ? rawFormat(max) + UnitSystem.MAX_SUFFIX : rawFormat(value);
        }
    }
}
