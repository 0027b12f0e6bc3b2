// Stand-in for the QuickBlox Android SDK (com.quickblox.messages.MessageParams): form field names of push subscriptions.
package com.quickblox.messages;

public class MessageParams {
    public static final String REGISTRATION_ID = "push_token[client_identification_sequence]";
    public static final String ENVIRONMENT = "push_token[environment]";
    public static final String DEVICE_PLATFORM = "device[platform]";
    public static final String DEVICE_UDID = "device[udid]";
}
