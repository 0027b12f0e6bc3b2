/*
 * Binds ChatActivity's three toolbar views by id and routes clicks on the profile image to
 * onProfilePictureClick; unbind reverses all of it and may run only once.
 */
package com.cyrabex.chat;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrabex.R;
import com.cyrabex.widgets.CircleImageView;
import com.cyrabex.widgets.text.CyrabexTextView;

public class ChatActivity_ViewBinding implements Unbinder
{
    private ChatActivity target;

    /**
     * Kept so unbind can remove the click listener after the target's fields are cleared.
     */
    private View profileImageView;

    public ChatActivity_ViewBinding(ChatActivity target, View source)
    {
        this.target = target;

        View view;
        // findRequiredView throws if the layout lacks this id, and the description string names
        // the field and method in that error.
        view = Utils.findRequiredView(source, R.id.private_chat_profile_img, "field 'toolbarProfileImage' and method 'onProfilePictureClick'");
        target.toolbarProfileImage = Utils.castView(view, R.id.private_chat_profile_img, "field 'toolbarProfileImage'", CircleImageView.class);
        profileImageView = view;
        // The debouncing listener collapses rapid repeat taps so the profile is not opened several
        // times.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clicked)
            {
                target.onProfilePictureClick();
            }
        });
        target.toolbarNameView = Utils.findRequiredViewAsType(source, R.id.private_chat_toolbar_name, "field 'toolbarNameView'", CyrabexTextView.class);
        target.toolbarSubtitleView = Utils.findRequiredViewAsType(source, R.id.private_chat_toolbar_sub_title, "field 'toolbarSubtitleView'", CyrabexTextView.class);
    }

    @Override
    public void unbind()
    {
        ChatActivity target = this.target;
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes a second unbind hit the IllegalStateException above.
        this.target = null;

        target.toolbarProfileImage = null;
        target.toolbarNameView = null;
        target.toolbarSubtitleView = null;

        profileImageView.setOnClickListener(null);
        profileImageView = null;
    }
}
