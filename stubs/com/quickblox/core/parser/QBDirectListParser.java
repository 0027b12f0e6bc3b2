// Stand-in for the QuickBlox Android SDK (com.quickblox.core.parser.QBDirectListParser): parses a bare JSON array of entity envelopes.
package com.quickblox.core.parser;

import com.quickblox.core.exception.QBResponseException;
import com.quickblox.core.model.QBEntityWrap;
import com.quickblox.core.query.JsonQuery;
import com.quickblox.core.rest.RestResponse;
import com.quickblox.core.result.Result;

import java.util.ArrayList;
import java.util.List;

public class QBDirectListParser<T, L extends ArrayList<T>> extends QBJsonParser<L> {

    public QBDirectListParser(JsonQuery query) {
        super(query);
    }

    /** Each element that is an envelope is replaced by the entity inside it. */
    @Override
    @SuppressWarnings("unchecked")
    protected Object parseResponse(RestResponse rawResponse, Result result) throws QBResponseException {
        Object parsed = super.parseResponse(rawResponse, result);
        if (!(parsed instanceof List)) {
            return parsed;
        }
        ArrayList<Object> items = new ArrayList<>();
        for (Object item : (List<Object>) parsed) {
            items.add(item instanceof QBEntityWrap ? ((QBEntityWrap<?>) item).getEntity() : item);
        }
        return items;
    }
}
