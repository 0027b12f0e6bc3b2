/*
 * Holds an S3 bucket name, readable only through its getter.
 */
package com.cyrabex.photos.entity.amazon;

import com.cyrabex.objects.CoreObject;

public class S3 extends CoreObject {

	private String bucket;

	public String getBucket() {
		return bucket;
	}
}
