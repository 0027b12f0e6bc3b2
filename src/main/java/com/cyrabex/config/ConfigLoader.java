/*
 * Loads and caches the app configuration and its localisations. getConfig reads config.json from
 * the files/config folder when it is present there, and falls back to the bundled assets when it
 * is absent or cannot be parsed. Localisations come from the files/resources folder, or from the
 * asset list when that folder yields none; the asset set is always kept separately as the defaults
 * behind getFallbackLocalisation. The current localisation is resolved lazily and replaced through
 * changeLocale. Every method that reads localisations first calls loadLocalisations, so the maps
 * are filled before use.
 */
package com.cyrabex.config;

import android.content.Context;
import android.util.Log;

import com.google.common.base.Joiner;
import com.cyrabex.R;
import com.cyrabex.config.entity.ConfigResponse;
import com.cyrabex.config.entity.Localisation;
import com.cyrabex.config.rest.ConfigRestServiceWrapper;

import java.io.File;
import java.io.IOException;
import java.util.Collection;
import java.util.Collections;
import java.util.Locale;
import java.util.Map;

/**
 * Loads configuration data for current locale
 */
public class ConfigLoader {

    private static final String TAG = ConfigLoader.class.getSimpleName();

    private final Context context;
    private final ConfigRestServiceWrapper restService;

    /**
     * Cached result of loadConfig; it stays null until a load succeeds.
     */
    private ConfigResponse config;

    private Localisation currentLocalisation;

    /**
     * Active localisation set, keyed by two-letter language code; it may be the same map instance
     * as defaultLocalisations.
     */
    private Map<String, Localisation> localisations;

    /**
     * Localisations bundled in assets, loaded once and used for per-language fallback lookups.
     */
    private Map<String, Localisation> defaultLocalisations;

    public ConfigLoader(final Context ctx, final ConfigRestServiceWrapper restService) {
        this.context = ctx;
        this.restService = restService;
    }

    /**
     * Key used by getFallbackLocalisation as the last-resort language.
     */
    public static String getDefaultLanguage() {
        return "en";
    }


    /**
     * Loads lazily under the instance lock. If loadLocalisations' asset fallback throws, config
     * stays null and the next call tries again.
     */
    synchronized ConfigResponse getConfig() {
        if (config == null) {
            config = loadConfig();
        }

        return config;
    }

    private ConfigResponse loadConfig() {
        ConfigResponse ret;
        if (hasDownloadedConfig()) {
            Log.i(TAG, "We have config downloaded - using it");
            try {
                ret = restService.getDownloadedConfig(getDownloadedConfigFile());
            } catch (Exception e) {
                Log.e(TAG, "Error parsing downloaded config: " + e.getMessage());
                ret = loadConfigFromAssets();
            }
        } else {
            Log.i(TAG, "No config downloaded - using one from assets folder");
            ret = loadConfigFromAssets();
        }
        return ret;
    }

    private ConfigResponse loadConfigFromAssets() {
        try {
            return restService.getFromAssets("config/", "config.json");
        } catch (final IOException e) {
            // The IOException is rethrown unchecked, so a missing bundled config reaches
            // getConfig's caller as a RuntimeException.
            throw new RuntimeException(e);
        }
    }

    /**
     * Scans the config folder for an entry named config.json. getConfigDir creates the folder
     * first if it is missing.
     */
    private boolean hasDownloadedConfig() {

        boolean found = false;
        final File[] files = getConfigDir().listFiles();
        if (files.length != 0) {
            for (final File file : files) {
                if (file.getName().equals("config.json")) {
                    found = true;
                    break;
                }
            }
        }
        return found;
    }

    private synchronized Localisation resolveLocalisation() {
        loadLocalisations();


        // An empty map means neither the resources folder nor the assets supplied any
        // localisation.
        if (localisations.isEmpty()) {
            throw new RuntimeException("Localisations have not been loaded and is empty!");
        }

        Localisation ret = null;
        // "en" is taken whenever it is loaded, and the device language is consulted only when it
        // is not. Example: with {en, de} loaded and a device set to de, the result is en.
        if (localisations.containsKey("en")) {
            ret = localisations.get("en");
        } else {
            final String language = Locale.getDefault().getLanguage();
            if (localisations.containsKey(language)) {
                ret = localisations.get(language);
            } else {
                throw new RuntimeException("Default localisations (en) or (" + language + ") not found");
            }
        }
        return ret;
    }

    private synchronized Collection<Localisation> loadLocalisations() {
        // Localisations are re-read only when none are held, so one successful load is reused by
        // later calls.
        if (localisations == null || localisations.isEmpty()) {

            final File folder = getResourcesFolder();
            // getResourcesPath creates the folder if needed, so this check fails only when
            // creating it did not succeed.
            if (folder.exists()) {
                Log.i(TAG, "Resources folder exists - trying to get localisations from it");
                localisations = restService.getLocalisations(folder);

            }

            // The asset defaults are read once and kept, even when the downloaded set replaces
            // them as the active one.
            if (defaultLocalisations == null) {
                defaultLocalisations = restService.getFromAssets("localisations/", R.array.locale_files);
            }

            // Localisations from the resources folder take precedence; the asset set is used when
            // that folder yields nothing.
            if (localisations == null || localisations.isEmpty()) {
                Log.i(TAG, "Getting localisations first time - getting from assets");
                localisations = defaultLocalisations;
            }
            Log.i(TAG, "Got following localisations: " + Joiner.on(", ").join(localisations.keySet()));
        }
        return Collections.unmodifiableCollection(localisations.values());
    }


    private synchronized File getResourcesFolder() {
        return new File(getResourcesPath());
    }

    /**
     * Lazy initialisation is not synchronized here; resolveLocalisation itself is synchronized.
     */
    Localisation getCurrentLocalisation() {
        if (currentLocalisation == null) {
            currentLocalisation = resolveLocalisation();
        }
        return currentLocalisation;
    }

    /**
     * Looks up the asset localisation for the current language code, or the asset "en" when that
     * language is not bundled. Example: if the current language is de and assets hold de, the
     * asset de is returned.
     */
    Localisation getFallbackLocalisation() {
        final String langCode = getCurrentLocalisation().getLanguageCode();
        // defaultLocalisations is filled because getCurrentLocalisation above has already run
        // loadLocalisations.
        if (defaultLocalisations.containsKey(langCode)) {
            return defaultLocalisations.get(langCode);
        } else {
            return defaultLocalisations.get(getDefaultLanguage());
        }
    }

    /**
     * Only the language part of the Locale is used, so country variants map to the same
     * localisation.
     */
    private Localisation findLocalisation(final Locale loc) {
        loadLocalisations();

        return getLocalisationByCode(loc.getLanguage());
    }

    Localisation getLocalisationByCode(final String languageCode) {
        loadLocalisations();
        // Only the first two characters are used, so "en-GB" becomes "en". A code shorter than two
        // characters throws StringIndexOutOfBoundsException.
        final String s = languageCode.substring(0, 2);
        Localisation ret = localisations.get(s);
        // An unknown code yields the resolveLocalisation choice ("en" or the device language)
        // instead of null.
        if (ret == null) {
            ret = resolveLocalisation();
        }
        return ret;
    }

    /**
     * Returns true only when the language code differs, because Localisation.equals compares
     * language codes only.
     */
    boolean changeLocale(final Locale loc) {

        boolean hasChanged = false;

        final Localisation oldLocalization = getCurrentLocalisation();
        final Localisation newLocalisation = findLocalisation(loc);


        if (!oldLocalization.equals(newLocalisation)) {
            currentLocalisation = newLocalisation;
            hasChanged = true;
        }

        return hasChanged;
    }


    private File getDownloadedConfigFile() {
        return new File(getConfigDir(), "config.json");
    }

    private File getConfigDir() {
        // The config folder sits under the app's private files directory and is created on demand.
        final File configDir = new File(context.getFilesDir().getAbsolutePath() + "/config");
        if (!configDir.exists()) {
            configDir.mkdirs();
        }
        return configDir;
    }

    private String getResourcesPath() {
        final File resourcesDir = new File(context.getFilesDir().getAbsolutePath() + "/resources");
        if (!resourcesDir.exists()) {
            resourcesDir.mkdirs();
        }
        return resourcesDir.getAbsolutePath();
    }

}
