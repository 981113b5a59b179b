/*
 * A RelativeLayout that draws a heart at the finger on a quick second tap and separately reports
 * single or double taps to a callback. In dispatchTouchEvent, each finger-up that comes less than
 * 300 ms after the previous one adds an ImageView at the touch point. It plays a pop, tilt, rise
 * and fade animation on it, then removes it. As its own touch listener, it counts taps that moved
 * less than the touch slop and, 400 ms after each, reports oneClick or doubleClick. The two paths
 * share flag: the heart path sets it, the delayed runnable reads and clears it.
 */
package com.ixvatro.video.tiktok;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.ixvatro.video.R;

import java.util.Random;

/**
 * 直播间点赞效果自定义布局
 */
public class LikeAnimator extends RelativeLayout implements View.OnTouchListener {
    private Context mContext;
    /**
     * Candidate tilt angles in degrees; one is picked at random for each heart.
     */
    float[] num = {-30, -20, 0, 20, 30};
    private int width;
    private int height;
    private int leftMargin;
    private int topMargin;
    /**
     * Rise distance in pixels; the heart animates from 0 to its negative, so it moves up.
     */
    private int translationY;//位移y
    /**
     * Set by dispatchTouchEvent on a quick second tap and cleared by the delayed runnable in
     * onTouch; while set, oneClick is suppressed.
     */
    private boolean flag;//标志位,判断为双击事件还是单击事件
    /**
     * Starting at 0 makes the first tap's gap equal to the current clock time, far above INTERVAL,
     * so the first tap never spawns a heart.
     */
    private long lastClickTime = 0;//上次点击的时间
    private long INTERVAL = 300;//双击间隔时间范围
    private Handler handler = new Handler(Looper.getMainLooper());
    private MyClickCallBack onClickListener;
    /**
     * Delay in ms before a tap burst is classified; it is longer than INTERVAL so a second tap can
     * still be counted.
     */
    private static int timeout = 400;
    /**
     * Taps counted while a decision is pending; reset to 0 by the runnable or by a touch that
     * moved.
     */
    private int clickCount = 0;//记录点击的次数
    private int touchSlop;//判断是否为点击的一个值
    private float down_x;
    private float down_y;

    public interface MyClickCallBack {
        void doubleClick();//双击

        void oneClick();//单击
    }

    public LikeAnimator(Context context) {
        super(context);
        initView(context);
    }

    public LikeAnimator(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public LikeAnimator(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Shared by all constructors; dimensions are read in pixels and truncated to int, and
     * registering itself as touch listener is what lets onTouch see events.
     */
    private void initView(Context context) {
        this.mContext = context;
        width = (int) context.getResources().getDimension(R.dimen.likeanimator_width);
        height = (int) context.getResources().getDimension(R.dimen.LikeAnimator_height);
        leftMargin = (int) context.getResources().getDimension(R.dimen.LikeAnimator_leftMargin);
        topMargin = (int) context.getResources().getDimension(R.dimen.LikeAnimator_topMargin);
        translationY = (int) context.getResources().getDimension(R.dimen.LikeAnimator_translationY);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        this.setOnTouchListener(this);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {


        // Only finger-up is timed, with no movement check, so a quick second up after a short drag
        // also spawns a heart.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            long currentTime = System.currentTimeMillis() ;//获取这次点击的时间
            long betweenTime = currentTime - lastClickTime; //与上次点击的时间间隔
            // The time is stored before the result is used, so each tap is compared with the one
            // just before it. Ups at 0, 200 and 450 ms give gaps of 200 and 250, and both later
            // taps spawn hearts.
            lastClickTime = currentTime; //赋值上一次的点击时间
            if (betweenTime < INTERVAL) { //两次点击的间隔结果
                //当前为双击事件
                flag = true;//设置标志为双击事件
                ImageView iv = new ImageView(mContext);
                LayoutParams lp = new LayoutParams(width, height);
                //创建一个RelativeLayout页面布局参数
                lp.leftMargin = (int) event.getX() - (leftMargin);
                lp.topMargin = (int) event.getY() - topMargin;
                iv.setImageDrawable(getResources().getDrawable(R.drawable.room_heart));
                iv.setLayoutParams(lp);
                addView(iv);//添加到当前的RelativeLayout布局中
                // Timeline from start: 0–100 ms shrink 2.0→0.9 and fade in; 150–200 ms grow to
                // 1.0; 400–1200 ms rise; 400–700 ms fade out; 400–1100 ms grow to 3.0. The
                // rotation has one value and zero duration, so it jumps straight to the chosen
                // angle.
                AnimatorSet animatorSet = new AnimatorSet();
                //点赞弹出的动画效果：先缩放、随机旋转、渐显，再上移、渐隐并放大
                animatorSet.play(LikeAnimator.scale(iv, "scaleX", 2.0f, 0.9f, 100L, 0L))
                        .with(LikeAnimator.scale(iv, "scaleY", 2.0f, 0.9f, 100L, 0L))
                        .with(LikeAnimator.rotation(iv, 0, 0, num[new Random().nextInt(num.length)]))
                        .with(LikeAnimator.alpha(iv, 0f, 1f, 100, 0))
                        .with(LikeAnimator.scale(iv, "scaleX", 0.9f, 1.0f, 50L, 150L))
                        .with(LikeAnimator.scale(iv, "scaleY", 0.9f, 1.0f, 50L, 150L))
                        .with(LikeAnimator.translationY(iv, 0, -translationY, 800, 400))
                        .with(LikeAnimator.alpha(iv, 1f, 0f, 300, 400))
                        .with(LikeAnimator.scale(iv, "scaleX", 1.0f, 3.0f, 700L, 400L))
                        .with(LikeAnimator.scale(iv, "scaleY", 1.0f, 3.0f, 700L, 400L));
                animatorSet.start();
                //动画监视器
                animatorSet.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        //动画结束后删除view
                        removeViewInLayout(iv);
                    }
                });
            }
        }
        // The event is always passed on, so children and the touch listener still receive taps
        // that spawned a heart.
        return super.dispatchTouchEvent(event);
    }

    /**
     * 缩放动画效果设置
     *
     * @param property   属性的名称
     */
    public static ObjectAnimator scale(View object, String property, float start, float end, long duration, long startDelay) {
        // The property must name a float View property such as scaleX; the start delay counts from
        // when the enclosing AnimatorSet starts.
        ObjectAnimator scale = ObjectAnimator.ofFloat(object, property, new float[] {start, end});
        scale.setInterpolator(new LinearInterpolator());
        scale.setStartDelay(startDelay);
        scale.setDuration(duration);
        return scale;
    }

    //X轴位移动画效果设置
    public static ObjectAnimator translationX(View object, float start, float end, long duration, long startDelay) {
        ObjectAnimator scale = ObjectAnimator.ofFloat(object, "translationX", new float[] {start, end});
        scale.setInterpolator(new LinearInterpolator());
        scale.setStartDelay(startDelay);
        scale.setDuration(duration);
        return scale;
    }

    //Y轴位移动画效果设置
    public static ObjectAnimator translationY(View object, float start, float end, long duration, long startDelay) {
        ObjectAnimator scale = ObjectAnimator.ofFloat(object, "translationY", new float[] {start, end});
        scale.setInterpolator(new LinearInterpolator());
        scale.setStartDelay(startDelay);
        scale.setDuration(duration);
        return scale;
    }

    //设置透明度动画效果
    public static ObjectAnimator alpha(View object, float start, float end, long duration, long startDelay) {
        ObjectAnimator scale = ObjectAnimator.ofFloat(object, "alpha", new float[] {start, end});
        scale.setInterpolator(new LinearInterpolator());
        scale.setStartDelay(startDelay);
        scale.setDuration(duration);
        return scale;
    }

    //设置旋转动画效果
    public static ObjectAnimator rotation(View object, long duration, long startDelay, float... values) {
        // With a single value, the animation runs from the view's current rotation to that value;
        // the interpolator below returns its input unchanged, which is linear.
        ObjectAnimator object1 = ObjectAnimator.ofFloat(object, "rotation", values);
        object1.setDuration(duration);
        object1.setStartDelay(startDelay);
        //目标属性的动画变化率
        object1.setInterpolator(new TimeInterpolator() {
            @Override
            public float getInterpolation(float input) {
                return  input;
            }
        });
        return object1;
    }

    public void setOnClickBackListener(MyClickCallBack callBackListener) {
        this.onClickListener = callBackListener;
    }

    public MyClickCallBack getOnClickListener() {
        return onClickListener;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Without a callback nothing is tracked, not even the down position.
        if (onClickListener != null) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                float mOffsetX = event.getX() - down_x;// 偏移的距离
                float mOffsetY = event.getY() - down_y;
                //判断手指的滑动范围在指定值内
                if (Math.abs(mOffsetX) < touchSlop && Math.abs(mOffsetY) < touchSlop) {
                    clickCount++;//记录点击的次数
                    //延迟判断是单击还是双击
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (clickCount == 1) {
                                //单击事件
                                if (flag == false) {
                                    onClickListener.oneClick();
                                }
                            } else if (clickCount >= 2) {
                                //双击效果
                                onClickListener.doubleClick();
                            }
                            flag = false;
                            //删除handler
                            handler.removeCallbacksAndMessages(null);
                            clickCount = 0;//初始化点击次数
                        }
                    }, timeout);
                } else {
                    // Already-posted runnables stay queued; when they fire they see only the taps
                    // counted after this reset.
                    clickCount = 0;//还原点击的次数
                }
            } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
                down_x = event.getX();
                down_y = event.getY();
            }
        }
        // Returning false leaves the event to the view's own onTouchEvent.
        return false;
    }
}
