/*
 * Toggles an ImageView between 0 and 45 degrees of rotation around its centre. startAnimation
 * plays the forward or reverse RotateAnimation depending on isRotated, and the listener flips that
 * flag as each animation starts; fill-after keeps the last angle on screen once an animation ends.
 */
package com.cysabex.activity.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

public class RotateImageView extends ImageView{
	
	/**
	 * Flipped at the start rather than the end of an animation, so a second call during a running
	 * rotation plays the reverse one.
	 */
	private boolean isRotated = false;
	private Animation rotateAnimation;
	private Animation antiRotateAnimation;
	
	/**
	 * Length of each rotation in milliseconds.
	 */
	private final long DURTION =300;
	
	private int fromDegree = 0;
	private int toDegree = 45;

	public RotateImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}
	
	public void init(){
		
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		event.getAction();
		return super.onTouchEvent(event);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		// Animations are rebuilt on every layout so the pivot follows the current size. Before the
		// first layout they are null, so startAnimation builds them on demand.
		configAnimation();
	}
	
	/**
	 * 配置动画
	 */
	private void configAnimation(){
		// The pivot comes from the current size; if the animations are built before the first
		// layout, the size is 0 and the pivot is the top-left corner.
		float centerX = getWidth() / 2f;
		float centerY = getHeight() / 2f;
		
		rotateAnimation = new RotateAnimation(fromDegree, toDegree, centerX, centerY);
		rotateAnimation.setDuration(DURTION);
		rotateAnimation.setFillAfter(true);
		rotateAnimation.setAnimationListener(new RotateAnimationListener(this));
		
		antiRotateAnimation = new RotateAnimation(toDegree, fromDegree, centerX, centerY);
		antiRotateAnimation.setDuration(DURTION);
		antiRotateAnimation.setFillAfter(true);
		antiRotateAnimation.setAnimationListener(new RotateAnimationListener(this));
	}
	
	/**
	 * 开始动画
	 */
	public void startAnimation(){
		if(rotateAnimation == null || antiRotateAnimation == null){
			configAnimation();
		}
		// isRotated true means the view sits at toDegree, so the reverse animation returns it to
		// fromDegree.
		if(isRotated){
			cancelAnimation();
			this.startAnimation(antiRotateAnimation);
		}else{
			cancelAnimation();
			this.startAnimation(rotateAnimation);
		}
	}
	
	/**
	 * 取消动画
	 */
	public void cancelAnimation(){
		
	}
	
	
	/**==========================Listener===================================*/
	private class RotateAnimationListener implements Animation.AnimationListener{
		
		private ImageView imageView;
		
		public RotateAnimationListener(ImageView imageView){
			this.imageView = imageView;
		}

		@Override
		public void onAnimationStart(Animation animation) {
			isRotated = !isRotated;
		}

		@Override
		public void onAnimationEnd(Animation animation) {
			
		}

		@Override
		public void onAnimationRepeat(Animation animation) {
			
		}
	}
}
