/*
 * Counts down the time left on an active boost and also passes item and purchase calls through to
 * a CompositePurchaseStore. The boost comes from purchases in that store, and time is measured
 * against a ServerClock. start posts a tick that repeats every second on the Handler of the thread
 * that built the timer, and each tick sends formatted text to the listener. When one second or
 * less remains, the timer stops, deactivates the boost in the store and reports completion. The
 * remaining time comes from the first product, in store order, whose boost is "active" and still
 * has time left.
 */
package com.cyrabex.billing;

import android.os.Handler;
import android.text.format.DateUtils;

import com.cyrabex.api.purchase.model.Boost;
import com.cyrabex.api.purchase.model.Product;
import com.cyrabex.api.purchase.model.Purchase;
import com.cyrabex.billing.db.CompositePurchaseStore;
import com.cyrabex.billing2.IapItem;
import com.cyrabex.common.DateFormatting;
import com.cyrabex.common.storage.ServerClock;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class BoostTimer {

    private final ServerClock clock;
    private final CompositePurchaseStore store;
    /**
     * Created at construction, so ticks run on the Looper of the constructing thread, which
     * therefore needs one.
     */
    private final Handler handler = new Handler();
    private TimerListener listener;

    public BoostTimer(final CompositePurchaseStore store, ServerClock clock) {
        this.store = store;
        this.clock = clock;
    }

    public void setListener(TimerListener listener) {
        this.listener = listener;
    }

    public void start() {
        handler.post(tick);
    }

    // Reports the remaining time every second until the boost has run out
    private final Runnable tick = new Runnable() {
        @Override public void run() {
            // getRemainingMillis gives -1 when no boost is active, so a timer started without a
            // boost finishes on its first tick.
            if (getRemainingMillis() > 1000) {
                String text = getFullRemainingTime();
                if(listener != null) {
                    listener.onTick(text);
                }
                handler.postDelayed(tick, 1000);
            } else {
                // stop also calls deactivateBoost on the store, so finishing here marks the first
                // active boost as finished.
                stop();
                if (listener != null) {
                    listener.onFinished();
                }
            }
        }
    };

    public String getFullRemainingTime() {
        return formatFullTime(getRemainingMillis());
    }

    public List<IapItem> getIapItems() {
        return store.getIapItems();
    }

    public void addItem(IapItem item) {
        store.addItem(item);
    }

    public void removeItem(IapItem item) {
        store.removeItem(item);
    }

    public void updateItem(IapItem item) {
        // The store receives a consumed copy, not the item passed in.
        IapItem newItem = item.markConsumed();
        store.updateItem(newItem);
    }

    public void addPurchase(Purchase purchase) {
        store.addPurchase(purchase);
    }

    /**
     * Removing the pending tick halts the countdown even when called from outside the tick; the
     * store then marks the first active boost as finished.
     */
    public void stop() {
        handler.removeCallbacks(tick);
        store.deactivateBoost();
    }

    public List<Purchase> getPurchases() {
        return store.getPurchases();
    }

    public boolean hasRemainingBoost() {
        List<Purchase> purchases = store.getPurchases();
        for (Purchase pur: purchases) {
            for (Product product: pur.getProducts()) {
                boolean isActive = product.getBoost() != null && product.getBoost().getStatus().equals("active");
                // A product whose boost is active but whose end time has passed does not count.
                boolean isValid = isActive && remainingMillis(product) > 0;
                if (isActive && isValid) {
                    return true;
                }
            }
        }
        return false;
    }

    public long getRemainingMillis() {
        List<Purchase> purchases = store.getPurchases();
        for (Purchase pur: purchases) {
            for (Product product: pur.getProducts()) {
                Boost boost = product.getBoost();
                boolean isActive = boost != null && boost.getStatus().equals("active");

                if (isActive) {
                    long remaining = remainingMillis(product);
                    if (remaining > 0) {
                        return remaining;
                    }
                }
            }
        }
        // -1 means no active boost with time left; getRemainingTime maps it to null.
        return -1;
    }

    public String getRemainingTime() {
        long millis = getRemainingMillis();
        return millis == -1 ? null : formatShortTime(millis);
    }

    /**
     * Under a minute the seconds fill the second field, under an hour the minutes do, and
     * otherwise hours and minutes are shown: 45 000 ms gives "00:45", 1 800 000 ms gives "00:30",
     * and 7 500 000 ms gives "02:05".
     */
    String formatShortTime(long millis) {
        String time;
        String startFormat = "00:%02d";

        if (millis < DateUtils.MINUTE_IN_MILLIS) {
            long seconds = TimeUnit.MILLISECONDS.toSeconds(millis);
            time = String.format(Locale.UK, startFormat, seconds);
        } else if (millis < DateUtils.HOUR_IN_MILLIS) {
            long minutes = TimeUnit.MILLISECONDS.toMinutes(millis);
            time = String.format(Locale.UK, startFormat, minutes);
        } else {
            long hours = TimeUnit.MILLISECONDS.toHours(millis);
            long minutes = TimeUnit.MILLISECONDS.toMinutes(millis - (DateUtils.HOUR_IN_MILLIS * hours));
            time = String.format(Locale.UK, "%02d:%02d", hours, minutes);
        }

        return time;
    }

    /**
     * Splits the millis into whole hours, minutes and seconds and drops leftover milliseconds, so
     * 3 723 500 ms gives "01:02:03". The fixed UK locale keeps the digits the same on every
     * device.
     */
    public String formatFullTime(long millis) {
        long hours = TimeUnit.MILLISECONDS.toHours(millis);
        millis = millis - (DateUtils.HOUR_IN_MILLIS * hours);
        long minutes = TimeUnit.MILLISECONDS.toMinutes(millis);
        millis = millis - (DateUtils.MINUTE_IN_MILLIS * minutes);
        long seconds = TimeUnit.MILLISECONDS.toSeconds(millis);
        return String.format(Locale.UK, "%02d:%02d:%02d", hours, minutes, seconds);
    }

    /**
     * The end time is the product's creation timestamp plus the boost length in seconds. For
     * example, a 3600 s boost created 10 minutes ago by server time leaves 3 000 000 ms. A
     * negative result means the boost has ended. This method is only called for products that have
     * a boost.
     */
    private long remainingMillis(Product product) {
        Boost boost = product.getBoost();
        final long createdAt = DateFormatting.parseTimestamp(product.getCreatedAt()).getMillis();
        final long endTime = createdAt + boost.getBoostLength() * 1000L;
        final long now = clock.now().toDateTime().getMillis();
        return endTime - now;
    }

    public interface TimerListener {
        void onTick(String time);
        void onFinished();
    }
}
