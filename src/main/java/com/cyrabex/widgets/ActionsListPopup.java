package com.cyrabex.widgets;

import android.app.Activity;
import android.app.Dialog;
import android.support.design.widget.BottomSheetDialog;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.cyrabex.widgets.text.CyrabexTextView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Bottom sheet listing actions, each an icon and the localised text of a ConfigStrings key. A tap
 * closes the sheet and runs the action. One sheet is open per activity at a time.
 */
public class ActionsListPopup {
    private static final Map<Activity, WeakReference<Dialog>> OPEN = new WeakHashMap<>();

    private final List<Item> items = new ArrayList<>();

    public ActionsListPopup addItem(String titleKey, int iconRes, Runnable action) {
        items.add(new Item(titleKey, iconRes, action));
        return this;
    }

    public void show(Activity activity) {
        BottomSheetDialog dialog = new BottomSheetDialog(activity);
        LinearLayout list = new LinearLayout(activity);
        list.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                activity.getResources().getDisplayMetrics());
        for (Item item : items) {
            CyrabexTextView row = new CyrabexTextView(activity);
            row.setTextRef(item.titleKey);
            row.setCompoundDrawablesWithIntrinsicBounds(item.iconRes, 0, 0, 0);
            row.setCompoundDrawablePadding(padding);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(padding, padding, padding, padding);
            row.setOnClickListener(v -> {
                dismissExisting(activity);
                item.action.run();
            });
            list.addView(row);
        }
        dialog.setContentView(list);
        dialog.setOnDismissListener(d -> {
            WeakReference<Dialog> open = OPEN.get(activity);
            if (open != null && open.get() == dialog) {
                OPEN.remove(activity);
            }
        });
        // The sheet opens after the current event, as a dialog fragment's commit would: an action
        // that opens another sheet and then closes its own leaves the new one open.
        activity.getWindow().getDecorView().post(() -> {
            dismissExisting(activity);
            OPEN.put(activity, new WeakReference<>(dialog));
            dialog.show();
        });
    }

    /**
     * Closes the sheet open over the activity; false when there was none.
     */
    public static boolean dismissExisting(Activity activity) {
        WeakReference<Dialog> open = OPEN.remove(activity);
        Dialog dialog = open == null ? null : open.get();
        if (dialog == null) {
            return false;
        }
        dialog.dismiss();
        return true;
    }

    private static final class Item {
        final String titleKey;
        final int iconRes;
        final Runnable action;

        Item(String titleKey, int iconRes, Runnable action) {
            this.titleKey = titleKey;
            this.iconRes = iconRes;
            this.action = action;
        }
    }
}
