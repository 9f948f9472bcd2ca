package com.app.jesusquizspanish;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The licence agreement, shown over the quiz until it is accepted. The acceptance is kept in the
 * app's preferences, so it is asked for once.
 */
public class SimpleEula {
	private static final String EULA_ACCEPTED = "eula_accepted";
	private Activity mActivity;

	public SimpleEula(Activity context) {
		mActivity = context;
	}

	public void show() {
		final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mActivity);
		if (!prefs.getBoolean(EULA_ACCEPTED, false)) {
			// Not cancelable: neither Back nor a touch outside closes it, only its two buttons.
			new AlertDialog.Builder(mActivity)
					.setTitle(R.string.eula_title)
					.setMessage(R.string.eula)
					.setCancelable(false)
					.setPositiveButton(R.string.accept, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							prefs.edit().putBoolean(EULA_ACCEPTED, true).commit();
						}
					})
					.setNegativeButton(R.string.decline, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							mActivity.finish();
						}
					})
					.show();
		}
	}
}
