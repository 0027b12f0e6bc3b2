// Stand-in for the New Relic agent's TraceFieldInterface (com.newrelic.agent.android.api.v2), not
// served by any registry. A marker for classes the agent traces; nothing calls through it.
package com.newrelic.agent.android.api.v2;

public interface TraceFieldInterface {
}
