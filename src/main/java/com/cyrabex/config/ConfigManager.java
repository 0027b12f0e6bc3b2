/*
 * A facade that hands configuration, taxonomy and localised strings to the app from a lazily
 * obtained ConfigLoader. String and error lookups try the current or requested localisation first,
 * then the loader's fallback localisation, and return an empty string when both lack the key. The
 * loader must be injected by the constructor before any other method runs.
 */
package com.cyrabex.config;

import com.crashlytics.android.Crashlytics;
import com.cyrabex.AppCyrabex;
import com.cyrabex.config.entity.ConfigResponse;
import com.cyrabex.config.entity.Localisation;
import com.cyrabex.objects.Taxonomy;
import com.cyrabex.strings.CyrabexError;

import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import dagger.Lazy;

public class ConfigManager {

    private static final String TAG = ConfigManager.class.getSimpleName();

    /**
     * Left package-visible so ConfigManagerMembersInjector can assign it; it holds null until
     * injection.
     */
    Lazy<ConfigLoader> configLoaderProvider;

    private ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * Injection runs inside the constructor, so getLoader works on any instance this constructor
     * returns.
     */
    public ConfigManager() {
        AppCyrabex.getInstance().getComponent().inject(this);
    }

    private ConfigLoader getLoader() {
        return configLoaderProvider.get();
    }

    public ConfigResponse getConfig() {
        return getLoader().getConfig();
    }

    /**
     * Example: a key missing from the current "de" localisation but present in the fallback
     * returns the fallback text. If it is missing from both, the result is "".
     */
    public String getString(final String input) {
        final String ret;
        try {
            ret = getCurrentLocalisation().get(input);
        } catch (final StringNotFoundException e) {
            try {
                return getDefaultLocalisation().get(input);
            } catch (final StringNotFoundException ex) {
                // not found in the fallback localisation either
            }
            return "";
        }
        return ret;
    }

    public Taxonomy getTaxonomy2(final String languageCode) {
        return getLoader().getLocalisationByCode(languageCode).getTaxonomy();
    }

    /**
     * Unlike getString, a miss here is reported to Crashlytics before the fallback is tried.
     */
    public String getLocalizedString(final String input, final String languageCode) {
        final Localisation localisationByCode = getLoader().getLocalisationByCode(languageCode);
        String ret;
        try {
            ret = localisationByCode.get(input);
        } catch (final StringNotFoundException e) {
            Crashlytics.logException(e);
            // Preset so that "" is returned when the fallback lookup also throws.
            ret = "";
            try {
                return getDefaultLocalisation().get(input);
            } catch (final StringNotFoundException ex) {
                // not found in the fallback localisation either
            }
        }
        return ret;
    }


    /**
     * Resolves the error through its key, using the same current-then-fallback lookup as
     * getErrorMessage2.
     */
    public String getError(final CyrabexError error) {
        return getErrorMessage2(error.getKey());
    }

    public String getErrorMessage2(final String errorId) {
        String ret;
        try {
            ret = getCurrentLocalisation().getErrorMessage(errorId);
        } catch (final StringNotFoundException e) {
            Crashlytics.logException(e);
            ret = "";
            try {
                return getDefaultLocalisation().getErrorMessage(errorId);
            } catch (final StringNotFoundException ex) {
                // not found in the fallback localisation either
            }
        }
        return ret;
    }

    public String getLanguageCode2() {
        return getCurrentLocalisation().getLanguageCode();
    }

    private Localisation getCurrentLocalisation() {
        return getLoader().getCurrentLocalisation();
    }

    private Localisation getDefaultLocalisation() {
        return getLoader().getFallbackLocalisation();
    }

    /**
     * Returns whether the active language actually changed.
     */
    public boolean setLocale(final Locale loc) {
        return getLoader().changeLocale(loc);
    }

    public Taxonomy getTaxonomyForCurrentLocale() {
        return getCurrentLocalisation().getTaxonomy();
    }
}
