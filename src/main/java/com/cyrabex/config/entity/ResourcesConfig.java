/*
 * The hash and source of a resources bundle.
 */
package com.cyrabex.config.entity;

public class ResourcesConfig {

    public String hash;
    public String src;
}
