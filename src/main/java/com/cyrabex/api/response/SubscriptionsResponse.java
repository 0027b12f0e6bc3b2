/*
 * Holds StatusRecord entries read from the singular "subscription" key, even though the field and
 * getter use the plural name. Changing the annotation would change which JSON field fills the
 * array.
 */
package com.cyrabex.api.response;

import com.google.gson.annotations.SerializedName;
import com.cyrabex.api.entity.StatusRecord;
import com.cyrabex.common.api.response.ApiResponse;

public class SubscriptionsResponse extends ApiResponse {
    @SerializedName("subscription")
    private StatusRecord[] subscriptions;

    public SubscriptionsResponse(){}
    public SubscriptionsResponse(int errorNumber,String errorMessage){
        super(errorNumber,errorMessage);
    }

    public StatusRecord[] getSubscriptions() {
        return subscriptions;
    }
}
