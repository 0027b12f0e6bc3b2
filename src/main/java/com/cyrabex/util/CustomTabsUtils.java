package com.cyrabex.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.customtabs.CustomTabsIntent;
import android.support.v4.content.ContextCompat;

import com.cyrabex.R;

/**
 * Utilities for intents and custom tabs
 * 
 */
public class CustomTabsUtils
{
	/**
	 * Returns true if the specified intent can be resolved to an activity
	 * 
	 * @param context	The current context
	 * @param intent	The intent to resolve
	 */
	public static boolean canResolveIntent(Context context, Intent intent)
	{
		// A null result means no installed app handles the intent, and starting it would throw
		// ActivityNotFoundException.
		return intent.resolveActivity(context.getPackageManager()) != null;
	}
	
	/**
	 * Opens a custom tab intent
	 * 
	 * @param context	The current context
	 * @param uri		The uri to open
	 */
	public static void openCustomTab(Context context, Uri uri)
	{
		CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();

		builder.setToolbarColor(ContextCompat.getColor(context, R.color.primary));
		// Enter and exit animations mirror each other, so the tab slides in from the right and
		// leaves to the right.
		builder.setStartAnimations(context, R.anim.enter_from_right, R.anim.exit_to_left);
		builder.setExitAnimations(context, R.anim.enter_from_left, R.anim.exit_to_right);

		CustomTabsIntent customTabsIntent = builder.build();
		customTabsIntent.intent.putExtra(Intent.EXTRA_REFERRER, Uri.parse("android-app://" + context.getPackageName()));

		customTabsIntent.launchUrl(context, uri);
	}
}
