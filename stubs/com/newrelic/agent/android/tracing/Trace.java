// Stand-in for the New Relic agent's Trace (com.newrelic.agent.android.tracing), not served by any
// registry. Only named as a parameter type by the app; it carries nothing.
package com.newrelic.agent.android.tracing;

public class Trace {
}
