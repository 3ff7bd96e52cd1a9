/*
 * Drives KMOActivity under Robolectric and checks its launch, its teardown, its layout on
 * differently shaped displays, its drawing, its back and menu keys and its timer tasks. Most
 * checks read or preset private fields by name through the reflection helpers, so the names here
 * must match the activity's fields exactly. Timer tests cancel the three timers first and then run
 * the tasks by hand, so counters move only when the test says.
 */
package com.free.abc.script.cht.v1;

import static com.free.abc.script.cht.v1.LaunchKMO.launch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdView;

import java.lang.reflect.Field;
import java.util.Timer;
import java.util.TimerTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Native graphics makes draws produce real pixels; the 800x480 mdpi display is the design shape,
 * with density 1.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class KMOActivityTest {

	/**
	 * Every screen flag the menu key must clear; a misspelt name fails with NoSuchFieldException.
	 */
	private static final String[] SCREEN_FLAGS = {
			"story_menu_flag", "operate_menu_flag", "chapter_menu_flag", "music_menu_flag", "game_exit_flag",
			"say_menu_flag", "recommend_menu_flag", "ask_menu_flag", "talk_menu_flag", "guess_menu_flag",
			"marker_menu_flag" };
	/**
	 * Joined to "_ex_start" and "_ex_time_count" to name fields, e.g. "talk_ex_start".
	 */
	private static final String[] EXERCISES = { "talk", "guess", "say", "ask" };

	/**
	 * getDeclaredField searches only the owner's own class, never its superclasses; setAccessible
	 * opens private fields.
	 */
	private static Field field(Object owner, String name) throws Exception {
		Field field = owner.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return field;
	}

	private static Object get(Object owner, String name) throws Exception {
		return field(owner, name).get(owner);
	}

	private static int getInt(KMOActivity activity, String name) throws Exception {
		return field(activity, name).getInt(activity);
	}

	private static void set(Object owner, String name, Object value) throws Exception {
		field(owner, name).set(owner, value);
	}

	/**
	 * Stops the background ticks so a stray tick can't shift the before-and-after counter
	 * comparisons.
	 */
	private static KMOActivity launchWithoutTimers() {
		KMOActivity activity = launch();
		activity.timer02.cancel();
		activity.timer03.cancel();
		activity.timer04.cancel();
		return activity;
	}

	private static ViewGroup content(KMOActivity activity) {
		// Tests expect the drawing view at index 0 and the banner at 1.
		return activity.findViewById(android.R.id.content);
	}

	/** Draws the view onto a red bitmap and returns it. */
	private static Bitmap drawOnRed(View view) {
		// Red shows through wherever the view paints nothing, telling a skipped draw apart from a
		// white one.
		Bitmap bitmap = Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(Color.RED);
		view.draw(new Canvas(bitmap));
		return bitmap;
	}

	/**
	 * Returns only the down event's result, the one the tests expect to be consumed.
	 */
	private static boolean press(KMOActivity activity, int keyCode) {
		boolean consumed = activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
		return consumed;
	}

	// ---- start ----

	@Test
	public void startFillsTheScreenAndSetsEverythingGoing() throws Exception {
		KMOActivity activity = launch();

		assertTrue(activity.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
		assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		assertNotNull(get(activity, "music_mp01"));
		assertNotNull(activity.sound_pool01);
		int[][] failVoice = (int[][]) get(activity, "fail_voice");
		assertTrue("the last of the 65 sounds is loaded", failVoice[1][4] > 0);
		assertTrue(content(activity).getChildAt(0) instanceof KMOActivity.MedicalView);
		// The timers tick on their own threads, so this polls every 10 ms, for at most 5 s, until
		// each counter has moved.
		long deadline = System.currentTimeMillis() + 5000;
		while ((getInt(activity, "time_vary_sec") == 0 || getInt(activity, "time_vary_100ms") == 0
				|| getInt(activity, "time_vary_70ms") == 0) && System.currentTimeMillis() < deadline) {
			Thread.sleep(10);
		}
		assertTrue(getInt(activity, "time_vary_sec") > 0);
		assertTrue(getInt(activity, "time_vary_100ms") > 0);
		assertTrue(getInt(activity, "time_vary_70ms") > 0);
	}

	@Test
	public void destroyCancelsTheTimersAndReleasesTheSound() throws Exception {
		// Built directly so the controller is kept to drive the rest of the lifecycle.
		ActivityController<KMOActivity> controller = Robolectric.buildActivity(KMOActivity.class).setup();
		KMOActivity activity = controller.get();
		// Read on the superclass because field() searches only the runtime class.
		Field playerState = SoundPool.class.getSuperclass().getDeclaredField("mState");
		playerState.setAccessible(true);
		// SoundPool keeps its player state in PlayerBase.mState, where 0 means released.
		int releasedState = 0;
		assertTrue(playerState.getInt(activity.sound_pool01) != releasedState);

		controller.pause().stop().destroy();

		// Timer.schedule throws IllegalStateException once the timer is cancelled, so each throw
		// proves that timer was cancelled.
		for (Timer timer : new Timer[] { activity.timer02, activity.timer03, activity.timer04 }) {
			assertThrows(IllegalStateException.class, () -> timer.schedule(new TimerTask() {
				@Override
				public void run() {
				}
			}, 0));
		}
		assertEquals(releasedState, playerState.getInt(activity.sound_pool01));
		// Robolectric's shadow marks a released MediaPlayer END.
		assertEquals(ShadowMediaPlayer.State.END, shadowOf((MediaPlayer) get(activity, "music_mp01")).getState());
	}

	@Test
	@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
	public void heightLimitedDisplaySplitsTheSpareWidth() {
		KMOActivity activity = launch();

		assertEquals(1.6, activity.width_ratio, 1e-6);
		assertEquals(1.5, activity.common_ratio, 1e-6);
		assertEquals(1200, activity.final_width);
		assertEquals(720, activity.final_height);
		assertEquals(40, activity.screen_left);
		assertEquals(0, activity.screen_top);
		assertEquals(1240, activity.screen_right);
		assertEquals(720, activity.screen_bottom);
	}

	@Test
	@Config(qualifiers = "w1024dp-h768dp-land-mdpi")
	public void widthLimitedDisplayPutsTheSpareHeightAbove() {
		KMOActivity activity = launch();

		assertEquals(1.28, activity.common_ratio, 1e-6);
		assertEquals(1.6, activity.height_ratio, 1e-6);
		assertEquals(0, activity.screen_left);
		assertEquals(614, activity.final_height);
		assertEquals(154, activity.screen_top);
		assertEquals(768, activity.screen_bottom);
	}

	@Test
	public void exactDesignShapeNeedsNoOffset() {
		KMOActivity activity = launch();

		assertEquals(1.0, activity.common_ratio, 0);
		assertEquals(0, activity.screen_left);
		assertEquals(0, activity.screen_top);
		assertEquals(800, activity.screen_right);
		assertEquals(480, activity.screen_bottom);
	}

	// ---- screen ----

	@Test
	public void medicalViewPaintsWhiteOnceThenNothing() throws Exception {
		KMOActivity activity = launch();
		View view = content(activity).getChildAt(0);
		// 1 asks the next draw for a white fill, and that draw resets it to 0; the second draw
		// then leaves the red centre untouched.
		activity.clear_screen = 1;

		assertEquals(Color.WHITE, drawOnRed(view).getPixel(400, 240));
		assertEquals(0, activity.clear_screen);
		assertEquals(Color.RED, drawOnRed(view).getPixel(400, 240));
	}

	@Test
	@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
	public void forbidPictureIsScaledByEachRatio() throws Exception {
		KMOActivity activity = launch();
		View view = content(activity).getChildAt(0);
		// a 16x16 picture at ratios 1.6 and 1.5 covers 25x24 from the top-left corner
		set(activity, "forbid_pic01", activity.getDrawable(R.drawable.capital_tbl_a00));
		activity.clear_screen = 1;

		// 16 × 1.6 = 25.6 covers columns 0 to 24 (not rounded up), and 16 × 1.5 = 24 covers rows 0
		// to 23; the pixels just past each edge are the white clear.
		Bitmap screen = drawOnRed(view);
		int picture = screen.getPixel(0, 0);
		// Neither white nor red, so it comes from the drawable.
		assertTrue(picture != Color.WHITE && picture != Color.RED);
		assertEquals(picture, screen.getPixel(24, 23));
		assertEquals(Color.WHITE, screen.getPixel(25, 0));
		assertEquals(Color.WHITE, screen.getPixel(0, 24));
	}

	// ---- ad banner ----

	@Test
	public void bannerSitsAtTheTopRightAtBannerSize() throws Exception {
		KMOActivity activity = launch();
		ViewGroup content = content(activity);

		assertEquals(2, content.getChildCount());
		AdView banner = (AdView) content.getChildAt(1);
		assertEquals("ca-app-pub-0000000000000000/0000000000", get(banner, "adUnitId"));
		// Right gravity, top 0 and a right edge at the content's width put the banner in the
		// top-right corner.
		assertEquals(Gravity.RIGHT, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);
		// BANNER is 320x50 dp and mdpi density is 1, so the stub measures 320x50 pixels.
		assertEquals(320, banner.getWidth());
		assertEquals(50, banner.getHeight());
		assertEquals(0, banner.getTop());
		assertEquals(content.getWidth(), banner.getRight());
	}

	// ---- back and menu keys ----

	@Test
	public void backOnTheStartMenuOpensTheExitScreen() throws Exception {
		// Preset so the asserts show back resetting the fade counter and the first-draw flag to 1.
		KMOActivity activity = launch();
		set(activity, "game_exit_fade_in_count", 9);
		set(activity, "game_exit_first_flag", 0);

		// Consumed, and it switches screens; the activity keeps running.
		assertTrue(press(activity, KeyEvent.KEYCODE_BACK));
		assertEquals(0, activity.start_menu_flag);
		assertEquals(1, getInt(activity, "game_exit_flag"));
		assertEquals(1, getInt(activity, "game_exit_first_flag"));
		assertEquals(1, getInt(activity, "game_exit_fade_in_count"));
		assertFalse(activity.isFinishing());

		assertTrue("back on the exit screen returns to the start menu", press(activity, KeyEvent.KEYCODE_BACK));
		assertEquals(1, activity.start_menu_flag);
		assertEquals(0, getInt(activity, "game_exit_flag"));
		assertFalse(activity.isFinishing());
	}

	@Test
	public void menuElsewhereClearsEveryScreenAndReentersTheStartMenu() throws Exception {
		// Every other screen is on at once, so one menu press must clear them all and restart the
		// start menu's fade-in.
		KMOActivity activity = launch();
		activity.start_menu_flag = 0;
		activity.start_first_flag = 0;
		set(activity, "start_fade_in_count", 9);
		for (String flag : SCREEN_FLAGS) {
			set(activity, flag, 1);
		}

		assertTrue(press(activity, KeyEvent.KEYCODE_MENU));
		for (String flag : SCREEN_FLAGS) {
			assertEquals(flag, 0, getInt(activity, flag));
		}
		assertEquals(1, activity.start_menu_flag);
		assertEquals(1, activity.start_first_flag);
		assertEquals(1, getInt(activity, "start_fade_in_count"));
		assertFalse(activity.isFinishing());
	}

	@Test
	public void menuOnTheStartMenuChangesNothing() throws Exception {
		KMOActivity activity = launch();
		set(activity, "start_fade_in_count", 9);

		// Consumed, but the fade counter keeping 9 shows the fade-in is not restarted.
		assertTrue(press(activity, KeyEvent.KEYCODE_MENU));
		assertEquals(1, activity.start_menu_flag);
		assertEquals(0, getInt(activity, "game_exit_flag"));
		assertEquals(9, getInt(activity, "start_fade_in_count"));
		assertFalse(activity.isFinishing());
	}

	@Test
	public void otherKeysGoToTheDefaultHandler() {
		KMOActivity activity = launch();

		// Called directly so the result is onKeyDown's own; false means the key was passed on.
		assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_A, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));
		assertEquals(1, activity.start_menu_flag);
	}

	// ---- timers ----

	@Test
	public void eachTaskMovesItsCounters() throws Exception {
		KMOActivity activity = launchWithoutTimers();
		int count = getInt(activity, "time_count01");
		int seconds = getInt(activity, "time_vary_sec");
		int tenths = getInt(activity, "time_vary_100ms");
		int ticks = getInt(activity, "time_vary_70ms");

		// The tasks are inner classes, hence activity.new; run goes on the test thread, and only
		// the combined effect of the three tasks is checked.
		activity.new timerTask02().run();
		activity.new timerTask03().run();
		activity.new timerTask04().run();

		assertEquals(count - 1, getInt(activity, "time_count01"));
		assertEquals(seconds + 1, getInt(activity, "time_vary_sec"));
		assertEquals(tenths + 1, getInt(activity, "time_vary_100ms"));
		assertEquals(ticks + 1, getInt(activity, "time_vary_70ms"));
	}

	@Test
	public void countdownStopsAtZeroAndOnlyWhileTimeRuns() throws Exception {
		KMOActivity activity = launchWithoutTimers();
		set(activity, "time_count01", 1);
		// Two runs from 1 give 0, not -1: the countdown holds at zero.
		activity.new timerTask02().run();
		activity.new timerTask02().run();
		assertEquals(0, getInt(activity, "time_count01"));

		set(activity, "time_count01", 5);
		set(activity, "time_state", 0);
		// With time_state 0 the countdown does not move.
		activity.new timerTask02().run();
		assertEquals(5, getInt(activity, "time_count01"));
	}

	@Test
	public void exerciseCountersStopAtOneAndOnlyWhileTheirExerciseRuns() throws Exception {
		KMOActivity activity = launchWithoutTimers();
		for (String exercise : EXERCISES) {
			set(activity, exercise + "_ex_start", 1);
			set(activity, exercise + "_ex_time_count", 2);
		}
		// Two runs from 2 give 1, not 0: each counter holds at one while its exercise runs.
		activity.new timerTask02().run();
		activity.new timerTask02().run();
		for (String exercise : EXERCISES) {
			assertEquals(exercise, 1, getInt(activity, exercise + "_ex_time_count"));
			set(activity, exercise + "_ex_start", 0);
			set(activity, exercise + "_ex_time_count", 5);
		}
		// With every _ex_start at 0 the counters stay at 5.
		activity.new timerTask02().run();
		for (String exercise : EXERCISES) {
			assertEquals(exercise, 5, getInt(activity, exercise + "_ex_time_count"));
		}
	}
}
