// Stand-in for EasyPermissions' AppSettingsDialog (pub.devrel.easypermissions), not served by any
// registry. A dialog that tells the user a permission was permanently denied and offers the app's
// system settings screen, opened for a result (DEFAULT_SETTINGS_REQ_CODE) from the host.
package pub.devrel.easypermissions;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.Fragment;

import com.cyrabex.R;

public class AppSettingsDialog {

    public static final int DEFAULT_SETTINGS_REQ_CODE = 16061;

    private final Activity activity;
    private final Fragment fragment;

    private AppSettingsDialog(Activity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    /**
     * Title and message here always come from the easypermissions_settings resources, because this
     * Builder has no setters; the library's Builder also lets the caller set the title and
     * rationale.
     */
    public void show() {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.easypermissions_settings_title)
                .setMessage(R.string.easypermissions_settings_rationale)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", activity.getPackageName(), null));
                    if (fragment != null) {
                        fragment.startActivityForResult(intent, DEFAULT_SETTINGS_REQ_CODE);
                    } else {
                        activity.startActivityForResult(intent, DEFAULT_SETTINGS_REQ_CODE);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    public static class Builder {
        private final Activity activity;
        private final Fragment fragment;

        public Builder(Activity activity) {
            this.activity = activity;
            this.fragment = null;
        }

        public Builder(Fragment fragment) {
            this.activity = fragment.getActivity();
            this.fragment = fragment;
        }

        public AppSettingsDialog build() {
            return new AppSettingsDialog(activity, fragment);
        }
    }
}
