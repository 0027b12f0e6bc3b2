// Stand-in for the Accengage SDK's Lead (com.ad4screen.sdk.analytics), not served by any registry.
// A lead as reported to A4S.trackLead: a label and its value.
package com.ad4screen.sdk.analytics;

public class Lead {

    private final String label;
    private final String value;

    public Lead(String label, String value) {
        this.label = label;
        this.value = value;
    }
}
