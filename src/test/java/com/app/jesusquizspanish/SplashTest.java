/*
 * Tests the splash screens. The first shows a countdown dialog and ignores Back, then starts the
 * second splash, which at once starts the quiz and finishes. A turned splash inflates its layout
 * again on the same activity.
 */
package com.app.jesusquizspanish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
	private final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void countdownLeadsThroughTheSecondSplashToTheQuiz() throws InterruptedException {
		SplashScreenPhase2 splash = Robolectric.buildActivity(SplashScreenPhase2.class).setup().get();
		// Back is ignored while the countdown runs.
		splash.onBackPressed();
		assertFalse(splash.isFinishing());
		Dialog countdown = ShadowDialog.getLatestDialog();
		List<String> shown = new ArrayList<>();
		Intent next = null;
		// Polls for up to 20 real seconds every 50 ms and stops once a start request appears; the
		// dialog's message is read by reflection and recorded only when it differs from the last
		// recorded one, so each tick appears once.
		for (long end = System.currentTimeMillis() + 20000; next == null && System.currentTimeMillis() < end; Thread.sleep(50)) {
			next = shadowOf(app).getNextStartedActivity();
			shadowOf(Looper.getMainLooper()).idle();
			String message = ReflectionHelpers.<TextView>getField(countdown, "mMessageView").getText().toString();
			if (shown.isEmpty() || !message.equals(shown.get(shown.size() - 1))) {
				shown.add(message);
			}
		}
		List<String> expected = new ArrayList<>();
		expected.add("Quiz de Jes\u00fas");
		// Expected: the title alone, then the title followed by each number from 10 down to 1.
		for (int i = 10; i > 0; i--) {
			expected.add("Quiz de Jes\u00fas:   " + i);
		}
		assertEquals(expected, shown);
		assertEquals(SplashScreen3.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());
		// When the countdown ends the splash is finishing and its dialog is dismissed.
		assertFalse(countdown.isShowing());

		// Built from the intent the first splash sent.
		SplashScreen3 second = Robolectric.buildActivity(SplashScreen3.class, next).setup().get();
		assertEquals(JesusQuizSpanishActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
		assertTrue(second.isFinishing());
	}

	@Test
	public void turningASplashSetsItsLayoutAgain() {
		ActivityController<SplashScreen3> controller = Robolectric.buildActivity(SplashScreen3.class).setup();
		View before = controller.get().findViewById(R.id.splashscreen);
		RuntimeEnvironment.setQualifiers("+land");
		controller.configurationChange();
		View after = controller.get().findViewById(R.id.splashscreen);
		// A new view with the same context shows the same activity inflated its layout again
		// rather than being recreated.
		assertNotSame(before, after);
		assertSame(before.getContext(), after.getContext());
	}
}
