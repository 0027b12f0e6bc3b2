/*
 * Has no fields, so any reply read into it keeps nothing.
 */
package com.cyrabex.quickblox.chat.rest;

public class MessagesUpdateResponse {

}
