/*
 * Shows one private chat's toolbar. onCreate reads a chat id from the launching intent, loads the
 * chat from the injected repository and keeps its user as the partner, then fills the toolbar with
 * the partner's name and approved picture. Tapping the picture opens that partner's profile, and
 * navigateToChat writes the given identifier into the toolbar subtitle.
 */
package com.cyrabex.chat;

import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyrabex.AppCyrabex;
import com.cyrabex.R;
import com.cyrabex.api.display.UserDisplayHelper;
import com.cyrabex.api.entity.Picture;
import com.cyrabex.api.entity.User;
import com.cyrabex.chat.mvp.ChatContract;
import com.cyrabex.common.ui.ToolbarActivity;
import com.cyrabex.images.ImageLoader;
import com.cyrabex.messaging.entity.Chat;
import com.cyrabex.messaging.storage.ChatRepository;
import com.cyrabex.profile.details.ProfileDetailsActivity;
import com.cyrabex.widgets.CircleImageView;
import com.cyrabex.widgets.text.CyrabexTextView;

public class ChatActivity extends ToolbarActivity implements ChatContract.ChatNavigator
{
    @BindView(R.id.private_chat_toolbar_name) CyrabexTextView toolbarNameView;
    @BindView(R.id.private_chat_profile_img) CircleImageView toolbarProfileImage;
    @BindView(R.id.private_chat_toolbar_sub_title) CyrabexTextView toolbarSubtitleView;

    ChatRepository chatLoader;
    ImageLoader imageLoader;
    UserDisplayHelper pictureResolver;

    private Chat chat;
    private User chatPartner;

    @Override
    protected void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_private_chat);
        // Views must be bound and fields injected before setupToolbar runs below, because it
        // writes to the bound views and uses pictureResolver and imageLoader.
        ButterKnife.bind(this);
        ((AppCyrabex) getApplication()).getAppComponent().inject(this);
        final String id = getIntent().getStringExtra("intent_extra_chat_id");
        chat = chatLoader.findChat(id);
        chatPartner = chat.getUser();
        // Called only after chatPartner is set, since the override reads it.
        setupToolbar();
    }

    @Override
    protected void setupToolbar()
    {
        super.setupToolbar();
        toolbarNameView.setText(chatPartner.getProfileMetaData().getName());
        Picture picture = pictureResolver.getApprovedPicture(chatPartner);
        // With no approved picture the image view keeps its layout default.
        if (picture != null)
        {
            imageLoader.display(toolbarProfileImage, picture);
        }
    }

    @Override
    public String getScreenName()
    {
        return "ChatDetailScreen";
    }

    @Override
    public void navigateToChat(final String identifier)
    {
        toolbarSubtitleView.setText(identifier);
    }

    @OnClick(R.id.private_chat_profile_img)
    public void onProfilePictureClick()
    {
        // Uses the partner kept from onCreate, so the profile opened matches the chat shown.
        Intent intent = ProfileDetailsActivity.createIntent(this, chatPartner.getUserId());
        startActivity(intent);
    }
}
