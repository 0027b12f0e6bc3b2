/*
 * Two display choices for an image, named THUMBNAIL and ORIGINAL.
 */
package com.cyrabex.photos.entity;

public enum PictureMode {
	THUMBNAIL, ORIGINAL
}
