/*
 * Keeps IapItem and Purchase objects in two in-memory lists, each guarded by synchronizing on that
 * list. Items are matched by token and purchases by id. Item reads return only unconsumed items,
 * and boost deactivation rewrites the first active boost it finds as finished.
 */
package com.cyrabex.billing.db;

import com.cyrabex.api.purchase.model.Boost;
import com.cyrabex.api.purchase.model.Product;
import com.cyrabex.api.purchase.model.Purchase;
import com.cyrabex.billing2.IapItem;

import java.util.ArrayList;
import java.util.List;

public class MemoryPurchaseStore implements PurchaseStore {

    private final List<IapItem> items = new ArrayList<>();
    private final List<Purchase> purchases = new ArrayList<>();

    @Override
    public void addItem(IapItem item) {
        synchronized (items) {
            items.add(item);
        }
    }

    @Override
    public List<IapItem> getIapItems() {
        synchronized (items) {
            // Returns a fresh list, so callers can change it without touching the store; consumed
            // items stay stored but are hidden.
            final List<IapItem> unconsumed = new ArrayList<>();
            for (IapItem item: items) {
                if (!item.isConsumed()) unconsumed.add(item);
            }
            return unconsumed;
        }
    }

    @Override
    public void updateItem(IapItem item) {
        synchronized (items) {
            for (int i = 0; i < items.size(); i++) {
                IapItem current = items.get(i);
                // Only the first item with the same token is replaced; if nothing matches, the
                // list is unchanged.
                if (current.getToken().equals(item.getToken())) {
                    // The stored copy is marked consumed whatever the consumed flag of the passed
                    // item.
                    IapItem newItem = item.markConsumed();
                    items.set(i, newItem);
                    break;
                }
            }
        }
    }

    @Override
    public void removeItem(IapItem item) {
        synchronized (items) {
            for (int i = 0; i < items.size(); i++) {
                IapItem current = items.get(i);
                if (current.getToken().equals(item.getToken())) {
                    // Removes by token, not by reference, and only the first match.
                    items.remove(i);
                    break;
                }
            }
        }
    }

    @Override
    public void addPurchase(Purchase purchase) {
        synchronized (purchases) {
            for (int i = 0; i < purchases.size(); i++) {
                // Ids are compared with ==, so a purchase whose id is already present replaces the
                // old one in its position, and otherwise it is appended; this keeps ids unique in
                // the list.
                if (purchases.get(i).getId() == purchase.getId()) {
                    purchases.set(i, purchase);
                    return;
                }
            }
            purchases.add(purchase);
        }
    }

    /**
     * Marks the first boost whose status is "active" as finished.
     * If there are no active boosts, this method does nothing.
     */
    @Override
    public void deactivateBoost() {
        synchronized (purchases) {
            outer:
            for (int i = 0; i < purchases.size(); i++) {
                Purchase purchase = purchases.get(i);
                Product[] products = purchase.getProducts();

                for (int j = 0; j < products.length; j++) {
                    Product product = products[j];

                    if (product.getBoost() != null && product.getBoost().getStatus().equals("active")) {
                        Boost newBoost = product.getBoost().markFinished();
                        Product newProduct = product.withBoost(newBoost);
                        // The finished product is written into the array obtained from
                        // getProducts; the list entry itself is not replaced.
                        products[j] = newProduct;
                        break outer;
                    }
                }
            }
        }
    }

    @Override
    public List<Purchase> getPurchases() {
        // Returns the backing list itself, without copying it or taking the lock.
        return purchases;
    }

    @Override
    public void clear() {
        // The two locks are taken one after the other, never together.
        synchronized (purchases) {
            purchases.clear();
        }
        synchronized (items) {
            items.clear();
        }
    }
}
