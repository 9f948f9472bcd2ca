/*
 * Shows a progress dialog that cannot be cancelled, fills over about ten seconds while counting
 * down, and then hands off to SplashScreen3. A background thread raises a shared progress value
 * and counter, sleeps a second per step, and posts each update to the main thread through a
 * Handler, since dialog views may only be changed from that thread. After the loop it dismisses
 * the dialog and starts the next screen.
 */
package com.app.jesusquizspanish;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;

public class SplashScreenPhase2 extends Activity {
	// Initialize progress bar and value
	private int progressBarStatus = 0;
	private String appName;
	/**
	 * Starts at 11 so the first step shows 10 and the tenth and last step shows 1.
	 */
	private int counter=11;
	private ProgressDialog progressBar;
	/**
	 * Created in the field initializer on the main thread, so posted runnables run on that
	 * thread's looper.
	 */
	private Handler progressBarHandler = new Handler();
	public Context context;
	public ImageView v;

	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		setContentView(R.layout.splash_screen);
        v = (ImageView) findViewById(R.id.splashscreen);
		context = v.getContext();
		appName = getResources().getString(R.string.app_name);
		showCountdown();
	}

	public void showCountdown() {
		progressBar = new ProgressDialog(context);
		progressBar.setCancelable(false);
		progressBar.setMessage(appName);
		progressBar.setProgress(0);
		progressBar.setMax(100);
		progressBar.show();
		// reset progress bar status
		progressBarStatus = 0;
		new Thread(new Runnable() {
			public void run() {
				// Ten steps of 10 take progressBarStatus from 0 to 100, one step per second.
				while (progressBarStatus < 100) {
					progressBarStatus+=10;	
					counter = counter -1;
					// sleep 1 seconds, so that you can see the progress bar
					try {
						Thread.sleep(1000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					// Update the progress bar
					final int count = counter; // this step's count: the loop lowers counter before the post runs
					progressBarHandler.post(new Runnable() {
						public void run() {
							progressBar.setProgress(progressBarStatus);
							progressBar.setMessage(appName+":   "+count);
						}
					});
				}

				if (progressBarStatus >= 100) {
					progressBar.dismiss();
					Intent myIntent = new Intent(context,
							SplashScreen3.class);
					startActivityForResult(myIntent, 0);
					SplashScreenPhase2.this.finish();
				}
			}
		}).start();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
	    super.onConfigurationChanged(newConfig);
	    setContentView(R.layout.activity_splash_screen);
	}
	
	@Override
	public void onBackPressed() { //disable back button
		
	} 
}
