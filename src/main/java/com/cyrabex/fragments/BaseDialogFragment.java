package com.cyrabex.fragments;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.cyrabex.AppCyrabex;
import com.cyrabex.config.ConfigManager;
import com.cyrabex.config.strings.ConfigStrings;
import com.cyrabex.user.manager.UserSession2;

/**
 * Dialog fragment with the config strings, the user session and the app config, injected in
 * onCreate.
 */
public abstract class BaseDialogFragment extends DialogFragment {
    protected ConfigStrings configStrings;
    protected UserSession2 userSession;
    protected ConfigManager appConfig;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppCyrabex.getInstance().getComponent().inject(this);
    }
}
