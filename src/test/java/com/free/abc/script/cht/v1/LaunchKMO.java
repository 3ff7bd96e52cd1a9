/*
 * Supplies launch(), the shared way every test here starts KMOActivity, and a start run that
 * renders the launched window to a file.
 */
package com.free.abc.script.cht.v1;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start here, not a test: launches KMOActivity under Robolectric as the launcher would,
 * on a landscape 800x480 display, and writes what its window shows to target/screen.png.
 * Run with: mvn -B test -Dtest=LaunchKMO
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class LaunchKMO {

	/** Starts KMOActivity from the launcher's intent: create, start, resume, visible. */
	static KMOActivity launch() {
		Context context = RuntimeEnvironment.getApplication();
		// The manifest's MAIN/LAUNCHER intent, so the activity gets what the home screen would
		// send; this is null if no launcher activity is declared.
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		return Robolectric.buildActivity(KMOActivity.class, intent).setup().get();
	}

	@Test
	public void start() throws Exception {
		KMOActivity activity = launch();
		View window = activity.getWindow().getDecorView();
		// Sized from the decor view, which setup has already laid out.
		Bitmap screen = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
		window.draw(new Canvas(screen));
		// The path is relative to the working directory; try-with-resources closes the stream even
		// if compress fails.
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			screen.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
