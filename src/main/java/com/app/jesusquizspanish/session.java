/*
 * Shows a summary of the quiz session from three static counters that other code sets before this
 * screen opens. Its button returns to the quiz screen, tries to show the shared interstitial ad
 * and closes the summary.
 */
package com.app.jesusquizspanish;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class session extends Activity {
	private TextView info;
	private String text;
	private Button play;
	/**
	 * Static, so the values last for the life of the process and are read only once, in onCreate.
	 */
	public static int questions, rightQ, attemptsQ;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.session);
		info = (TextView) findViewById(R.id.info);
		text = "SESI\u00d3N DE INFORMACI\u00d3N\n\nPreguntas:\t\t";
		text += questions + "\nBien:\t\t";
		text += rightQ + "\nLos intentos:\t\t";
		text += attemptsQ;
		info.setText(text);
		play = (Button) findViewById(R.id.play);
		play.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent myIntent = new Intent(v.getContext(),
						JesusQuizSpanishActivity.class);
				startActivityForResult(myIntent, 0);
				Pronunciation.displayInterstitial_end(v);
				session.this.finish();			
			}
		});
	}
}
