/*
 * Implements UserService by running blocking Retrofit calls from UserRestService on the calling
 * thread. Each call passes the api version that was read from resources at construction. Every
 * call goes through execute, which turns failures into exceptions and otherwise hands back the
 * parsed body. Each method then unwraps the part its caller needs, such as the user, the settings,
 * or a picture or video. Login and sign-up choose an endpoint from the request's runtime class,
 * and media calls choose the picture or video route. A UserSession given to setTokenProvider
 * supplies getToken.
 */
package com.cyrabex.user.rest;

import android.content.Context;

import com.google.android.gms.maps.model.LatLng;
import com.cyrabex.AppCyrabex;
import com.cyrabex.R;
import com.cyrabex.analytics.AnalyticsTracker;
import com.cyrabex.api.entity.ApiCredentials;
import com.cyrabex.api.entity.Location;
import com.cyrabex.api.entity.LocationRequest2;
import com.cyrabex.api.entity.SettingsRequest;
import com.cyrabex.common.CyrabexException;
import com.cyrabex.common.ServerUnavailableException;
import com.cyrabex.config.ConfigManager;
import com.cyrabex.config.strings.ConfigStrings;
import com.cyrabex.keepalive.KeepAliveResponse;
import com.cyrabex.objects.BaseResponse;
import com.cyrabex.objects.User;
import com.cyrabex.objects.UserUpdateRequest;
import com.cyrabex.photos.entity.Media;
import com.cyrabex.photos.entity.MediaUpload;
import com.cyrabex.photos.entity.Picture;
import com.cyrabex.photos.rest.AWSIdentityResponse;
import com.cyrabex.strings.CyrabexError;
import com.cyrabex.user.entity.MeUser;
import com.cyrabex.user.entity.Settings;
import com.cyrabex.user.entity.UserAuthResponse;
import com.cyrabex.user.entity.UserStats;
import com.cyrabex.user.manager.UserSession;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.net.ConnectException;
import java.net.UnknownHostException;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Converter;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Blocking UserService over UserRestService; call it off the main thread. A reply that is not 2xx
 * becomes a CyrabexException with the server's status message and code; an unreachable server a
 * ServerUnavailableException.
 */
public class UserRestServiceWrapper implements UserService {

    /**
     * These two fields are assigned by the injector inside the constructor's inject call; execute
     * uses analyticsTracker to log unreadable error bodies.
     */
    AnalyticsTracker analyticsTracker;
    ConfigManager configManager;

    private final Context context;
    private final ConfigStrings strings;
    private final UserRestService restService;
    private final Converter<ResponseBody, BaseResponse> errorConverter;
    private final String apiVersion;
    private UserSession tokenProvider;

    public UserRestServiceWrapper(Context context, ConfigStrings strings, Retrofit retrofit,
                                  UserRestService restService) {
        this.context = context;
        this.strings = strings;
        this.restService = restService;
        // Fetched once and reused, so error bodies are parsed with the same converter settings as
        // normal replies.
        this.errorConverter = retrofit.responseBodyConverter(BaseResponse.class, new Annotation[0]);
        // Read once here and passed as the api_version path segment of every endpoint.
        this.apiVersion = context.getString(R.string.api_version_noslash);
        // Injection runs last, so the injected fields are still null for any code that ran before
        // this line in the constructor.
        AppCyrabex.getInstance().getAppComponent().inject(this);
    }

    private <T> T execute(Call<T> call) throws IOException, CyrabexException {
        Response<T> response;
        try {
            response = call.execute();
        } catch (ConnectException | UnknownHostException e) {
            // Only these two connection errors become ServerUnavailableException. Other
            // IOExceptions, such as timeouts, reach the caller unchanged.
            throw new ServerUnavailableException(strings.getError(CyrabexError.WEB_SERVER_UNAVAILABLE));
        }
        if (!response.isSuccessful()) {
            BaseResponse error = null;
            // errorBody can be null; error then stays null and the HTTP status is thrown instead.
            ResponseBody body = response.errorBody();
            if (body != null) {
                try {
                    error = errorConverter.convert(body);
                } catch (RuntimeException e) {
                    // A parse failure is logged and the HTTP status is used instead.
                    analyticsTracker.logException("UserRestServiceWrapper", e);
                } catch (IOException e) {
                    // Body is not a readable error; fall back to the HTTP status below.
                    error = null;
                }
            }
            // The server's status wins only when the body parsed and had a status. For example, a
            // 400 reply whose status code is 12 throws with the body's message and 12, not 400.
            if (error != null && error.getStatus() != null) {
                throw new CyrabexException(error.getMessage(), error.getStatus().getCode());
            }
            // Falls back to the HTTP reason phrase and code, for example "Not Found" with 404.
            throw new CyrabexException(response.message(), response.code());
        }
        // A 2xx reply with no content gives null here, and a caller below that unwraps it would
        // then throw NullPointerException.
        return response.body();
    }

    @Override
    public UserAuthResponse login(LoginRequest request) throws IOException, CyrabexException {
        // Any other request type, such as a plain SignupRequest, fails the cast with
        // ClassCastException before anything is sent.
        if (request instanceof FacebookLoginRequest) {
            return execute(restService.loginWithFacebook(apiVersion, (FacebookLoginRequest) request));
        }
        return execute(restService.login(apiVersion, (LoginAndPasswordLoginRequest) request));
    }

    /**
     * The server decides for Facebook whether it is a login or a sign-up.
     */
    @Override
    public UserAuthResponse signup(SignupRequest request) throws IOException, CyrabexException {
        // FacebookLoginRequest extends SignupRequest, so it is checked first; any other subclass
        // must be SignupWithLoginAndPasswordRequest, or the cast throws.
        if (request instanceof FacebookLoginRequest) {
            return execute(restService.loginWithFacebook(apiVersion, (FacebookLoginRequest) request));
        }
        return execute(restService.signup(apiVersion, (SignupWithLoginAndPasswordRequest) request));
    }

    @Override
    public MeUser updateUser(int userId, UserUpdateRequest request) throws IOException, CyrabexException {
        return execute(restService.updateUser(apiVersion, userId, request)).getUser();
    }

    @Override
    public MeUser resetProfileField(int userId, String field) throws IOException, CyrabexException {
        return execute(restService.resetProfileField(apiVersion, userId, field)).getUser();
    }

    @Override
    public Settings updateSettings(int userId, Settings settings) throws IOException, CyrabexException {
        // The user-side Settings is copied into the API's Settings type, and the method returns
        // the settings from the server's reply, not its argument.
        SettingsRequest request = new SettingsRequest(new com.cyrabex.api.entity.Settings(settings));
        return execute(restService.updateSettings(apiVersion, userId, request)).getSettings();
    }

    @Override
    public KeepAliveResponse keepAlive() throws IOException, CyrabexException {
        return execute(restService.keepAlive(apiVersion));
    }

    @Override
    public UserStats getUserStats() throws IOException, CyrabexException {
        return execute(restService.getUserStats(apiVersion));
    }

    @Override
    public User getUserDetails(int userId) throws IOException, CyrabexException {
        return execute(restService.getUserDetails(apiVersion, userId)).getUser();
    }

    @Override
    public ForgotPasswordResponse restorePassword(String email) throws IOException, CyrabexException {
        // The email is sent together with the app's API key and app type id, both read from string
        // resources.
        ApiCredentials credentials = new ApiCredentials(email,
                context.getString(R.string.cyrabex_api_key), context.getString(R.string.cyrabex_app_type_id));
        return execute(restService.restorePassword(apiVersion, credentials));
    }

    @Override
    public AWSIdentityResponse getAwsIdentity() throws IOException, CyrabexException {
        return execute(restService.getAwsIdentity(apiVersion));
    }

    @Override
    public Media uploadPhoto(int userId, MediaUpload mediaRequest) throws IOException, CyrabexException {
        // Videos use the video route and return getVideo; every other type is uploaded as a
        // picture.
        if (mediaRequest.getType().isVideo()) {
            return execute(restService.uploadVideo(apiVersion, userId, mediaRequest)).getVideo();
        }
        return execute(restService.uploadPicture(apiVersion, userId, mediaRequest)).getPicture();
    }

    @Override
    public Picture updatePhoto(int userId, Media media) throws IOException, CyrabexException {
        // The media must be a Picture, or the cast throws ClassCastException; its id picks the
        // path.
        return execute(restService.updatePicture(apiVersion, userId, media.getId(), (Picture) media)).getPicture();
    }

    /**
     * Returns the media that was deleted.
     */
    @Override
    public Media deleteMedia(int userId, Media media) throws IOException, CyrabexException {
        if (media.isVideo()) {
            // Only the status matters here, so the raw body is closed at once to free the
            // connection.
            execute(restService.deleteVideo(apiVersion, userId, media.getId())).close();
        } else {
            execute(restService.deletePicture(apiVersion, userId, media.getId())).close();
        }
        // Returns the argument itself; execute throws on failure, so reaching this line means the
        // delete succeeded.
        return media;
    }

    @Override
    public void setTokenProvider(UserSession tokenProvider) {
        this.tokenProvider = tokenProvider;
    }

    @Override
    public String getToken() {
        // Returns null until setTokenProvider has been given a session.
        return tokenProvider != null ? tokenProvider.getToken() : null;
    }

    @Override
    public void updateLocation(int userId, LatLng location) throws IOException, CyrabexException {
        // Copies the LatLng into the API's Location type, latitude first and then longitude.
        LocationRequest2 request = new LocationRequest2(new Location(location.latitude, location.longitude));
        execute(restService.updateLocation(apiVersion, userId, request)).close();
    }

    @Override
    public Settings loadSettings(int userId) throws IOException, CyrabexException {
        return execute(restService.loadSettings(apiVersion, userId)).getSettings();
    }
}
