/*
 * Runs the app headlessly as an interactive session. The launcher activity is built first, then
 * each line read from standard input names a button to click on the top window, which is a showing
 * dialog if there is one and otherwise the activity. After the start and after every click, settle
 * runs the main looper task by task. On each pass it prints a changed screen or a new toast, opens
 * in-app activity intents onto a stack and tears down activities that finish. The stack's last
 * entry is the foreground activity that screen, top and current read, and registerSounds runs
 * before anything opens so the media player recognises the sound resources.
 */
package com.app.jesusquizspanish;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/**
 * The start, not a test: Robolectric plays the phone. It starts the manifest's launcher activity,
 * then each activity the app asks for, and prints the screen whenever it changes. Each line of
 * standard input is the label of a button to tap; end of input ends the run.
 */
@RunWith(RobolectricTestRunner.class)
public class Device {
	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * Activity controllers in opening order; open pushes one, and settle removes each one whose
	 * activity is finishing.
	 */
	private final List<ActivityController<?>> stack = new ArrayList<>();
	/**
	 * Text last printed; screen always begins with "==== ", so the first screen never equals this
	 * empty start and is always printed.
	 */
	private String shown = "";
	/**
	 * Number of toasts already printed, compared with the running total Robolectric keeps.
	 */
	private int toasts;

	@Test
	public void run() throws Exception {
		registerSounds();
		open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
		settle();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		// End of input, when readLine gives null, stops the loop; settle runs after every label as
		// the loop's update step, so a click's effects are printed before the next line is read.
		for (String label; (label = in.readLine()) != null; settle()) {
			// Labels are trimmed, so stray spaces around a typed label still match; the match
			// itself is exact and case-sensitive.
			View button = find(top(), label.trim());
			if (button == null) {
				System.out.println("(no button \"" + label.trim() + "\" on the screen)");
			} else {
				button.performClick();
			}
		}
	}

	/** The phone's media player knows the app's two sounds. */
	static void registerSounds() {
		for (int sound : new int[] {R.raw.right, R.raw.wrong}) {
			ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://"
					+ RuntimeEnvironment.getApplication().getPackageName() + "/" + sound), new ShadowMediaPlayer.MediaInfo());
		}
	}

	/** Lets the app run, a task at a time, until the screen has not changed for two seconds (the countdown steps each second). */
	private void settle() throws Exception {
		ShadowLooper looper = shadowOf(Looper.getMainLooper());
		// quiet holds the wall-clock time of the last screen change; the loop ends once two real
		// seconds pass with no change, sleeping 100 ms between passes.
		for (long quiet = System.currentTimeMillis(); System.currentTimeMillis() - quiet < 2000; Thread.sleep(100)) {
			// Runs one due task at a time and checks after each, so every intermediate screen is
			// printed, until no task is due.
			do {
				if (!looper.isIdle()) {
					looper.runOneTask();
				}
				// If one task shows several toasts, only the latest text is printed, though the
				// count moves past all of them.
				if (ShadowToast.shownToastCount() > toasts) {
					toasts = ShadowToast.shownToastCount();
					System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
				}
				String screen = screen();
				if (!screen.equals(shown)) {
					System.out.println(screen);
					shown = screen;
					quiet = System.currentTimeMillis();
				}
				// Every queued start request is drained: one naming a component in the app's own
				// package becomes a new screen, and anything else, including an intent with no
				// component, is only reported.
				for (Intent intent; (intent = shadowOf(app).getNextStartedActivity()) != null; ) {
					if (intent.getComponent() != null && app.getPackageName().equals(intent.getComponent().getPackageName())) {
						open(intent);
					} else {
						System.out.println("  sent outside the app: " + intent.getAction() + " " + intent.getData());
					}
				}
				// Iterates a copy because entries are removed from stack inside the loop.
				for (ActivityController<?> c : new ArrayList<>(stack)) {
					if (c.get().isFinishing()) {
						c.pause().stop().destroy();
						stack.remove(c);
					}
				}
			} while (!looper.isIdle());
		}
	}

	/**
	 * Pauses and stops the current top, then builds the named class and takes it through setup to
	 * resumed; the intent must carry a component naming an Activity subclass, as asSubclass throws
	 * otherwise.
	 */
	private void open(Intent intent) throws ClassNotFoundException {
		if (!stack.isEmpty()) {
			stack.get(stack.size() - 1).pause().stop();
		}
		Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		stack.add(Robolectric.buildActivity(screen, intent).setup());
	}

	/**
	 * A dismissed latest dialog counts as none, so the activity's own window is used again.
	 */
	private static Dialog showingDialog() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		return dialog != null && dialog.isShowing() ? dialog : null;
	}

	private Activity current() {
		return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
	}

	/**
	 * A showing dialog covers the activity, so buttons are looked up in it first; this gives null
	 * once the app has ended, and find then returns null.
	 */
	private View top() {
		if (showingDialog() != null) {
			return showingDialog().getWindow().getDecorView();
		}
		return current() == null ? null : current().getWindow().getDecorView();
	}

	/**
	 * Builds for example "==== JesusQuizSpanishActivity" followed by one line per visible text
	 * and, while a dialog shows, its texts under "-- dialog --".
	 */
	private String screen() {
		StringBuilder out = new StringBuilder("==== ");
		out.append(current() == null ? "(no screen: the app has ended)" : current().getLocalClassName());
		if (current() != null) {
			texts(current().getWindow().getDecorView(), out);
		}
		if (showingDialog() != null) {
			out.append("\n  -- dialog --");
			texts(showingDialog().getWindow().getDecorView(), out);
		}
		return out.toString();
	}

	/** The visible views below view, in drawing order. */
	private static List<View> visible(View view, List<View> views) {
		// Depth-first with each parent before its children; an invisible or gone view drops its
		// whole subtree.
		if (view != null && view.getVisibility() == View.VISIBLE) {
			views.add(view);
			if (view instanceof ViewGroup) {
				for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
					visible(((ViewGroup) view).getChildAt(i), views);
				}
			}
		}
		return views;
	}

	private static void texts(View root, StringBuilder out) {
		for (View view : visible(root, new ArrayList<View>())) {
			if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
				String text = ((TextView) view).getText().toString();
				// Buttons are TextViews too; their labels are bracketed so the input to type can
				// be read off the screen.
				out.append(view instanceof Button ? "\n  [" + text + "]" : "\n  " + text);
			}
		}
	}

	private static View find(View root, String label) {
		// Returns the first visible Button whose text equals the label, or null if none does.
		for (View view : visible(root, new ArrayList<View>())) {
			if (view instanceof Button && label.equals(((Button) view).getText().toString())) {
				return view;
			}
		}
		return null;
	}
}
