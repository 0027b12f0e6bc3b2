/*
 * Pairs two PurchaseStore instances so that one can be rebuilt from the other. Every write goes to
 * the primary first and then to the secondary, so an exception from the primary leaves the
 * secondary unwritten.
 */
package com.cyrabex.billing.db;

import com.cyrabex.api.purchase.model.Purchase;
import com.cyrabex.billing2.IapItem;

import java.util.List;

/**
 * Composite PurchaseStore which writes to both a primary and a secondary (backup)
 * and reads only from the primary.
 */
public class CompositePurchaseStore implements PurchaseStore {

    private final PurchaseStore primary;
    private final PurchaseStore secondary;

    public CompositePurchaseStore(PurchaseStore primary, PurchaseStore secondary) {
        this.primary = primary;
        this.secondary = secondary;
    }

    /**
     * Replays whatever the secondary returns from getIapItems and getPurchases into the primary
     * only. How duplicates are treated depends on the primary: MemoryPurchaseStore, for instance,
     * replaces purchases with the same id but appends items.
     */
    public void copyFromSecondary() {
        for (IapItem item: secondary.getIapItems()) {
            primary.addItem(item);
        }

        for (Purchase purchase: secondary.getPurchases()) {
            primary.addPurchase(purchase);
        }
    }

    @Override
    public void addItem(IapItem item) {
        primary.addItem(item);
        secondary.addItem(item);
    }

    @Override
    public List<IapItem> getIapItems() {
        return primary.getIapItems();
    }

    @Override
    public void updateItem(IapItem newItem) {
        // Each store applies its own update rule to the same item; MemoryPurchaseStore and
        // SqlPurchaseStore use different mechanisms for this.
        primary.updateItem(newItem);
        secondary.updateItem(newItem);
    }

    @Override
    public void removeItem(IapItem item) {
        primary.removeItem(item);
        secondary.removeItem(item);
    }

    @Override
    public void addPurchase(Purchase purchase) {
        primary.addPurchase(purchase);
        secondary.addPurchase(purchase);
    }

    @Override
    public void deactivateBoost() {
        primary.deactivateBoost();
        secondary.deactivateBoost();
    }

    @Override
    public List<Purchase> getPurchases() {
        return primary.getPurchases();
    }

    @Override
    public void clear() {
        primary.clear();
        secondary.clear();
    }
}
