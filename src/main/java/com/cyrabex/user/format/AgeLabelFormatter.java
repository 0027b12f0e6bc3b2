/*
 * Turns ages into display strings. Every formatter here extends AgeFormatter, whose constructor
 * injects config and localizer through the app component. formatAge adds the localized MeasureAge
 * pattern, and formatOptionalAge returns null for 0.
 */
package com.cyrabex.user.format;

import com.cyrabex.AppCyrabex;
import com.cyrabex.config.ConfigManager;
import com.cyrabex.config.strings.ConfigStrings;

public class AgeLabelFormatter {
    private ConfigStrings localizer;

    public AgeLabelFormatter(ConfigStrings localizer) {
        this.localizer = localizer;
    }

    public String formatAge(int age) {
        // A new formatter is built on every call, so its constructor runs the injection each time.
        return formatWith(new MeasureAgeFormatter(), age);
    }

    public String formatOptionalAge(int age) {
        // An age of 0 gives null instead of a string.
        return age == 0 ? null : formatWith(new AgeFormatter(), age);
    }

    public String formatWith(Formatter<Integer> formatter, int value) {
        return formatter.format(value);
    }

    public static class ParenthesizedAgeFormatter extends AgeFormatter {
        @Override
        public String format(Integer age) {
            // Wraps the base text, so 25 becomes "(25)".
            return String.format("(%s)", super.format(age));
        }
    }

    public static class MeasureAgeFormatter extends AgeFormatter {
        @Override
        public String format(Integer age) {
            // The localized MeasureAge string is the pattern, with the base text as its only
            // argument. It uses the inherited injected localizer, not the outer class's field.
            return String.format(localizer.getString("MeasureAge"), super.format(age));
        }
    }

    public static class AgeFormatter implements Formatter<Integer> {

        ConfigManager config;
        ConfigStrings localizer;

        public AgeFormatter() {
            // AppCyrabex must already be initialized, because config and localizer are set only
            // here.
            AppCyrabex.getInstance().getAppComponent().inject(this);
        }

        // Ages at or above the configured maximum are shown with a trailing "+"
        @Override
        public String format(Integer age) {
            // With a configured maximum of 60, an age of 60 gives "60+" and 59 gives "59". A null
            // age throws NullPointerException when it is unboxed.
            int maxAge = config.getConfig().getConfig().getAge().getMax();
            return (age >= maxAge ? age + "+" : String.valueOf(age));
        }
    }
}
