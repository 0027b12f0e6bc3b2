package com.cyrabex.quickblox.chat.rest;

/**
 * Response object representing feedback about the push notification being sent
 */
public class PushNotificationResponse {

}
