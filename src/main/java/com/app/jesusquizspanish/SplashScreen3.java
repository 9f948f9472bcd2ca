/*
 * Last splash step: it opens the quiz screen, asks the shared application ad to show, and finishes
 * itself at once so the splash is not left in the back stack.
 */
package com.app.jesusquizspanish;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

public class SplashScreen3 extends Activity {
	public ImageView v;
	public View view;
	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		setContentView(R.layout.splash_screen);
        v = (ImageView) findViewById(R.id.splashscreen);
        view = v.getRootView();
		Intent mainIntent = new Intent(this,
				JesusQuizSpanishActivity.class);
		startActivity(mainIntent);
		Pronunciation.displayInterstitial_end(view);
		finish();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
	    super.onConfigurationChanged(newConfig);
	    // This runs instead of recreating the activity only for changes the manifest declares it
	    // handles, and then it swaps in a different layout.
	    setContentView(R.layout.activity_splash_screen);
	}
	
	@Override
	public void onBackPressed() { //disable back button
		
	} 
}
