// Stand-in for the New Relic agent's ApplicationStateMonitor (com.newrelic.agent.android.background),
// not served by any registry. Start/stop reports are accepted and dropped.
package com.newrelic.agent.android.background;

public class ApplicationStateMonitor {

    private static final ApplicationStateMonitor INSTANCE = new ApplicationStateMonitor();

    public static ApplicationStateMonitor getInstance() {
        return INSTANCE;
    }

    public void activityStarted() {
    }

    public void activityStopped() {
    }
}
