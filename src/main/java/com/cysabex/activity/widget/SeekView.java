/*
 * Shows a progress bar and the track name for whatever the shared audio manager is playing, and
 * hides itself when playback stops. When attached to a window it registers a handler with the
 * audio timer and a broadcast receiver for playback events, and when detached it removes both.
 * Timer messages refresh the bar from the manager's position and duration. Receiver callbacks show
 * or hide the view and set the track name. A tap on the bar opens the details for the current
 * track through the dispatcher.
 */
package com.cysabex.activity.widget;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dd.music.audio.DDAudioManager;
import com.dd.music.audio.DDAudioTimer;
import com.dd.music.audio.DDSingleAudioBroadCastReceiver;
import com.dd.music.entry.Music;
import com.cysabex.activity.R;
import com.cysabex.activity.ui.BaseActivity;
import com.cysabex.activity.ui.HomeActivity;
import com.cysabex.audio.UIHelper;
import com.cysabex.base.App;
import com.cysabex.manager.DetailsDispatcher;
import com.ixvatro.arms.utils.MLog;

public class SeekView extends RelativeLayout implements UIHelper,View.OnClickListener{

	private ProgressBar bar_progress;
	private TextView tv_summary,tv_1;

	private Context context;
	/**
	 * When false, attaching skips the delayed visibility check in onResume, so only broadcasts and
	 * callers decide whether the bar shows.
	 */
	private boolean canVisible = true;
	private Mp3Reciever receiver;
	private ImageView iv_close;
	private Music currentMusic;
	private View view;
	
	public SeekView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init();
	}
	public void setCanVisible(boolean canVisible) {
		this.canVisible = canVisible;
	}
	
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Each attach creates and registers a fresh handler, and detach unregisters it, so attach
		// and detach calls must stay paired.
		initHandler();
		if(receiver == null){
			receiver = new Mp3Reciever();
		}
		
		// The receiver only hears broadcasts sent with this exact action string.
		IntentFilter intentFilter = new IntentFilter("com.dd.music.receiver");
		context.registerReceiver(receiver, intentFilter);
		
		if(canVisible)
			onResume();
	}
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();		
		removeHandler();
		if(receiver != null){
			context.unregisterReceiver(receiver);
		}
	}
	
	private void init() {
		
		// Inflated with no parent, so the layout's root size attributes are dropped and addView
		// below applies default parameters.
		view = LayoutInflater.from(context).inflate(R.layout.layout_listen_seekingbar, null);
		bar_progress = (ProgressBar) view.findViewById(R.id.bar_progress);
		tv_summary = (TextView) view.findViewById(R.id.tv_summary);
		tv_1 = (TextView) view.findViewById(R.id.tv_1);
		iv_close = (ImageView) view.findViewById(R.id.iv_close);
		setSeekView();
		addView(view);
		// A tap anywhere on the bar goes to onClick below, while the close icon has its own
		// listener.
		setOnClickListener(this);
		iv_close.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The close icon pauses playback and clears the play list; it does not hide this
				// view itself.
				DDAudioManager.getInstance(App.getInstance()).pause();
				DDAudioManager.getInstance(App.getInstance()).cleanList();
			}
		});
	}

	private Handler mHandler;
	private void initHandler(){
		
		mHandler = new Handler(){

			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				// Only messages whose what equals 256 trigger a refresh, and any other message is
				// ignored.
				if(msg.what == 256){
					refreshSeekbar();
				}
			}			
		};
		
		// The timer keeps this handler until removeHandler runs on detach.
		DDAudioTimer.getInstance().putHandler(mHandler);
	}
	
	private void removeHandler() {
		DDAudioTimer.getInstance().removeHandler(mHandler);
		mHandler = null;
	}
	
	private void refreshSeekbar(){
		int seeking_position = DDAudioManager.getInstance(App.getInstance()).getSeekingPosition();
		int seeking_max = DDAudioManager.getInstance(App.getInstance()).getSeekingDurtion();
		// The max is set before the progress so the new position is checked against the current
		// duration; for example, with a duration of 200000 and a position of 50000 the bar fills a
		// quarter.
		bar_progress.setMax(seeking_max);
		bar_progress.setProgress(seeking_position);
		// The title is filled only while the text is empty, and an exception here (for example,
		// currentMusic still null) leaves it empty.
		if(TextUtils.isEmpty(tv_summary.getText())){
			try {
				tv_summary.setText(currentMusic.getMusicName()+"");
			} catch (Exception e) {
			}
			
		}
	}
	public void hide(){
		setVisibility(View.GONE);
	}
	public View getView(){
		return view;
	}
	private class Mp3Reciever extends DDSingleAudioBroadCastReceiver{

		@Override
		public void onPlay(int position, Music mc) {
			MLog.i("onPlay1111");
			// Storing the track here is what lets a later tap open its details.
			setVisibility(View.VISIBLE);
			if(mc!=null){
				currentMusic = mc;
				tv_summary.setText(mc.getMusicName()+"");
			}
		}

		@Override
		public void onStop(int position, Music mc) {
			setVisibility(View.GONE);
		}

		@Override
		public void onComplete(int position, Music mc) {
			setVisibility(View.GONE);
		}

		@Override
		public void onNext(int position, Music mc, boolean isManual) {
			
		}

		@Override
		public void onResume(int position, Music mc) {
			if(mc!=null){
				tv_summary.setText(mc.getMusicName()+"");
			}
		}

		@Override
		public void showNotify(boolean showNotiy) {
			MLog.i("showNotify showNotiy="+showNotiy);
			if(!showNotiy){
				hide();
			}
		}
		
	}

	@Override
	public void onClick(View v) {
		// Does nothing when no track is known; the context must be a BaseActivity for the cast,
		// and any exception drops the click.
		try {
			if(currentMusic != null)
			{
				MLog.i("seekView currentMusic="+currentMusic);
				DetailsDispatcher.excute(context,currentMusic.getNewsId(),
						currentMusic.getNewsType(),currentMusic.getNewsTagId(),
						((BaseActivity)context).getActivityType(),currentMusic.getMusicName());
			}
		} catch (Exception e) {
			
		}
		
	}
	public void setSeekView() {
		
	}
	
	@Override
	public void onResume() {
		// Takes the current track from the manager, then after 300 ms shows the bar only if audio
		// is playing; either HomeActivity.isPause branch gives the same result.
		currentMusic = DDAudioManager.getInstance(App.getInstance()).getCurrentMusic();
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				if(HomeActivity.isPause){
					if(DDAudioManager.getInstance(App.getInstance()).isPlaying()){
						setVisibility(View.VISIBLE);
					}else{
						setVisibility(View.GONE);
					}
				}else{
					if(DDAudioManager.getInstance(App.getInstance()).isPlaying()){
						setVisibility(View.VISIBLE);
					}else{
						setVisibility(View.GONE);
					}
				}
				
			}
		}, 300);
	}
}
