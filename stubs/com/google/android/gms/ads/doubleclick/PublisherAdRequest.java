// Stand-in for play-services-ads' PublisherAdRequest (com.google.android.gms.ads.doubleclick), not
// served by any registry. The app sends a request with no targeting.
package com.google.android.gms.ads.doubleclick;

public final class PublisherAdRequest {

    private PublisherAdRequest() {
    }

    public static final class Builder {
        public PublisherAdRequest build() {
            return new PublisherAdRequest();
        }
    }
}
