/*
 * Hosts a three-tab inbox (chats, flames, unziips) in a ViewPager with a tab strip, a toolbar
 * spinner and a banner ad. InboxPagerAdapter builds the tab fragments, keeps weak references to
 * the live ones and remembers one spinner position per tab. The page listener shows the spinner on
 * tabs 1 and 2 and restores that tab's position, and spinner picks flow back through
 * onSpinnerItemSelected into the adapter. Launch intents pick the start tab and an optional
 * received/sent filter. Chat events, handled only between onStart and onStop, and the action-mode
 * callbacks drive calls on the chats fragment.
 */
package com.cyrabex.inbox;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.ads.AdListener;
import com.cyrabex.AppCyrabex;
import com.cyrabex.R;
import com.cyrabex.ad.AdPool;
import com.cyrabex.ad.ui.AdContainerView;
import com.cyrabex.common.ui.ToolbarActivity;
import com.cyrabex.config.strings.ConfigStrings;
import com.cyrabex.inbox.chats.analytics.InboxChatsAnalytics;
import com.cyrabex.inbox.chats.mvp.InboxChatsContract;
import com.cyrabex.inbox.chats.mvp.InboxChatsFragment;
import com.cyrabex.inbox.chats.ui.ChatsActionModeCallback;
import com.cyrabex.inbox.flames.FlamesFragment;
import com.cyrabex.inbox.ui.SpinnerToolbarTitle;
import com.cyrabex.inbox.unziips.UnziipsFragment;
import com.cyrabex.messaging.entity.Chat;
import com.cyrabex.profile.details.ProfileDetailsActivity;
import com.cyrabex.quickblox.chat.manager.ChatEventListener;
import com.cyrabex.quickblox.chat.manager.ChatEventDispatcher;
import com.cyrabex.quickblox.chat.ui.privatechat.PrivateChatActivity;
import com.cyrabex.relationships.mvp.RelationshipsContract;
import com.cyrabex.relationships.mvp.RelationshipsFragment;
import com.cyrabex.widgets.CyrabexTabLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ChatInboxActivity extends ToolbarActivity implements InboxChatsContract.InboxChatsListener, ChatsActionModeCallback.ChatsActionListener, ChatEventListener, RelationshipsContract.Navigator {

    /**
     * Read by handleIntent with -1 when absent; only the values 0 and 1 change the spinner, and
     * any other value is ignored.
     */
    private static final String INTENT_EXTRA_RELATIONSHIP_STATUS = "INTENT_EXTRA_RELATIONSHIP_STATUS";
    private static final String INTENT_EXTRA_SELECTED_TAB = "INTENT_EXTRA_SELECTED_TAB";

    /**
     * Page index of the chats tab, also used as the adapter cache key by refreshChatsFragment and
     * getChatsFragment.
     */
    private static final int INBOX_TAB_POSITION = 0;

    /**
     * Supplies the three tab fragments and titles, and carries the per-tab spinner state that the
     * activity reads back in setupSpinnerItems.
     */
    static class InboxPagerAdapter extends FragmentPagerAdapter {

        /**
         * Weak references let fragments the FragmentManager has dropped be collected; entries are
         * added in instantiateItem and removed in destroyItem, and a reference can still clear in
         * between, so every reader checks get() for null.
         */
        private final SparseArray<WeakReference<Fragment>> fragmentCache = new SparseArray<>();
        /**
         * One saved spinner position per page index; starting at 0, the first visit to tab 1 or 2
         * selects spinner item 0, which is "received".
         */
        private final int[] savedStatuses = new int[]{0, 0, 0};

        /**
         * The array length of 3 also fixes getCount, so a new tab needs both a title here and a
         * branch in getItem.
         */
        private final String[] tabTitles = new String[3];

        InboxPagerAdapter(FragmentManager fm, ConfigStrings string) {
            super(fm);

            tabTitles[0] = string.getString("InteractionsTabChats");
            tabTitles[1] = string.getString("InteractionsTabFlames");
            tabTitles[2] = string.getString("InteractionsTabUnziips");
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // super returns either a fragment the FragmentManager already holds, such as one
            // restored after recreation, or a new one from getItem; caching here records both
            // cases.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            fragmentCache.put(position, new WeakReference<>(fragment));

            return fragment;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
            // Dropping the entry keeps getItem and refreshChatsFragment from reaching a destroyed
            // fragment.
            fragmentCache.remove(position);
        }

        @Override
        public Fragment getItem(int position) {
            // A live cached fragment is returned as is; otherwise a new one is built by position,
            // for example position 2 (or any position above 1) gives an UnziipsFragment.
            WeakReference<Fragment> reference = fragmentCache.get(position);
            Fragment fragment = reference != null ? reference.get() : null;

            if (fragment == null) {
                if (position == 0) {
                    fragment = new InboxChatsFragment();
                } else if (position == 1) {
                    fragment = new FlamesFragment();
                } else {
                    fragment = new UnziipsFragment();
                }
            }

            return fragment;
        }

        @Override
        public int getCount() {
            return tabTitles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }

        /**
         * Does nothing until the chats page has been instantiated, so a call from onResume before
         * the pager has laid out its pages is harmless.
         */
        void refreshChatsFragment() {
            WeakReference<Fragment> reference = fragmentCache.get(INBOX_TAB_POSITION);
            if (reference != null && reference.get() != null) {
                ((InboxChatsFragment) reference.get()).refreshChatsNow();
            }
        }

        /**
         * Only valid for positions 0 to 2; setupSpinnerItems calls it just for tabs 1 and 2.
         */
        private int getSavedRelationshipStatus(int position) {
            return savedStatuses[position];
        }

        /**
         * Acts only when the live fragment at this page is a RelationshipsFragment; otherwise the
         * fragment is not told and nothing is saved.
         */
        void applyRelationshipStatus(int position, int relationshipStatus) {
            WeakReference<Fragment> fragmentRef = fragmentCache.get(position);
            Fragment fragment = fragmentRef != null ? fragmentRef.get() : null;
            if (fragment instanceof RelationshipsFragment) {
                int savedStatus = savedStatuses[position];
                // A stored -1 wins over the incoming value; otherwise the incoming value is used.
                // Example: stored 0, incoming 1 gives selectTab(1) and a stored 1.
                relationshipStatus = savedStatuses[position] == -1 ? savedStatus : relationshipStatus;

                ((RelationshipsFragment) fragment).selectTab(relationshipStatus);

                // Saved so that setupSpinnerItems restores this choice when the page is selected
                // again.
                savedStatuses[position] = relationshipStatus;
            }
        }
    }

    /**
     * Carries no relationship extra, so handleIntent only switches to the chats tab and leaves the
     * spinner alone.
     */
    public static Intent createIntent(Context context) {
        final Intent intent = new Intent(context, ChatInboxActivity.class);
        intent.putExtra(INTENT_EXTRA_SELECTED_TAB, INBOX_TAB_POSITION);
        return intent;
    }

    /**
     * Opens on tab 1; a status of 1 preselects spinner item 0 and 0 preselects item 1.
     */
    public static Intent createRelationshipIntent(Context context, int savedStatuses) {
        final Intent intent = new Intent(context, ChatInboxActivity.class);
        intent.putExtra(INTENT_EXTRA_RELATIONSHIP_STATUS, savedStatuses);
        intent.putExtra(INTENT_EXTRA_SELECTED_TAB, 1);
        return intent;
    }

    /**
     * Same as createRelationshipIntent but opens on tab 2.
     */
    public static Intent createUnziipsIntent(Context context, int relationshipFilter) {
        Intent intent = new Intent(context, ChatInboxActivity.class);
        intent.putExtra(INTENT_EXTRA_RELATIONSHIP_STATUS, relationshipFilter);
        intent.putExtra(INTENT_EXTRA_SELECTED_TAB, 2);
        return intent;
    }

    @BindView(R.id.inbox_tabs)
    CyrabexTabLayout cyrabexTabLayout;

    @BindView(R.id.inbox_view_pager)
    ViewPager viewPager;
    @BindView(R.id.spinner_toolbar_title)
    SpinnerToolbarTitle spinnerToolbarTitle;
    @BindView(R.id.inbox_banner_ad)
    AdContainerView adView;

    /**
     * These four fields are set by ChatInboxActivity_MembersInjector during the inject call in
     * onCreate and are null before it.
     */
    ConfigStrings stringProvider;
    ChatEventDispatcher chatManager;
    InboxChatsAnalytics chatsPresenter;
    AdPool adPool;

    /**
     * Created in setupViewPager; onResume checks it for null.
     */
    private InboxPagerAdapter pagerAdapter;
    /**
     * Non-null only while a contextual mode started by onFiltersCancelled is running; cleared by
     * onActionModeDestroyed and onActionModeDismissed.
     */
    private android.support.v7.view.ActionMode actionMode;
    /**
     * Callback for the contextual action mode; it reports user actions back through this
     * activity's ChatsActionListener methods.
     */
    private ChatsActionModeCallback chatListController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inbox);
        // Binding must follow setContentView so the four views exist in the layout.
        ButterKnife.bind(this);

        ((AppCyrabex) getApplication()).getAppComponent().inject(this);

        // Injection must come before this point, because setupViewPager reads stringProvider and
        // setupBannerAd reads adPool.
        setupToolbar();
        // Hidden at start because the chats tab opens first and the page listener does not run for
        // the initial page.
        spinnerToolbarTitle.setVisibility(View.GONE);
        spinnerToolbarTitle.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                onSpinnerItemSelected(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Must precede handleIntent, which needs pagerAdapter and the page listener when it
        // changes the current item.
        setupViewPager();
        setupBannerAd();

        chatListController = new ChatsActionModeCallback();
        chatListController.setListener(this);

        handleIntent(getIntent());
    }

    private void setupBannerAd() {
        // On a load failure the container goes GONE, so it takes no space in the layout.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                adView.setVisibility(View.GONE);
            }
        });
        // The pool is attached before the ad is shown and loaded.
        adView.setAdPool(adPool);
        adView.showAd(0, 666);
        adView.loadAd();
    }

    private void handleIntent(Intent intent) {
        if (intent != null) {
            // Both extras default to -1, which handleIntent treats as absent.
            int relationshipStatus = intent.getIntExtra(INTENT_EXTRA_RELATIONSHIP_STATUS, -1);
            int selectedTab = intent.getIntExtra(INTENT_EXTRA_SELECTED_TAB, -1);
            // Without a selected tab the relationship status is ignored as well.
            if (selectedTab != -1) {
                viewPager.setCurrentItem(selectedTab);

                // Relationship status 1 maps to the first spinner item, 0 to the second
                if (relationshipStatus != -1 && (selectedTab == 1 || selectedTab == 2)) {
                    // Both steps are needed: onSpinnerItemSelected saves the choice for the
                    // current page in the adapter, and setSelectedSpinnerItem shows it in the
                    // toolbar.
                    if (relationshipStatus == 1) {
                        onSpinnerItemSelected(0);
                        spinnerToolbarTitle.setSelectedSpinnerItem(0);
                    } else if (relationshipStatus == 0) {
                        onSpinnerItemSelected(1);
                        spinnerToolbarTitle.setSelectedSpinnerItem(1);
                    }
                }
            }
        }
    }

    /**
     * The spinner choice goes to whichever page is showing. Example: on tab 2, picking "sent"
     * (position 1) calls applyRelationshipStatus(2, 1).
     */
    private void onSpinnerItemSelected(int position) {
        int pageSelected = viewPager.getCurrentItem();
        pagerAdapter.applyRelationshipStatus(pageSelected, position);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registered only while the activity is started, so handleEvent runs only between onStart
        // and onStop.
        chatManager.addListener(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        chatManager.removeListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (pagerAdapter != null) {
            // The chats list is refreshed each time the activity comes back to the foreground.
            pagerAdapter.refreshChatsFragment();
        }

        if (adView != null) {
            adView.resumeAd();
        }
    }

    @Override
    protected void onPause() {
        if (adView != null) {
            // The ad is paused before super.onPause and destroyed before super.onDestroy.
            adView.pauseAd();
        }

        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (adView != null) {
            adView.destroyAd();
        }

        if (adPool != null) {
            // Clears the pool's ad views once this screen is gone.
            adPool.clearAdViews();
        }

        super.onDestroy();
    }

    private void setupViewPager() {
        pagerAdapter = new InboxPagerAdapter(getSupportFragmentManager(), stringProvider);
        viewPager.setAdapter(pagerAdapter);
        // With three pages and a limit of 2, every page stays within range of the current one, so
        // once created none of them is destroyed by swiping.
        viewPager.setOffscreenPageLimit(2);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Shown first, then hidden again only for the chats tab.
                spinnerToolbarTitle.setVisibility(View.VISIBLE);
                if (position == 0) {
                    // analyticsTracker and accengageManager are inherited fields, not declared in
                    // this class.
                    analyticsTracker.trackScreen("InboxScreen");
                    accengageManager.setViewName("InboxScreen");
                    spinnerToolbarTitle.setVisibility(View.GONE);
                } else if (position == 1) {
                    analyticsTracker.trackScreen("FlamesScreen");
                    // Tabs 1 and 2 rebuild the spinner and restore their own saved position.
                    setupSpinnerItems(position);
                } else if (position == 2) {
                    analyticsTracker.trackScreen("UnziipsScreen");
                    setupSpinnerItems(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        cyrabexTabLayout.setupWithViewPager(viewPager);

        // Sets the view name for the first page, which is shown without a page change.
        accengageManager.setViewName("InboxScreen");
    }

    /**
     * The list order fixes the spinner positions: 0 is "received" and 1 is "sent", matching
     * savedStatuses and the mapping in handleIntent.
     */
    private void setupSpinnerItems(int position) {
        List<String> spinnerItems = new ArrayList<>();
        String received = stringProvider.getString("InteractionsContentTypeReceived");
        String sent = stringProvider.getString("InteractionsContentTypeSent");
        spinnerItems.add(received);
        spinnerItems.add(sent);

        spinnerToolbarTitle.setItems(spinnerItems);
        spinnerToolbarTitle.setSelectedSpinnerItem(pagerAdapter.getSavedRelationshipStatus(position));
        spinnerToolbarTitle.setVisibility(View.VISIBLE);
    }

    @Override
    public String getScreenName() {
        return "InboxScreen";
    }

    @Override
    public void onChatSelected(Chat chat) {
        // The selection is tracked first, then a private chat opens with the chat's user.
        chatsPresenter.trackConversationSelect();
        startActivity(PrivateChatActivity.createIntent(this, chat.getUser()));
    }

    @Override
    public void onChatPositionChanged(int position) {
        startActivity(ProfileDetailsActivity.createIntent(this, position));
    }

    @Override
    public void onQuery(String query) {
        // The query is shown as the title only while an action mode is running.
        if (actionMode != null) {
            actionMode.setTitle(query);
        }
    }

    @Override
    public void onFiltersCancelled() {
        // The returned mode is kept so that later callbacks can retitle, invalidate or finish it.
        actionMode = startSupportActionMode(chatListController);
    }

    @Override
    public void onActionModeDestroyed() {
        // Finishes any running mode, drops the reference and resets the title to the chats tab
        // title.
        if (actionMode != null) {
            actionMode.finish();
        }

        actionMode = null;
        setTitle(stringProvider.getString("InteractionsTabChats"));
    }

    @Override
    public void onDelete() {
        // Delete, block and mark-read all follow the same order: track the action, act on the
        // chats fragment, then end the action mode.
        chatsPresenter.trackDelete();
        getChatsFragment().reloadChats();
        onActionModeDestroyed();
    }

    @Override
    public void onBlock() {
        chatsPresenter.trackBlock();
        getChatsFragment().destroyChats();
        onActionModeDestroyed();
    }

    @Override
    public void onMarkRead() {
        chatsPresenter.trackMarkAsRead();
        getChatsFragment().stopChats();
        onActionModeDestroyed();
    }

    @Override
    public void onActionModeDismissed() {
        // The mode has already ended, so only the reference is cleared and finish is not called.
        getChatsFragment().pauseChats();
        actionMode = null;
    }

    @Override
    public void onArchive() {
        // invalidate makes the action mode prepare its menu again so the new enabled flag shows at
        // once.
        chatListController.setMarkReadEnabled(true);
        if (actionMode != null) {
            actionMode.invalidate();
        }
    }

    @Override
    public void onPin() {
        chatListController.setMarkReadEnabled(false);
    }

    @Override
    public void onUnblock() {
        // As in onArchive, the mode's menu is refreshed after the block flag changes.
        chatListController.setBlockEnabled(true);
        if (actionMode != null) {
            actionMode.invalidate();
        }
    }

    @Override
    public void onReport() {
        chatListController.setBlockEnabled(false);
    }

    /**
     * Returns the cached chats fragment, or a new instance from getItem(int) when none is live.
     */
    private InboxChatsFragment getChatsFragment() {
        return (InboxChatsFragment) pagerAdapter.getItem(INBOX_TAB_POSITION);
    }

    @Override
    public boolean handleEvent(int chatDialogEvent, int nDialogs) {
        // runOnUiThread posts the refresh to the main thread, or runs it at once when already on
        // it, so the fragment is only touched there; the event is always reported as handled.
        runOnUiThread(() -> getChatsFragment().refreshChats());
        return true;
    }
}
