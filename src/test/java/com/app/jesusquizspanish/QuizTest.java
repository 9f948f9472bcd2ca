/*
 * Tests the quiz activity under Robolectric, reading its private question table qdb by reflection.
 * row finds the table row whose first column is the displayed question. Its second column is the
 * right answer, columns one to four are the options, and level divides the row's index by six.
 * openQuiz registers sounds, builds the activity and accepts the agreement, so the other tests
 * start at a question. Tests that assert the static session counters zero them first.
 */
package com.app.jesusquizspanish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class QuizTest {
	/**
	 * The four answer buttons, whose texts options and answer read.
	 */
	private static final int[] ANSWERS = {R.id.widget2, R.id.widget3, R.id.widget4, R.id.widget5};

	/** Opens the quiz as the app does and, while the agreement shows, accepts it through its button. */
	static ActivityController<JesusQuizSpanishActivity> openQuiz() {
		Device.registerSounds();
		ActivityController<JesusQuizSpanishActivity> quiz = Robolectric.buildActivity(JesusQuizSpanishActivity.class).setup();
		// The agreement shows only while it is not accepted, so the click is conditional; idle
		// then runs the work the click queued on the main looper.
		AlertDialog eula = ShadowAlertDialog.getLatestAlertDialog();
		if (eula != null && eula.isShowing()) {
			eula.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
			shadowOf(Looper.getMainLooper()).idle();
		}
		return quiz;
	}

	/** The qdb row of the question on the screen. */
	private static String[] row(Activity quiz) {
		String question = ((TextView) quiz.findViewById(R.id.question)).getText().toString();
		// Throws AssertionError when no row's first column matches the screen text.
		for (String[] row : ReflectionHelpers.<String[][]>getField(quiz, "qdb")) {
			if (row[0].equals(question)) {
				return row;
			}
		}
		throw new AssertionError("not a question of qdb: " + question);
	}

	private static int level(Activity quiz) {
		// indexOf compares arrays by identity, so the exact row object is located; index 13, for
		// example, gives 13 / 6 = level 2.
		return Arrays.asList(ReflectionHelpers.<String[][]>getField(quiz, "qdb")).indexOf(row(quiz)) / 6;
	}

	/**
	 * A set, so duplicate button texts would give fewer than four entries.
	 */
	private static Set<String> options(Activity quiz) {
		Set<String> options = new HashSet<>();
		for (int id : ANSWERS) {
			options.add(((Button) quiz.findViewById(id)).getText().toString());
		}
		return options;
	}

	/**
	 * With right true it clicks the button showing row[1]; with false it clicks the first button
	 * that does not; it clicks nothing if no button fits.
	 */
	private static void answer(Activity quiz, boolean right) {
		String correct = row(quiz)[1];
		for (int id : ANSWERS) {
			Button button = quiz.findViewById(id);
			if (correct.equals(button.getText().toString()) == right) {
				button.performClick();
				return;
			}
		}
	}

	/**
	 * Playback state of the MediaPlayer held in the activity field of that name.
	 */
	private static State player(Activity quiz, String name) {
		return shadowOf(ReflectionHelpers.<MediaPlayer>getField(quiz, name)).getState();
	}

	@Test
	public void agreementHoldsTheQuizUntilAccepted() {
		ActivityController<JesusQuizSpanishActivity> declined = Robolectric.buildActivity(JesusQuizSpanishActivity.class).setup();
		AlertDialog eula = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(eula.isShowing());
		// The dialog is not cancelable, so Back leaves it showing.
		eula.onBackPressed();
		assertTrue(eula.isShowing());
		eula.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Declining finishes the activity.
		assertTrue(declined.get().isFinishing());

		openQuiz();
		AlertDialog accepted = ShadowAlertDialog.getLatestAlertDialog();
		// Declining stored nothing, so the next quiz shows a new agreement, which openQuiz accepts
		// and so dismisses.
		assertNotSame(eula, accepted);
		assertFalse(accepted.isShowing());
		openQuiz();
		// After acceptance a further quiz creates no dialog, so the latest one is unchanged.
		assertSame(accepted, ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void questionDealsItsRowsFourOptions() {
		JesusQuizSpanishActivity quiz = openQuiz().get();
		String[] row = row(quiz);
		assertEquals(0, level(quiz));
		// The buttons show exactly the row's four options, in any order.
		assertEquals(new HashSet<>(Arrays.asList(row[1], row[2], row[3], row[4])), options(quiz));
		assertEquals(4, options(quiz).size());
	}

	@Test
	public void rightAnswersClimbTheLevelsToTheSessionScreen() {
		// Chained assignment zeroes all three counters.
		session.questions = session.rightQ = session.attemptsQ = 0;
		JesusQuizSpanishActivity quiz = openQuiz().get();
		// Six right answers move through levels one to six while the activity stays open.
		for (int level = 1; level < 7; level++) {
			answer(quiz, true);
			assertEquals(level, level(quiz));
			assertFalse(quiz.isFinishing());
		}
		// The seventh right answer starts the session screen and finishes the quiz, with seven
		// questions, seven right answers and seven attempts counted.
		answer(quiz, true);
		assertEquals(session.class.getName(), shadowOf(quiz).getNextStartedActivity().getComponent().getClassName());
		assertTrue(quiz.isFinishing());
		assertEquals(7, session.questions);
		assertEquals(7, session.rightQ);
		assertEquals(7, session.attemptsQ);
	}

	@Test
	public void wrongAnswerSaysTryAgainAndKeepsTheQuestion() {
		session.rightQ = session.attemptsQ = 0;
		JesusQuizSpanishActivity quiz = openQuiz().get();
		String[] row = row(quiz);
		Set<String> options = options(quiz);
		answer(quiz, false);
		// A wrong answer counts an attempt but not a right answer.
		assertEquals("Try Again", ShadowToast.getTextOfLatestToast());
		assertEquals(1, session.attemptsQ);
		assertEquals(0, session.rightQ);
		// The same row object and the same options show the question is not dealt again.
		assertSame(row, row(quiz));
		assertEquals(options, options(quiz));
	}

	@Test
	public void moreAppsSendsTheStoreSearchAndSurvivesNoStore() {
		JesusQuizSpanishActivity quiz = openQuiz().get();
		String[] row = row(quiz);
		quiz.findViewById(R.id.more).performClick();
		// The first tap starts a view intent for the store search.
		Intent sent = shadowOf(quiz).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, sent.getAction());
		assertEquals("market://search?q=pub:ExamplePublisher", sent.getDataString());

		// checkActivities(true) makes starting an unresolvable intent throw; the tap must then log
		// under TestActivity and leave the quiz open on the same question.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		quiz.findViewById(R.id.more).performClick();
		assertFalse(ShadowLog.getLogsForTag("TestActivity").isEmpty());
		assertFalse(quiz.isFinishing());
		assertSame(row, row(quiz));
	}

	@Test
	public void turningKeepsTheQuestionAndLevel() {
		ActivityController<JesusQuizSpanishActivity> controller = openQuiz();
		JesusQuizSpanishActivity quiz = controller.get();
		answer(quiz, true);
		String[] row = row(quiz);
		RuntimeEnvironment.setQualifiers("+land");
		controller.configurationChange();
		// The same instance after the change shows the activity was not recreated; the question
		// stays, and the next right answer reaches level two.
		assertSame(quiz, controller.get());
		assertSame(row, row(quiz));
		answer(quiz, true);
		assertEquals(2, level(quiz));
	}

	@Test
	public void soundsPlayAndAreReleasedWhenTheQuizLeaves() {
		List<MediaPlayer> players = new ArrayList<>();
		// Records every MediaPlayer created, including those replaced on resume, for the final
		// check.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
		ActivityController<JesusQuizSpanishActivity> controller = openQuiz();
		JesusQuizSpanishActivity quiz = controller.get();
		answer(quiz, true);
		assertEquals(State.STARTED, player(quiz, "right"));
		answer(quiz, false);
		assertEquals(State.STARTED, player(quiz, "wrong"));
		// Pausing releases both players.
		controller.pause();
		assertEquals(State.END, player(quiz, "right"));
		assertEquals(State.END, player(quiz, "wrong"));
		controller.resume();
		// Resuming puts a fresh prepared player in the field.
		assertEquals(State.PREPARED, player(quiz, "right"));
		// After a full run to destroy, every player ever created is released.
		controller.pause().stop().restart().resume().pause().stop().destroy();
		for (MediaPlayer player : players) {
			assertEquals(State.END, shadowOf(player).getState());
		}
	}
}
