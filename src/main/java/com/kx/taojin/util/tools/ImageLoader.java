/*
 * Loads an image URL into an ImageView with Glide. An empty URL is replaced by a fallback address,
 * and a null drawable id by a default icon that serves as both placeholder and error image. All
 * variants cache everything on disk and skip the fade animation. They differ only in which object
 * the Glide request is bound to: the view's context, a given context, or an activity.
 */
package com.kx.taojin.util.tools;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.kx.taojin.R;
import com.kx.taojin.http.ServerAddress;

public class ImageLoader {
	public static void loadImage(String deviceLevelSymbol, ImageView mImage, Integer errorResId) {
		if (TextUtils.isEmpty(deviceLevelSymbol)) {
			deviceLevelSymbol = ServerAddress.of("http://placeholder.example");
		}
		if (errorResId == null) {
			errorResId = R.drawable.ic_home_yl_hand;
		}
		// With a null view or a view without a context, nothing is loaded.
		if (mImage != null && mImage.getContext() != null) {
			Glide.with(mImage.getContext()).load(deviceLevelSymbol).placeholder(errorResId).error(errorResId).diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate().into(mImage);
		}
	}
	public static void loadImageWithContext(Context context, String deviceLevelSymbol, ImageView mImage, Integer errorResId) {
		if (TextUtils.isEmpty(deviceLevelSymbol)) {
			deviceLevelSymbol = ServerAddress.of("http://placeholder.example");
		}
		if (errorResId == null) {
			errorResId = R.drawable.ic_home_yl_hand;
		}
		if (context != null && mImage != null) {
			Glide.with(context).load(deviceLevelSymbol).placeholder(errorResId).error(errorResId).diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate().into(mImage);
		}
	}


	@TargetApi(17)
	public static void loadImageWithActivity(Activity activity, String deviceLevelSymbol, ImageView mImage, Integer errorResId) {
		if (TextUtils.isEmpty(deviceLevelSymbol)) {
			deviceLevelSymbol = ServerAddress.of("http://placeholder.example");
		}
		if (errorResId == null) {
			errorResId = R.drawable.ic_home_yl_hand;
		}
		// Skips activities that are already destroyed; isDestroyed needs API 17, hence the
		// TargetApi annotation.
		if (activity != null && !activity.isDestroyed() && mImage != null) {
			Glide.with(activity).load(deviceLevelSymbol).placeholder(errorResId).error(errorResId).diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate().into(mImage);
		}
	}

}
