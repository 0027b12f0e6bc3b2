/*
 * Holds the default_settings values of Config. It also carries app-wide constants: summary page
 * size, a refresh timeout, the names of filter and layout options, and the picture file suffix and
 * app folder.
 */
package com.cyrabex.config.entity;

public class ConfigDefaultOptions {

    public static final int SUMMARY_ROWS_PER_PAGE = 50;
    public static final String BROKEN_PROFILE = "<broken profile>";
    public static final int REFRESH_TIMEOUT = 5;

    public static final String SUMMARY_2_COL_LAYOUT = "SUMMARY_2_COL_LAYOUT";
    public static final String FILTER_OPTIONS = "FILTER_OPTIONS";
    public static final String FILTER_ONLINE_ONLY = "FILTER_ONLINE_ONLY";
    public static final String FILTER_WITH_PHOTO_ONLY = "FILTER_WITH_PHOTO_ONLY";

    public static final String JPG_FILE_SUFFIX = ".jpg";
    public static final String APP_DIR = "/cyrabex/";

    public String client_lang;
    public String unit_system;
    public int two_column_summary_layout;
    public int mood_alert;
    public int ntf_mask;

}
