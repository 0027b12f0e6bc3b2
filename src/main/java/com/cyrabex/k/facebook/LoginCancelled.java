/*
 * Empty bus event posted when a login is dropped after a failed refresh.
 */
package com.cyrabex.k.facebook;

public class LoginCancelled {
}
