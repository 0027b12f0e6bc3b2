package com.cyrabex.profile.boost.model;

/**
 * One boost the store offers: its SKU, the title shown on the row and the store's price text.
 */
public class BoostOption {
    private final String sku;
    private final String title;
    private final String price;

    public BoostOption(String sku, String title, String price) {
        this.sku = sku;
        this.title = title;
        this.price = price;
    }

    public String getSku() {
        return sku;
    }

    public String getTitle() {
        return title;
    }

    public String getPrice() {
        return price;
    }
}
