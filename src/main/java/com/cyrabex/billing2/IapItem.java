/*
 * Holds one in-app purchase as an immutable value: token, sku, description, consumed flag and
 * purchase time, all fixed at construction and read back through getters.
 */
package com.cyrabex.billing2;

public class IapItem
{
    private final String description;
    private final String token;
    private final String sku;
    private final boolean consumed;
    private final long timePurchased;
    
    public IapItem(final String token, final String sku, final String description, final boolean consumed, final long timePurchased) {
        this.token = token;
        this.sku = sku;
        this.description = description;
        this.consumed = consumed;
        this.timePurchased = timePurchased;
    }
    
    /**
     * Returns a new copy with consumed set to true and every other field carried over; the
     * receiver keeps its old flag, so callers must keep the returned object.
     */
    public IapItem markConsumed() {
        return new IapItem(this.token, this.sku, this.description, true, this.timePurchased);
    }
    
    public String getDescription() {
        return this.description;
    }
    
    public String getToken() {
        return this.token;
    }
    
    public String getSku() {
        return this.sku;
    }
    
    public boolean isConsumed() {
        return this.consumed;
    }
    
    public long getTimePurchased() {
        return this.timePurchased;
    }
    
    @Override
    public String toString() {
        return "IapItem{token='" + this.token + '\'' + ", sku='" + this.sku + '\'' + ", description='" + this.description + '\'' + ", isConsumed=" + this.consumed + ", timePurchased=" + this.timePurchased + '}';
    }
}
