/*
 * Plain holder for an identity token, identity id and identity pool id.
 */
package com.cyrabex.photos.entity.amazon;

import com.cyrabex.objects.CoreObject;

public class Identity extends CoreObject {
	public String token;
	public String identity_id;
	public String identity_pool_id;
}
