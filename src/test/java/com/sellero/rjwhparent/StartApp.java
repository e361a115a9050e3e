package com.sellero.rjwhparent;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sellero.rjwhparent.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import stubserver.StubServer;

/**
 * The start (README): Robolectric is the app's host. Starts stubs/server, points the app at it, runs the
 * manifest's launcher activity to its first screen, prints the texts that screen shows and writes a screenshot
 * to target/start-screen.png. Not part of the default test run: `mvn -B test -Dtest=StartApp`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
	@Test
	public void start() throws Exception {
		// The server is started directly, because this test runs on its own with no earlier
		// requests to drain.
		StubServer server = StubServer.startForTests();
		System.out.println("stubs/server on port " + server.getPort());
		Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
		Intent next;
		// Each started activity is followed until one starts no other. That last one is the first
		// real screen.
		while ((next = shadowOf(screen).getNextStartedActivity()) != null) {
			screen = AppTestSupport.launch(next).get();
		}
		System.out.println("First screen: " + screen.getClass().getSimpleName());
		View root = screen.getWindow().getDecorView();
		printTexts(root);
		// The decor view is laid out at a fixed 480x800. NATIVE graphics mode makes draw produce
		// real pixels.
		root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 480, 800);
		Bitmap shot = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(shot));
		// The path is relative to the working directory, and the target directory must already
		// exist.
		File out = new File("target/start-screen.png");
		try (FileOutputStream os = new FileOutputStream(out)) {
			shot.compress(Bitmap.CompressFormat.PNG, 100, os);
		}
		System.out.println("Screenshot: " + out.getAbsolutePath());
	}

	private static void printTexts(View view) {
		// Hidden views are skipped together with their children.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		// Empty texts are not printed.
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println("  text: " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				printTexts(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
