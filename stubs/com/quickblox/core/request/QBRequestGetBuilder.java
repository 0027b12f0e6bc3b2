// Stand-in for the QuickBlox Android SDK (com.quickblox.core.request.QBRequestGetBuilder): sort and paging parameters of a list request.
package com.quickblox.core.request;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Only sortDesc, skip and limit here; the SDK builder also offers sortAsc.
 */
public class QBRequestGetBuilder {

    private final Map<String, Object> rules = new LinkedHashMap<>();

    public QBRequestGetBuilder() {
    }

    public QBRequestGetBuilder sortDesc(String field) {
        rules.put("sort_desc", field);
        return this;
    }

    public QBRequestGetBuilder setSkip(int skip) {
        rules.put("skip", skip);
        return this;
    }

    public QBRequestGetBuilder setLimit(int limit) {
        rules.put("limit", limit);
        return this;
    }

    public void fillParametersTo(Map<String, Object> parameters) {
        parameters.putAll(rules);
    }
}
