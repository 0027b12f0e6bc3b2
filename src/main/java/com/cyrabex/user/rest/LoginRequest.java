package com.cyrabex.user.rest;

import java.io.Serializable;

/**
 * Body of a login through UserService; the subclasses carry the credentials of one login method.
 */
public class LoginRequest implements Serializable {
}
