/*
 * The full configuration payload. It bundles the Config section, resource location, the API error
 * list and taxonomy lists. ConfigLoader produces it, and ConfigStrings.getApiError indexes its
 * api_errors.
 */
package com.cyrabex.config.entity;

import com.cyrabex.objects.ApiError;
import com.cyrabex.objects.BaseResponse;

import java.util.ArrayList;

public class ConfigResponse extends BaseResponse {

    private static final long serialVersionUID = -1407816054513951240L;

    private Config config;

    public ResourcesConfig resources;

    public ArrayList<ApiError> api_errors;
    public TaxonomyConfig taxonomy;

    public Config getConfig() {
        return config;
    }

    public void setConfig(Config config) {
        this.config = config;
    }
}
