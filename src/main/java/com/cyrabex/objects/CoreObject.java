package com.cyrabex.objects;

/**
 * Base class for API objects
 *
 */
public class CoreObject
{
}
