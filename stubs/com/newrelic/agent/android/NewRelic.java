// Stand-in for the New Relic Android agent's NewRelic class (com.newrelic.agent.android), not
// served by any registry. Monitoring is a service that can't be had here: calls are accepted and
// dropped.
package com.newrelic.agent.android;

public final class NewRelic {

    private NewRelic() {
    }

    public static boolean recordHandledException(Exception exception) {
        return false;
    }

    public static boolean setAttribute(String name, String value) {
        return false;
    }
}
