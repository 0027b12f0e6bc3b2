/*
 * Holds an AWS region, identity credentials and S3 settings, and exposes the bucket name.
 */
package com.cyrabex.photos.entity.amazon;

import com.cyrabex.objects.CoreObject;

public class AWS extends CoreObject {

	public String region;
	public Identity identity;
	public S3 s3;

	public String getS3Bucket() {
		return s3.getBucket();
	}
}
