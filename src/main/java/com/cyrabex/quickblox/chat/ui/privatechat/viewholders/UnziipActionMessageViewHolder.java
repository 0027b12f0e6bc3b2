/*
 * Message row of the UNZIP_ACTION type whose button opens the remote user's profile details. The
 * button is hidden on outgoing rows and shown with localized text on incoming ones. This is set
 * once in the constructor because outgoing never changes for a holder.
 */
package com.cyrabex.quickblox.chat.ui.privatechat.viewholders;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyrabex.R;
import com.cyrabex.profile.details.ProfileDetailsActivity;
import com.cyrabex.quickblox.chat.entity.CyrabexMessageType;

class UnziipActionMessageViewHolder extends BaseMessageViewHolder {

    @BindView(R.id.btnViewPics)
    TextView viewPicsButton;

    public UnziipActionMessageViewHolder(View itemView, boolean outgoing) {
        super(itemView, CyrabexMessageType.UNZIP_ACTION, outgoing);

        if (outgoing) {
            viewPicsButton.setVisibility(View.GONE);

        } else {
            viewPicsButton.setVisibility(View.VISIBLE);
            viewPicsButton.setText(localizer.getString("ChatButtonViewPics"));
        }
    }

    @OnClick(R.id.btnViewPics)
    void onViewPicsClicked() {
        Context context = itemView.getContext();
        // user is the remote user stored by the last bind, so this handler relies on bind having
        // run.
        context.startActivity(ProfileDetailsActivity.createIntent(context, user.getUserId()));
    }
}
