/*
 * Message row of the PHOTO type that loads a picture into ivPicture and opens it full screen on
 * tap. bind runs the base binding and then builds the picture URL from two parts: the bucket
 * folder of the sender and the message's file name. The sender is the local user for outgoing rows
 * and the remote user otherwise. The URL is kept in photoUrl for the click handler.
 */
package com.cyrabex.quickblox.chat.ui.privatechat.viewholders;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyrabex.AppCyrabex;
import com.cyrabex.R;
import com.cyrabex.images.ImageLoader;
import com.cyrabex.objects.User;
import com.cyrabex.photos.entity.MediaType;
import com.cyrabex.quickblox.chat.entity.ChatMessage;
import com.cyrabex.quickblox.chat.entity.CyrabexMessageType;
import com.cyrabex.quickblox.chat.ui.privatechat.FullscreenImageActivity;

import javax.inject.Inject;

public class PhotoMessageViewHolder extends BaseMessageViewHolder {

    private static final MediaType sharedMediaType = MediaType.SHARED;

    @Inject
    ImageLoader imageLoader;

    private String photoUrl;

    @BindView(R.id.ivPicture)
    ImageView photoImageView;

    PhotoMessageViewHolder(View itemView, boolean outgoing) {
        super(itemView, CyrabexMessageType.PHOTO, outgoing);
        // This second injection fills imageLoader, which the base class's injection does not set;
        // the base constructor has already run by this point.
        AppCyrabex.getInstance().getComponent().inject(this);
    }

    @Override
    public void bind(ChatMessage chatMessage, User localUser, User remoteUser) {
        super.bind(chatMessage, localUser, remoteUser);

        photoUrl = buildPhotoUrl(chatMessage, outgoing ? localUser : remoteUser);

        // A null URL clears the image, so a recycled row does not keep the previous message's
        // picture.
        if (photoUrl != null) {
            imageLoader.builder()
                    .placeholder(R.color.default_userpic_bg)
                    .load(photoUrl)
                    .into(photoImageView);
        } else {
            photoImageView.setImageDrawable(null);
        }
    }

    private String buildPhotoUrl(ChatMessage chatMessage, User user) {
        String bucket = user.getBucketFolder();
        String pictureFileName = chatMessage.getPictureFileName();

        // Both parts are required, and if either is null the result is null and bind shows no
        // image; the chat_image_url_format string receives the bucket first and the file name
        // second.
        return bucket != null && pictureFileName != null
                ? String.format(itemView.getContext().getString(R.string.chat_image_url_format),
                bucket.toString(), pictureFileName.toString())
                : null;
    }

    @OnClick(R.id.ivPicture)
    void onPhotoClicked() {
        // A tap on a row without a URL does nothing; the cast requires the item view's context to
        // be an Activity.
        if (photoUrl != null) {
            FullscreenImageActivity.start((Activity) itemView.getContext(), photoImageView, photoUrl, user);
        }
    }
}
