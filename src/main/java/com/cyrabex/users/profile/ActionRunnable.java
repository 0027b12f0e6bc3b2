/*
 * Adapts a UserActions.UserListener to a Runnable whose run calls the listener's onRetry, so a
 * retry can be handed to code that takes a Runnable.
 */
package com.cyrabex.users.profile;

import com.cyrabex.users.UserActions;

final class ActionRunnable implements Runnable
{
    private final UserActions.UserListener holder;

    static Runnable of(UserActions.UserListener holder)
    {
        return new ActionRunnable(holder);
    }

    private ActionRunnable(UserActions.UserListener holder)
    {
        this.holder = holder;
    }

    @Override
    public void run()
    {
        holder.onRetry();
    }
}
