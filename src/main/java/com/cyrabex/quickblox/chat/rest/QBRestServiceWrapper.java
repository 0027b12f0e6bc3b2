/*
 * Wraps the QuickBlox REST service so that each call runs synchronously through Retrofit's
 * execute() and returns a parsed body or throws. Session creation stamps its request with a clock
 * built once from SNTP time, and that same clock later serves getTimeSynchronized. Network
 * failures on that path are checked for connection or host-lookup causes and turned into
 * ServerUnavailableException. Dialog paging is handled by the inner DialogsRestIterator, which
 * calls loadDialogs repeatedly and advances its skip offset by the size of each page.
 */
package com.cyrabex.quickblox.chat.rest;

import android.content.Context;

import com.google.common.collect.Lists;
import com.quickblox.users.model.QBUser;
import com.cyrabex.R;
import com.cyrabex.common.BadTimestampException;
import com.cyrabex.common.ServerUnavailableException;
import com.cyrabex.common.CyrabexException;
import com.cyrabex.config.strings.ConfigStrings;
import com.cyrabex.functional.ValueConsumer;
import com.cyrabex.quickblox.chat.entity.ChatMessage;
import com.cyrabex.quickblox.chat.entity.QBDialog;
import com.cyrabex.quickblox.chat.entity.QBSessionEntity;
import com.cyrabex.quickblox.chat.manager.ServerClock;
import com.cyrabex.quickblox.chat.sntp.SntpTime;
import com.cyrabex.strings.CyrabexError;

import java.io.IOException;
import java.net.ConnectException;
import java.net.UnknownHostException;
import java.util.Iterator;
import java.util.List;

import retrofit2.Response;

/**
 * Wraps the QuickBlox REST calls. Any unsuccessful HTTP response becomes a CyrabexException, so
 * callers get either a body or an exception.
 */
public class QBRestServiceWrapper {

    /**
     * Only a 422 whose error body contains BAD_TIMESTAMP becomes BadTimestampException; a 422 with
     * any other body falls through to the generic error.
     */
    private static final int BAD_TIMESTAMP_ERROR_CODE = 422;
    /**
     * Page size sent with loadDialogs; DialogsRestIterator advances by the actual number returned,
     * not by this constant.
     */
    public static final int DIALOGS_PER_PAGE = 20;
    public static final int MESSAGES_PER_PAGE = 50;
    /**
     * Flag passed to getMessagesDontMarkRead so that loading history leaves messages unread.
     */
    private static final int DO_NOT_MARK_AS_READ = 0;
    /**
     * Flag passed to setMessagesRead.
     */
    private static final int READ = 1;
    private static final String TAG = "QuickbloxRestServiceWra";
    private static final String BAD_TIMESTAMP = "Bad timestamp";
    private final int appId;
    private final String authKey;
    private final String authSecret;
    private QBRestService restService;
    /**
     * Null until the first createSession; from then on it holds the clock built from one SNTP
     * reading and is reused by later sessions and getTimeSynchronized.
     */
    private ServerClock timeDifferenceHolder;
    private Context context;
    private ConfigStrings stringLoader;

    public QBRestServiceWrapper(Context context, QBRestService restService, ConfigStrings stringLoader) {
        this.context = context;
        this.restService = restService;
        this.stringLoader = stringLoader;
        // The app id resource must parse as an int, or construction fails with
        // NumberFormatException.
        appId = Integer.parseInt(context.getString(R.string.quickblox_app_id));
        authKey = context.getString(R.string.quickblox_key);
        authSecret = context.getString(R.string.quickblox_secret);
    }

    /**
     * Takes a raw Response so every endpoint can share it; the HTTP code and error body are
     * discarded and replaced by the generic error string.
     */
    private void checkResponse(Response response) throws CyrabexException {
        if (!response.isSuccessful()) {
            throw new CyrabexException(context.getString(R.string.error_general));
        }
    }

    public QBSessionEntity createSession(QBUser user) throws CyrabexException, IOException {
        try {
            // SNTP is queried only on the first call; later sessions reuse the cached clock.
            if (timeDifferenceHolder == null) {
                long now = SntpTime.getCurrentTime();
                timeDifferenceHolder = new ServerClock(now);
            }
            CreateSessionRequest request = new CreateSessionRequest(appId,
                    authKey,
                    authSecret,
                    user,
                    timeDifferenceHolder.now());
            Response<QBSessionResponse> response = restService.getSession(request.getParams()).execute();

            // The body check comes before checkResponse because checkResponse would replace any
            // failure with the generic error.
            if (!response.isSuccessful()) {
                if (response.code() == BAD_TIMESTAMP_ERROR_CODE) {
                    // string() consumes the error body, so the later checkResponse cannot read it
                    // again.
                    String errorString = response.errorBody().string();
                    if (errorString.contains(BAD_TIMESTAMP)) {
                        throw new BadTimestampException(BAD_TIMESTAMP);
                    }
                }
            }
            // Any remaining failure, including a 422 without the timestamp text, becomes the
            // generic CyrabexException.
            checkResponse(response);
            return response.body().getSession();

        } catch (IOException ex) {
            // Throws ServerUnavailableException when a ConnectException or UnknownHostException
            // appears anywhere in the cause chain; otherwise the original IOException is rethrown
            // unchanged.
            throwIfServerUnavailable(ex);
            throw ex;
        }
    }

    public long getTimeSynchronized() {
        // Until createSession has run, this falls back to the device clock.
        return timeDifferenceHolder == null ? System.currentTimeMillis() : timeDifferenceHolder.now();
    }

    public int getUnreadMessagesCount() throws IOException, CyrabexException {
        Response<UnreadMessagesCountResponse> response = restService.getUnreadMessagesCount().execute();
        checkResponse(response);
        return response.body().getCount();
    }

    public DialogsResponse loadDialogs(int skip) throws IOException, CyrabexException {
        Response<DialogsResponse> response = restService.getDialogs("last_message_date_sent", skip, DIALOGS_PER_PAGE).execute();
        checkResponse(response);
        return response.body();
    }

    public QBDialog loadDialog(String dialogId) throws IOException, CyrabexException {
        Response<DialogsResponse> response = restService.getDialogById(dialogId).execute();
        checkResponse(response);
        // The lookup by id returns a list; an empty list gives null rather than an exception.
        return response.body().getDialogs().isEmpty() ? null : response.body().getDialogs().get(0);
    }

    public boolean deleteDialog(String dialogId) throws IOException, CyrabexException {
        Response response = restService.deletedDialog(dialogId).execute();
        checkResponse(response);
        // Returns true or throws; false is never returned.
        return true;
    }

    public QBDialog createDialog(int userId) throws CyrabexException {
        try {
            // The participant list holds only the given user id.
            Response<QBDialog> response = restService.createDialog(3, Lists.newArrayList(new Integer[]{userId})).execute();
            checkResponse(response);
            return response.body();
        } catch (Exception e) {
            // Catches every exception, including the CyrabexException from checkResponse, so the
            // caller gets a new CyrabexException with the original as its cause.
            throw new CyrabexException(e);
        }
    }


    public List<ChatMessage> loadMessages(String dialogId, int skip) throws CyrabexException {
        try {
            Response<ChatMessagesResponse> response = restService.getMessagesDontMarkRead(dialogId, "date_sent", MESSAGES_PER_PAGE, skip, DO_NOT_MARK_AS_READ).execute();
            checkResponse(response);
            return response.body().getMessages();
        } catch (IOException e) {
            // Only IOException is wrapped here; a CyrabexException from checkResponse reaches the
            // caller unchanged.
            throw new CyrabexException(e);
        }
    }

    public boolean markMessagesRead(String dialogId) throws CyrabexException {
        try {
            Response response = restService.setMessagesRead(dialogId, READ).execute();
            checkResponse(response);
            return true;
        } catch (Exception e) {
            // As in createDialog, every failure is wrapped, checkResponse's own exception
            // included.
            throw new CyrabexException(e);
        }
    }

    /**
     * Recursive search of the cause chain, for example an IOException caused by
     * UnknownHostException maps to ServerUnavailableException; it ends when getCause returns null.
     */
    private void throwIfServerUnavailable(Throwable throwable) throws ServerUnavailableException {
        if (throwable instanceof ConnectException || throwable instanceof UnknownHostException) {
            throw new ServerUnavailableException(stringLoader.getError(CyrabexError.WEB_SERVER_UNAVAILABLE));
        }
        if (throwable.getCause() != null) {
            throwIfServerUnavailable(throwable.getCause());
        }
    }

    /**
     * Inner class, so each instance pages through dialogs using the enclosing wrapper's
     * loadDialogs.
     */
    public class DialogsRestIterator implements Iterator<List<QBDialog>> {

        private final ValueConsumer<Exception> errorHandler;
        /**
         * Starts at Integer.MAX_VALUE so the first hasNext is true before the total is known.
         */
        private int totalDialogsCount = Integer.MAX_VALUE;
        private int loadedCount;

        public DialogsRestIterator(int loadedCount, ValueConsumer<Exception> errorHandler) {
            this.loadedCount = loadedCount;
            this.errorHandler = errorHandler;
        }

        @Override
        public boolean hasNext() {
            return loadedCount < totalDialogsCount;
        }

        @Override
        public List<QBDialog> next() {
            List<QBDialog> result = null;
            // Set to -1 before loading, so if the call fails, hasNext returns false for any
            // non-negative loadedCount and iteration stops; next then returns null after the error
            // handler runs.
            totalDialogsCount = -1;
            try{
                DialogsResponse response = loadDialogs(loadedCount);
                result = response.getDialogs();
                totalDialogsCount = response.getTotalEntries();
                // Example: starting at 0, a page of 20 with a total of 45 gives loadedCount 20,
                // then 40, then 45, after which hasNext is false.
                loadedCount += result.size();
            }catch (Exception e){
                errorHandler.accept(e);
            }
            return result;
        }

        public int getLoadedCount() {
            return loadedCount;
        }
    }

    /**
     * loadedCount is the skip offset of the first request, so a caller that already holds some
     * dialogs can resume after them.
     */
    public DialogsRestIterator newDialogsRestIterator(int loadedCount, ValueConsumer<Exception> errorHandler) {
        return new DialogsRestIterator(loadedCount, errorHandler);
    }
}
