/*
 * Coordinates user lists and single-user lookups between callers and a UsersRepository. Public
 * calls either read the repository directly or submit work to the background ExecutorService, and
 * results reach subscribed Listeners as callbacks posted to uiHandler. The repository reports
 * content changes through the contentObserver installed in the constructor, which forwards each
 * event to the matching notify method. lastUsedFilter remembers the search filter of the last
 * started page load, so loadedDataIsValid can tell whether filtered lists need reloading. Failures
 * go through handleError or notifyError, which map the exception with AppPreferences before
 * passing its message to listeners.
 */
package com.cyrabex.users.model;

import android.util.Log;
import android.util.SparseArray;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.cyrabex.AppPreferences;
import com.cyrabex.ExecutorProvider;
import com.cyrabex.HandlerUtils;
import com.cyrabex.common.ListenerRegistry;
import com.cyrabex.common.CyrabexException;
import com.cyrabex.config.ConfigManager;
import com.cyrabex.feed.cache.FeedFilterManager;
import com.cyrabex.filters.search.SearchFilter;
import com.cyrabex.filters.search.SearchFilterHolder;
import com.cyrabex.functional.ValueConsumer;
import com.cyrabex.objects.User;
import com.cyrabex.providers.ComponentProvider;
import com.cyrabex.user.entity.MeUser;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.ExecutorService;

public class UsersManager extends ListenerRegistry<UsersManager.Listener> {
    private static final String TAG = UsersManager.class.getSimpleName();

    /**
     * Copy of the filter from the most recent loadMore that had a non-null filter. It is null
     * before any such load and after logout, and filterChanged then reports a change for every
     * filtered direction.
     */
    private SearchFilter lastUsedFilter;

    private UsersRepository repository;
    private ExecutorService executorService;

    /**
     * Used only in notifyError, to map an exception before its message reaches listeners.
     */
    private AppPreferences exceptionChecker;

    /**
     * Instance field initializers run before this body, so contentObserver is already non-null
     * when it is handed to the repository. The executor is fetched once and reused for every
     * background task in this class.
     */
    public UsersManager(InMemoryUsersRepository repository, ExecutorProvider executorProvider, AppPreferences exceptionChecker) {
        this.repository = repository;
        this.repository.setObserver(contentObserver);
        this.executorService = executorProvider.getExecutor();
        this.exceptionChecker = exceptionChecker;
    }

    /**
     * Data for a direction that does not apply filters is always valid. For a filtered direction
     * it is valid only while the current filter equals lastUsedFilter.
     */
    public boolean loadedDataIsValid(RelationshipSetWithDirection direction) {
        return !filterChanged(direction);
    }

    public Collection<User> getBlockedUnremoved(RelationshipSetWithDirection direction) {
        return repository.consumeBlockedUnremoved(direction);
    }

    /**
     * Example: with isApplyFilters true and lastUsedFilter null (nothing loaded yet, or after
     * logout), this returns true. Once a load has copied a filter equal to the one getFilterParams
     * builds now, it returns false.
     */
    private boolean filterChanged(RelationshipSetWithDirection direction) {
        return direction.isApplyFilters() &&
                (lastUsedFilter == null || !lastUsedFilter.equals(getFilterParams()));
    }

    /**
     * Clearing lastUsedFilter makes every filtered direction count as changed until the next load
     * records a filter.
     */
    public void logout() {
        lastUsedFilter = null;
        repository.invalidate();
    }

    /**
     * With a cached user and forceReload false, onLoaded runs synchronously on the caller's
     * thread. Otherwise the repository fetch runs on the executor, and onLoaded or onError is
     * posted to uiHandler. Either callback may be null.
     */
    public void getUserAsync(int userId, ValueConsumer<User> onLoaded, ValueConsumer<Exception> onError, boolean forceReload) {
        if (getUser(userId) != null && !forceReload) {
            if (onLoaded != null) {
                onLoaded.accept(getUser(userId));
            }
        } else {
            executorService.submit(() -> {
                try {
                    User user = repository.getUpdatedUser(userId);
                    HandlerUtils.post(uiHandler, () -> {
                        if (onLoaded != null) {
                            onLoaded.accept(user);
                        }
                    });
                } catch (Exception e) {
                    HandlerUtils.post(uiHandler, () -> {
                        if (onError != null) {
                            onError.accept(e);
                        }
                    });
                    // Besides the per-call onError, the failure is logged and also broadcast to
                    // every subscribed listener through notifyError.
                    handleError(e);
                }
            });
        }
    }

    public User getUser(int id) {
        return repository.getUser(id);
    }

    /**
     * The user returned by the repository is discarded here. Failures reach listeners only through
     * handleError.
     */
    public void updateUserAsync(User user) {
        executorService.submit(() -> {
            try {
                repository.getUpdatedUser(user.getUserId());
            } catch (Exception e) {
                handleError(e);
            }
        });
    }

    public User getUserByQuicbloxId(int qbUserId) throws CyrabexException {
        return repository.getUserByQuickbloxUserId(qbUserId);
    }

    public SparseArray<User> loadUsersByQuickbloxIds(List<Integer> qbUserIds) throws CyrabexException {
        return repository.loadChatUsers(qbUserIds);
    }

    /**
     * Only directions whose isApplyFilters is true are cleared, so unfiltered directions keep
     * their users. Unlike logout, this leaves lastUsedFilter unchanged.
     */
    public void invalidate() {
        for(RelationshipSetWithDirection direction : RelationshipSetWithDirection.values()) {
            if (direction.isApplyFilters()) {
                repository.clear(direction);
            }
        }
    }

    /**
     * Any last-from value other than HAS_NOT_MORE (-1) counts as having another page to request.
     */
    public boolean hasMore(RelationshipSetWithDirection direction) {
        return repository.getLastFrom(direction) != UsersRepository.HAS_NOT_MORE;
    }

    /**
     * Runs on the executor. Resetting the paging position before loadMore makes paging start over,
     * and getFilterParams is read at that moment, so the reload uses the current feed filter.
     * loadMore then submits a second task, so the repository load happens one executor turn later.
     */
    public void reloadUsers(RelationshipSetWithDirection direction) {
        executorService.submit(() -> {
            repository.resetLastFrom(direction);
            loadMore(direction, getFilterParams());
        });
    }

    /**
     * loadExisting runs first on the executor. reloadUsers then queues the reset-and-load steps as
     * further tasks, so the repository's existing items are loaded before paging restarts.
     */
    public void loadInitialItems(RelationshipSetWithDirection direction) {
        executorService.submit(() -> {
            repository.loadExisting(direction);
            reloadUsers(direction);
        });
    }

    /**
     * Builds a new SearchFilter from the global config and the stored user feed filter on each
     * call. Because the method is synchronized, two threads cannot run it on this manager at the
     * same time.
     */
    private synchronized SearchFilter getFilterParams() {
        ConfigManager config = ComponentProvider.INSTANCE.getConfigProvider();
        FeedFilterManager filterManager = ComponentProvider.INSTANCE.getSettingsProvider();
        return new SearchFilterHolder(config, filterManager.getUserFeedFilter()).getFilter();
    }

    /**
     * Pages with the previous filter. If lastUsedFilter is null, loadMore leaves it null and still
     * asks the repository for the next page.
     */
    public void loadMoreWithLastFilter(RelationshipSetWithDirection direction) {
        loadMore(direction, lastUsedFilter);
    }

    /**
     * If the repository already reports a load in progress, the request is dropped rather than
     * queued. The filter is recorded before the repository load starts, so lastUsedFilter changes
     * even when that load then fails.
     */
    private void loadMore(RelationshipSetWithDirection direction, SearchFilter filter) {
        if (!repository.isLoading()) {
            executorService.submit(() -> {
                try {
                    if (filter != null) {
                        lastUsedFilter = filter.copy();
                    }
                    repository.loadMore(direction);
                } catch (Exception e) {
                    // Unlike handleError, this path writes nothing to Log. It notifies listeners
                    // first, then prints the stack trace.
                    notifyError(e);
                    ThrowableExtension.printStackTrace(e);
                }
            });
        }
    }

    /**
     * The optional listener is subscribed inside the task, before the repository call, so it
     * receives the notifications and errors this call produces. This method never unsubscribes it.
     */
    public void addRelation(User currentUser, User otherUser, int relationType, Listener subscriberListener) {
        executorService.submit(() -> {
            try {
                if (subscriberListener != null) {
                    this.subscribe(subscriberListener);
                }

                repository.addOutgoingRelation(currentUser, otherUser, relationType);

                // Notifications follow only a successful addOutgoingRelation. 200901 also removes
                // otherUser from the repository caches before notifying, and codes other than the
                // three listed trigger no notification.
                switch (relationType) {
                    case 200901:
                        repository.removeBlockedUserFromCaches(otherUser);
                        notifyBlockedByMeStatusChanged(otherUser, true);
                        break;
                    case 200902:
                        notifyFavoriteStatusChanged(otherUser, true);
                        break;
                    case 200903:
                        notifyFlamed(otherUser);
                        break;
                    default: break;
                }
            } catch (Exception e) {
                // This direct call runs on the executor thread, not on uiHandler, and passes the
                // unmapped message. Because the listener was already subscribed, it also gets the
                // mapped message from handleError.
                if (subscriberListener != null) {
                    subscriberListener.onError(e.getMessage());
                }

                handleError(e);
            }
        });
    }


    /**
     * The notification is chosen from the direction value: 200901 reports blocked-by-me as false,
     * 200902 reports favorite as false, and any other value notifies nothing.
     */
    public void removeRelation(User currentUser, User otherUser, int direction, int relationType, Listener subscriberListener) {
        executorService.submit(() -> {
            try {
                if (subscriberListener != null) {
                    this.subscribe(subscriberListener);
                }
                repository.deleteRelation(currentUser, otherUser, direction, relationType);

                switch (direction) {
                    case 200901:
                        notifyBlockedByMeStatusChanged(otherUser, false);
                        break;
                    case 200902:
                        notifyFavoriteStatusChanged(otherUser, false);
                        break;
                    default: break;
                }
            }catch (Exception e) {
                // Unlike addRelation, the subscriber gets no direct onError call here. Once
                // subscribed, it hears of failures only through handleError's broadcast.
                handleError(e);
            }
        });

    }

    /**
     * onReported is posted to uiHandler only when report returns true. A false result ends without
     * any callback.
     */
    public void reportUser(MeUser currentUser, User otherUser, String reason, Runnable onReported, Listener errorListener) {
        executorService.submit(() -> {
            try {

                if (repository.report(currentUser, otherUser, reason)) {
                    uiHandler.post(onReported);
                }
            } catch (Exception e) {
                // errorListener is not subscribed and is called directly on the executor thread,
                // so it gets only this unmapped message. Subscribed listeners receive the mapped
                // one.
                if (errorListener != null) {
                    errorListener.onError(e.getMessage());
                }

                notifyError(e);
            }
        });
    }

    /**
     * Each notify method posts one Runnable that loops over listeners on the uiHandler's thread,
     * so these callbacks do not run on the executor thread.
     */
    private void notifyLoaded(List<User> users, RelationshipSetWithDirection direction, boolean hasMore) {
        uiHandler.post(() -> {
            for (Listener listener : listeners) {
                listener.onUsersLoaded(users, direction, hasMore);
            }
        });
    }

    private void notifyLoaded(User user, RelationshipSetWithDirection direction) {
        uiHandler.post(() -> {
            for (Listener listener : listeners) {
                listener.onUserLoaded(user, direction);
            }
        });
    }

    private void notifyUdpated(User user) {
        uiHandler.post(() -> {
            for (Listener listener : listeners) {
                listener.onUserUpdated(user);
            }
        });
    }

    private void notifyRemoved(User user, RelationshipSetWithDirection direction) {
        uiHandler.post(() -> {
            for (Listener listener : listeners) {
                listener.onUserRemoved(user, direction);
            }
        });
    }

    private void notifyRemovedAll(RelationshipSetWithDirection direction) {
        uiHandler.post(() -> {
            for (Listener listener : listeners) {
                listener.onRemovedAll(direction);
            }
        });
    }

    /**
     * The exception is mapped on the calling thread, and listeners receive only its message. The
     * parameter is reassigned, so the lambda needs the separate effectively final copy.
     */
    private void notifyError(Exception exception) {
        exception = exceptionChecker.mapError(exception);
        Exception finalException = exception;
        uiHandler.post(() -> {
            for (Listener listener : listeners) {
                listener.onError(finalException.getMessage());
            }
        });
    }

    private void notifyProgressStatusChanged(boolean status) {
        uiHandler.post(() -> {
            for (Listener listener : listeners) {
                listener.onProgressStatusChanged(status);
            }
        });
    }

    private void notifyFavoriteStatusChanged(User user, boolean status) {
        uiHandler.post(() -> {
            for (Listener listener : listeners) {
                listener.onFavoriteStatusChanged(user, status);
            }
        });
    }

    private void notifyFlamed(User user) {
        uiHandler.post(() -> {
            for (Listener listener : listeners) {
                listener.onFlamed(user);
            }
        });
    }

    private void notifyBlockedByMeStatusChanged(User user, boolean status) {
        uiHandler.post(() -> {
            for (Listener listener : listeners) {
                listener.onBlockedByMeStatusChanged(user, status);
            }
        });
    }

    /**
     * A new listener immediately gets the current loading state, on the caller's thread, so it can
     * reflect a load already in progress.
     */
    @Override
    public void subscribe(Listener listener) {
        super.subscribe(listener);
        listener.onProgressStatusChanged(repository.isLoading());
    }

    /**
     * String.valueOf turns a null message into the text "null" before it is passed to Log.e.
     * Logging and the stack trace both come before listeners are notified.
     */
    private void handleError(Exception e) {
        Log.e(TAG, String.valueOf(e.getMessage()));
        ThrowableExtension.printStackTrace(e);

        this.notifyError(e);
    }

    /**
     * Translates each of the six repository hooks into the matching notify method, so repository
     * events reach listeners only through uiHandler posts.
     */
    private UsersRepository.ContentObserver contentObserver = new UsersRepository.ContentObserver() {
        @Override
        void onRemoved(User user, RelationshipSetWithDirection direction) {
            notifyRemoved(user, direction);
        }

        @Override
        void onUpdated(User user) {
            notifyUdpated(user);
        }

        @Override
        void onAdded(User user, RelationshipSetWithDirection direction) {
            notifyLoaded(user, direction);
        }

        @Override
        void onAdded(List<User> users, RelationshipSetWithDirection direction, boolean hasMore) {
            notifyLoaded(users, direction, hasMore);
        }

        @Override
        void onLoadingStatusChanged(boolean loading) {
            notifyProgressStatusChanged(loading);
        }

        @Override
        void onRemovedAll(RelationshipSetWithDirection direction) {
            notifyRemovedAll(direction);
        }
    };

    /**
     * Every hook has an empty default, so subscribers override only the events they need.
     */
    public abstract static class Listener {

        protected void onFavoriteStatusChanged(User user, boolean added) {
        }

        protected void onBlockedByMeStatusChanged(User user, boolean blocked) {
        }

        protected void onFlamed(User user) {
        }

        protected void onUserUpdated(User user) {
        }

        protected void onUserLoaded(User user, RelationshipSetWithDirection direction) {
        }

        protected void onUserRemoved(User user, RelationshipSetWithDirection direction) {
        }

        protected void onUsersLoaded(List<User> users, RelationshipSetWithDirection direction, boolean hasMore) {
        }

        protected void onError(String message) {
        }

        protected void onProgressStatusChanged(boolean status) {
        }

        public void onRemovedAll(RelationshipSetWithDirection direction) {
        }
    }

}
