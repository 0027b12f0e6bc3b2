/*
 * Defines the operations every purchase store offers for IapItem records and server Purchase
 * records, including marking a boost finished and wiping all data.
 */
package com.cyrabex.billing.db;

import com.cyrabex.api.purchase.model.Purchase;
import com.cyrabex.billing2.IapItem;

import java.util.List;

public interface PurchaseStore {
    void addItem(IapItem item);
    List<IapItem> getIapItems();
    void updateItem(IapItem newItem);
    void removeItem(IapItem item);
    void addPurchase(Purchase purchase);
    void deactivateBoost();
    List<Purchase> getPurchases();
    void clear();
}
