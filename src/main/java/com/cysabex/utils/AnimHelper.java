/*
 * Loads an animation resource against the application context, so no activity is needed. An
 * unknown id throws Resources.NotFoundException.
 */
package com.cysabex.utils;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.cysabex.base.App;

/**
 * The older version's animations, loaded by resource id.
 */
public class AnimHelper {

	public static Animation getAnimation(int id) {
		return AnimationUtils.loadAnimation(App.getInstance(), id);
	}
}
