/*
 * Minimum and maximum length limits for one input field.
 */
package com.cyrabex.config.entity;

public class FieldInputRestriction {
    public int min_length;
    public int max_length;
}
