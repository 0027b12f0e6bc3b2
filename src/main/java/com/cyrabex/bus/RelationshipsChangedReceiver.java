/*
 * Receives a broadcast carrying a sender_id and, when the extra is present, sends a get-user
 * operation for that user through the injected request sender.
 */
package com.cyrabex.bus;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cyrabex.AppCyrabex;
import com.cyrabex.operation.AccountManager;
import com.cyrabex.operation.GetUserOperation;
import com.cyrabex.operation.RequestSender;

public class RelationshipsChangedReceiver extends BroadcastReceiver
{
    AccountManager relationships;
    RequestSender updater;

    @Override
    public void onReceive(Context context, Intent intent)
    {
        AppCyrabex.getInstance().getAppComponent().inject(this);
        // -1 marks a missing extra, so a real id of -1 would also be ignored.
        int user = intent.getIntExtra("sender_id", -1);
        if (user != -1)
        {
            GetUserOperation operation = relationships.createGetUserOperation(user);
            updater.send(operation);
        }
    }
}
