/*
 * Caches at most one non-cancelable, indeterminate progress dialog per Context in a weak-keyed
 * synchronized map, so repeated obtain calls for the same Context share one dialog. show and
 * dismiss post their work to the main looper. Dismissing removes the map entry first, so the next
 * obtain builds a fresh dialog. On API 19 and later the window dismissal is skipped when the
 * dialog's decor view is not attached.
 */
package com.cyrabex.common.ui;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;

import com.cyrabex.HandlerUtils;
import com.cyrabex.R;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

public class WaitDialog {
    private static Map<Context, WaitDialog> dialogs = Collections.synchronizedMap(new WeakHashMap<>());
    private static Handler mainHandler = new Handler(Looper.getMainLooper());

    public static WaitDialog obtain(Context context) {
        // The lock makes the get-then-put a single step, so two threads cannot each create a
        // dialog for the same Context.
        synchronized (dialogs) {
            WaitDialog result = dialogs.get(context);
            if (result == null) {
                result = new WaitDialog(new WaitingProgressDialog(context));
                dialogs.put(context, result);
            }
            return result;
        }
    }

    public static void dismiss(Context context) {
        // This lookup does not hold the map lock; a Context with no dialog makes this a no-op.
        final WaitDialog waitDialog = dialogs.get(context);
        if (waitDialog != null) {
            HandlerUtils.post(mainHandler, () -> waitDialog.dialog.dismiss());
        }
    }

    private static class WaitingProgressDialog extends ProgressDialog {

        private final Context key;

        public WaitingProgressDialog(Context context) {
            super(context, R.style.WaitingDialog);
            key = context;
            setIndeterminate(true);
        }

        @Override
        public void dismiss() {
            // The entry is removed even when the window dismissal is skipped, so a dismissed
            // dialog never stays cached.
            dialogs.remove(key);
            // Below API 19 the short-circuit never calls isAttached, which relies on
            // isAttachedToWindow, and super.dismiss always runs.
            if (Build.VERSION.SDK_INT < 19 || isAttached()) {
                super.dismiss();
            }
        }

        @TargetApi(19)
        private boolean isAttached() {
            final Window window = getWindow();
            if (window != null) {
                final View decorView = window.getDecorView();
                if (decorView != null) {
                    return decorView.isAttachedToWindow();
                }
            }
            return false;
        }

    }

    private Dialog dialog;

    private WaitDialog(Dialog dialog) {
        this.dialog = dialog;
        // Neither the back key nor an outside tap closes the dialog; within this class, only
        // dismiss(Context) does.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
    }

    public void show() {
        // show is always posted rather than run inline, so it may be called from any thread, and
        // it runs after messages already queued.
        mainHandler.post(dialog::show);
    }
}
