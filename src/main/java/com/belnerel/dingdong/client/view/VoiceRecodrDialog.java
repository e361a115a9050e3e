/*
 * A dialog that records a voice clip when it is created and reports the result through
 * SucessCallback. onCreate looks up the views and creates the SoundMeter, then calls start. start
 * writes to an .amr file named by its start time in milliseconds, then updates the level image:
 * every 300 ms while the reading stays above 1, and once from a one-second timer. The caller ends
 * the recording with stop. stop turns the elapsed time into whole seconds; under 1 or over 60
 * shows a hint, calls onFaila and cancels the dialog, while anything else shows the loading view
 * and then, after 100 ms, dismisses and calls onsucess with the path and the seconds.
 */
package com.belnerel.dingdong.client.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnerel.dingdong.client.R;
import com.belnerel.dingdong.client.util.FileUtils;
import com.belnerel.dingdong.client.util.SoundMeter;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 录音按键时 录音对话框
 * 
 * 
 */
public class VoiceRecodrDialog extends Dialog {	
	LinearLayout voice_rcd_hint_loading, voice_rcd_hint_tooshort;
	FrameLayout voice_rcd_hint_rcding;
	private ImageView voice_rcd_hint_anim;
	private TextView tv_date;
	/**
	 * Compared against whole seconds, so a 60.9 s recording truncates to 60 and is still accepted.
	 */
	private final int VOICE_MAX_TIME = 60; // in second
	/**
	 * A 0.8 s press truncates to 0 seconds and is rejected as too short.
	 */
	private final int VOICE_MIN_TIME = 1;
	/**
	 * Delay in milliseconds between amplitude reads by mPollTask.
	 */
	private final int POLL_INTERVAL = 300;
	private long startVoiceT, endVoiceT;
	SucessCallback back;
	/**
	 * Posted runnables run on the thread that built the dialog. The timer in start hands its work
	 * to this handler so the views are only touched there.
	 */
	Handler mHandler = new Handler();
	 
	/**
	 * Set by start and passed unchanged to onsucess.
	 */
	String filePath;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The views and mSensor must exist before start runs, because the timer and poll tasks
		// read mSensor and updateDisplay changes voice_rcd_hint_anim.
		setContentView(R.layout.public_view_qt_voice_recorder_dialog);
		setCanceledOnTouchOutside(false);
		tv_date = (TextView) findViewById(R.id.tv_date);
		voice_rcd_hint_tooshort = (LinearLayout) findViewById(R.id.voice_rcd_hint_tooshort);
		voice_rcd_hint_loading = (LinearLayout) findViewById(R.id.voice_rcd_hint_loading);
		voice_rcd_hint_rcding = (FrameLayout) findViewById(R.id.voice_rcd_hint_rcding);
		voice_rcd_hint_anim = (ImageView) findViewById(R.id.anim_on);
		mSensor = new SoundMeter();
		this.setOnKeyListener(new OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode,
					KeyEvent event) {
				// Consumes only the search key; every other key, including back, goes to the
				// default dialog handling.
				return keyCode == KeyEvent.KEYCODE_SEARCH;
			}
		});
		start();
	}
	public VoiceRecodrDialog(Context context,SucessCallback back) {
		super(context, R.style.Theme_AudioDialog);
		this.back=back;
	}
	public void showLoading(){
		// The loading view is shown at once, and the dialog closes 100 ms later.
		mHandler.postDelayed(new Runnable(){			
			public void run(){			
				voice_rcd_hint_rcding.setVisibility(View.GONE);
				voice_rcd_hint_loading.setVisibility(View.VISIBLE);
				
			}
		}, 0);
		mHandler.postDelayed(new Runnable(){			
			public void run(){			
				dismiss();
				back.onsucess(filePath, voiceTime);
				
			}
		}, 100);
	}
	public void showToast() {
		voice_rcd_hint_tooshort.setVisibility(View.VISIBLE);
		voice_rcd_hint_rcding.setVisibility(View.GONE);
		// Leaves the "too short/long" hint up for one second, then closes the dialog.
		mHandler.postDelayed(new Runnable() {
			public void run() {
				voice_rcd_hint_tooshort.setVisibility(View.GONE);
				cancel();
			}
		}, 1000);
	}
    /**
     * Whole seconds of the last recording, written by stop and read when onsucess is called.
     */
    long voiceTime;
	public void start() {
		startVoiceT = System.currentTimeMillis();
		// Appends the start time in milliseconds and ".amr" to the voice storage directory string
		// as returned.
		filePath = FileUtils.getVoiceStorageDirectory()
				+ startVoiceT+".amr";
		
		try {
			mSensor.start(filePath);
		} catch (Exception e) {
			// If the recorder fails to start, the dialog is stopped and closed, and neither
			// polling nor the timer below is scheduled.
			this.stop();
			this.cancel();			
			e.printStackTrace();
			return;
		}	
		// The first amplitude read happens 300 ms after recording starts. mPollTask reschedules
		// itself from there.
		mHandler.postDelayed(mPollTask, POLL_INTERVAL);
        // A daemon timer fires once after one second and hands the amplitude's log level to the
        // main thread, which alone may change the views.
        Timer timer=new java.util.Timer(true);  
        timer.schedule(new TimerTask() {  
        	public void run() {       	
        		mHandler.post(new Runnable() {
        			public void run() {
        		if (mSensor != null) {
					int ratio = mSensor.getAmplitude();
					// Clamping to 1 keeps the log at 0 or more. A reading of 2500 gives log10 ≈
					// 3.4, which truncates to 3 and selects amp2.
					updateDisplay((int) Math.log10(Math.max(ratio, 1)));
				}
        			}
        		});
			}
        }, 1000);
	}
	/**
	 * onsucess receives the file path and the length in whole seconds. onFaila is called when the
	 * length is out of range.
	 */
	public interface SucessCallback {  
	   public  void onsucess(String path, long time); 
	   public void onFaila();
	}       
    /**
     * The pending tasks are removed before the meter is stopped, so no queued poll reads a stopped
     * SoundMeter. The image is reset to the lowest level before the result is shown.
     */
    public void stop() {    	 
		endVoiceT = System.currentTimeMillis();
		voiceTime = (int) ((endVoiceT - startVoiceT) / 1000);
		mHandler.removeCallbacks(mSleepTask);
		mHandler.removeCallbacks(mPollTask);
		mSensor.stop();
		voice_rcd_hint_anim.setImageResource(R.drawable.amp1);
		if (voiceTime < VOICE_MIN_TIME ) {
			tv_date.setText("时间太短");
			showToast();
			if(back!=null)back.onFaila();
		} else if (voiceTime > VOICE_MAX_TIME) {
			tv_date.setText("时间太长");
			showToast();
			if(back!=null)back.onFaila();
		} else {		
			showLoading();
		}
	}
     SoundMeter mSensor;
	
	/**
	 * Calls stop when posted. stop removes any pending copy of it first.
	 */
	private Runnable mSleepTask = new Runnable() {
		public void run() {
			stop();
		}
	};
	/**
	 * Polling ends at the first reading of 1 or less and is not posted again by this task.
	 */
	Runnable mPollTask = new Runnable() {
		public void run() {
			double ratio = mSensor.getAmplitude();
			if (ratio > 1) {				
				updateDisplay((int) Math.log10(ratio));
				mHandler.postDelayed(mPollTask,
						POLL_INTERVAL);
			}
		}
	};
	
	/**
	 * Maps the log level onto five images in pairs: 0–1 gives amp1 up to 8–9 giving amp5. Values
	 * of 10 or more, or below 0, fall to the default, which is also amp5.
	 */
	final void updateDisplay(int signalEMA) {
		switch (signalEMA) {
		case 0:
		case 1:
			voice_rcd_hint_anim.setImageResource(R.drawable.amp1);
			break;
		case 2:
		case 3:
			voice_rcd_hint_anim.setImageResource(R.drawable.amp2);
			break;
		case 4:
		case 5:
			voice_rcd_hint_anim.setImageResource(R.drawable.amp3);
			break;
		case 6:
		case 7:
			voice_rcd_hint_anim.setImageResource(R.drawable.amp4);
			break;
		case 8:
		case 9:
			voice_rcd_hint_anim.setImageResource(R.drawable.amp5);
			break;
		default:
			voice_rcd_hint_anim.setImageResource(R.drawable.amp5);
			break;
		}
	}
}
