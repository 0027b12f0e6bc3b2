/*
 * One language's strings, error messages and taxonomy, filled by Gson from the localizedStrings,
 * localizedErrors and localizedTaxonomy JSON keys. Lookups through get and getErrorMessage throw
 * StringNotFoundException on a missing key, which ConfigManager uses to trigger its fallback.
 * Equality and hashing use the language code alone, so two localisations for the same language
 * compare equal whatever their contents.
 */
package com.cyrabex.config.entity;

import com.google.common.base.Joiner;
import com.google.common.collect.Maps;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.cyrabex.config.StringNotFoundException;
import com.cyrabex.objects.Taxonomy;

import java.util.Map;

public class Localisation {

    private static final String TAG = Localisation.class.getSimpleName();

    @Expose
    private String languageCode;
    @Expose
    private String languageName;

    @Expose
    @SerializedName(value = "localizedErrors")
    private Map<String, String> errors = Maps.newHashMap();

    @Expose
    @SerializedName(value = "localizedTaxonomy")
    private Taxonomy taxonomy;

    @Expose
    @SerializedName(value = "localizedStrings")
    private Map<String, String> strings = Maps.newHashMap();


    /**
     * Uses containsKey rather than a null check, so a key mapped to null returns null instead of
     * throwing.
     */
    public String getErrorMessage(final String errorKey) throws StringNotFoundException {
        if (!errors.containsKey(errorKey))
            throw new StringNotFoundException("No string found for error key '" +
                    errorKey + "', lang=" + languageName);
        return errors.get(errorKey);
    }

    public String get(final String key) throws StringNotFoundException {
        if (!strings.containsKey(key))
            throw new StringNotFoundException("No string found for key '" +
                    key + "', lang=" + languageName);
        return strings.get(key);
    }


    /**
     * Unlike getErrorMessage, this returns null for a missing key.
     */
    public String getError(final String key) {
        return errors.get(key);
    }

    public String getLanguageCode() {
        return languageCode;
    }

    public String getLanguageName() {
        return languageName;
    }

    public Taxonomy getTaxonomy() {
        return taxonomy;
    }

    @Override
    public String toString() {
        // Lists every key=value pair separated by ";".
        return languageCode + " has " + strings.size() + "entries: " + Joiner.on(";").withKeyValueSeparator("=").join(strings);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Localisation that = (Localisation) o;

        // Throws NullPointerException when languageCode is null.
        return languageCode.equals(that.languageCode);

    }

    @Override
    public int hashCode() {
        return languageCode.hashCode();
    }
}
