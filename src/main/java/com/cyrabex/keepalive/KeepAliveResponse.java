/*
 * Response type for keep-alive calls; it adds no members to BaseResponse.
 */
package com.cyrabex.keepalive;

import com.cyrabex.objects.BaseResponse;

public class KeepAliveResponse extends BaseResponse {
}
