/*
 * Response type carrying the AWS settings block in its public aws field.
 */
package com.cyrabex.photos.rest;

import com.cyrabex.objects.BaseResponse;
import com.cyrabex.photos.entity.amazon.AWS;

public class AWSIdentityResponse extends BaseResponse {

	public AWS aws;
}
