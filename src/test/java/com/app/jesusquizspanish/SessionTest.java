/*
 * Checks the session screen: it shows the static question, right-answer and attempt counters, and
 * its play button starts a new quiz, finishes itself and uses up the loaded interstitial ad.
 */
package com.app.jesusquizspanish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SessionTest {

	@Test
	public void showsTheCountersAndPlayOpensAQuizWithTheAd() {
		// Opening a quiz first leaves the interstitial loaded, as asserted next.
		QuizTest.openQuiz();
		assertTrue(Pronunciation.interstitial1.isLoaded());
		session.questions = 7;
		session.rightQ = 7;
		session.attemptsQ = 9;
		session screen = Robolectric.buildActivity(session.class).setup().get();
		assertEquals("SESI\u00d3N DE INFORMACI\u00d3N\n\nPreguntas:\t\t7\nBien:\t\t7\nLos intentos:\t\t9",
				((TextView) screen.findViewById(R.id.info)).getText().toString());

		screen.findViewById(R.id.play).performClick();
		assertEquals(JesusQuizSpanishActivity.class.getName(),
				shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
		// Showing the ad clears its loaded flag.
		assertFalse(Pronunciation.interstitial1.isLoaded());
		assertTrue(screen.isFinishing());
	}
}
