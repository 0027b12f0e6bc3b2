package com.cyrabex.widgets;

import android.content.Context;
import android.util.AttributeSet;

import com.cyrabex.AppCyrabex;
import com.cyrabex.messaging.storage.ChatRepository;
import com.cyrabex.quickblox.chat.manager.ChatManager;
import com.cyrabex.widgets.text.CyrabexTextView;

/**
 * Badge with the total number of unread chat messages; hidden while there are none. The count is
 * read each time the view is attached.
 */
public class TotalUnreadCounterView extends CyrabexTextView {
    ChatRepository chatRepository;
    ChatManager chatManager;

    public TotalUnreadCounterView(Context context) {
        super(context);
    }

    public TotalUnreadCounterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TotalUnreadCounterView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (chatRepository == null) {
            AppCyrabex.getInstance().getComponent().inject(this);
        }
        int count = chatRepository.getUnreadCount();
        setText(String.valueOf(count));
        setVisibility(count > 0 ? VISIBLE : GONE);
    }
}
