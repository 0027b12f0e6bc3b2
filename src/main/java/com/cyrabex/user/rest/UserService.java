/*
 * Declares the server operations for the signed-in user's account. Login and signup return an auth
 * response. Profile, settings, photo, location and settings-load calls are addressed by a user id,
 * while keepAlive, stats, password restore and AWS identity calls are not. setTokenProvider hands
 * the implementation a UserSession, and getToken returns a token string.
 */
package com.cyrabex.user.rest;

import com.google.android.gms.maps.model.LatLng;
import com.cyrabex.common.CyrabexException;
import com.cyrabex.keepalive.KeepAliveResponse;
import com.cyrabex.objects.User;
import com.cyrabex.objects.UserUpdateRequest;
import com.cyrabex.photos.entity.Media;
import com.cyrabex.photos.entity.MediaUpload;
import com.cyrabex.photos.entity.Picture;
import com.cyrabex.photos.rest.AWSIdentityResponse;
import com.cyrabex.user.manager.UserSession;
import com.cyrabex.user.entity.MeUser;
import com.cyrabex.user.entity.Settings;
import com.cyrabex.user.entity.UserAuthResponse;
import com.cyrabex.user.entity.UserStats;

import java.io.IOException;

/**
 * Server calls for the current user. Every method that talks to the server declares both
 * IOException and CyrabexException, so callers must handle both; only setTokenProvider and getToken
 * declare neither.
 */
public interface UserService {


	UserAuthResponse login(LoginRequest request) throws IOException, CyrabexException;


	UserAuthResponse signup(SignupRequest request) throws IOException, CyrabexException;


	MeUser updateUser(int userId, UserUpdateRequest request) throws IOException, CyrabexException;


	/**
	 * Unlike updateUser, the reset takes its payload as a plain string, so its format is decided
	 * by the caller rather than by a typed request; the updated MeUser is returned.
	 */
	MeUser resetProfileField(int userId, String resetPRofilePayload) throws IOException, CyrabexException;


	Settings updateSettings(int userId, Settings settings) throws IOException, CyrabexException;


	KeepAliveResponse keepAlive() throws IOException, CyrabexException;


	UserStats getUserStats() throws IOException, CyrabexException;


	User getUserDetails(int userId) throws IOException, CyrabexException;


	ForgotPasswordResponse restorePassword(String email) throws IOException, CyrabexException;


	AWSIdentityResponse getAwsIdentity() throws IOException, CyrabexException;


	Media uploadPhoto(int userId, MediaUpload mediaRequest) throws IOException, CyrabexException;


	/**
	 * Updating an existing photo returns a Picture, while upload and delete return Media.
	 */
	Picture updatePhoto(int userId, Media media) throws IOException, CyrabexException ;

	Media deleteMedia(int userId, Media media) throws IOException, CyrabexException;

	void setTokenProvider(UserSession tokenProvider);

	String getToken();

	void updateLocation(int userId, LatLng location) throws IOException, CyrabexException ;

	Settings loadSettings(int userId) throws IOException, CyrabexException;
}
