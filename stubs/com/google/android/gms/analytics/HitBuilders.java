// Stand-in for play-services-analytics' HitBuilders (com.google.android.gms.analytics), not served
// by any registry. ScreenViewBuilder builds the parameter map of a screen-view hit, with the
// campaign fields read from a URL's utm_* query parameters.
package com.google.android.gms.analytics;

import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

public class HitBuilders {

    public static class ScreenViewBuilder {

        private final Map<String, String> params = new HashMap<>();

        public ScreenViewBuilder() {
            params.put("&t", "screenview");
        }

        public ScreenViewBuilder setCampaignParamsFromUrl(String url) {
            Uri uri = Uri.parse(url);
            putIfPresent("&cs", uri.getQueryParameter("utm_source"));
            putIfPresent("&cm", uri.getQueryParameter("utm_medium"));
            putIfPresent("&cn", uri.getQueryParameter("utm_campaign"));
            putIfPresent("&ck", uri.getQueryParameter("utm_term"));
            putIfPresent("&cc", uri.getQueryParameter("utm_content"));
            return this;
        }

        public Map<String, String> build() {
            return new HashMap<>(params);
        }

        private void putIfPresent(String key, String value) {
            if (value != null) {
                params.put(key, value);
            }
        }
    }
}
