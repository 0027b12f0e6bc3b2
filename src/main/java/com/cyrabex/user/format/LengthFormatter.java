/*
 * Two ways to turn a number into text. DecimalFormatter defers fully to the DecimalFormat it is
 * given. FeetAndInchesFormatter treats the whole part of its input as feet and its fraction as
 * twelfths, that is inches.
 */
package com.cyrabex.user.format;

import java.text.DecimalFormat;

/**
 * Provides string representations of length values
 */
public interface LengthFormatter {
    /**
     * @return a string representation of the given value
     */
    String format(double meters);

    class DecimalFormatter implements LengthFormatter {
        private DecimalFormat decimalFormat;

        /**
         * The output depends entirely on the pattern and symbols of the given DecimalFormat.
         */
        public DecimalFormatter(DecimalFormat decimalFormat) {
            this.decimalFormat = decimalFormat;
        }

        @Override
        public String format(double meters) {
            return decimalFormat.format(meters);
        }
    }

    class FeetAndInchesFormatter implements LengthFormatter {
        @Override
        public String format(double meters) {
            // Both casts truncate toward zero. For example, 5.75 gives 5 feet and (0.75 × 12) = 9
            // inches, which is "5'9\""; 5.99 gives 11 inches, not 12.
            int feet = (int) meters;
            int inches = (int) ((meters - feet) * 12);
            StringBuilder sb = new StringBuilder();

            sb.append(feet).append("'");
            // Zero inches are left out, so 6.0 becomes "6'".
            if (inches > 0) {
                sb.append(inches).append("\"");
            }

            return sb.toString();
        }
    }
}
