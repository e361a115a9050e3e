package com.sellero.rjwhparent;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.belnerel.dingdong.client.util.TheradPoolUtil;
import com.sellero.rjwhparent.activity.LoginActivity;
import com.sellero.rjwhparent.activity.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/** Test helper: the stub server, waiting on the app's background requests, and a logged-in main screen. */
public final class AppTestSupport {
	/**
	 * The seeded parent account and password on the stub server.
	 */
	public static final String PARENT = "13800000000";
	public static final String PARENT_PWD = "123456";

	private AppTestSupport() {
	}

	/** The stub server in this JVM, reset to its seed, with the proxy settings pointing at it. */
	public static StubServer server() {
		dropEarlierAnswers();
		return StubServer.startForTests();
	}

	/**
	 * Lets the requests an earlier test left running finish and drops their answers: the main looper
	 * outlives a test, so an answer would otherwise reach that test's screens (and the database) in this one.
	 */
	private static void dropEarlierAnswers() {
		// The cast depends on the app's pool being a ThreadPoolExecutor. Both running and queued
		// requests are counted.
		ThreadPoolExecutor pool = (ThreadPoolExecutor) TheradPoolUtil.getInstant().getExecutor();
		// Waiting stops after 15 s instead of hanging. Answers posted in that time are dropped
		// anyway.
		long end = System.currentTimeMillis() + 15000;
		while ((pool.getActiveCount() > 0 || !pool.getQueue().isEmpty()) && System.currentTimeMillis() < end) {
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
		// AsyncTask's main handler is reached by reflection. Removing all its messages drops
		// results that earlier requests posted.
		ReflectionHelpers.<Handler>callStaticMethod(AsyncTask.class, "getMainHandler").removeCallbacksAndMessages(null);
	}

	/** Runs the main looper until the condition holds (requests run on background threads). */
	public static void waitFor(String what, BooleanSupplier condition) {
		// Each wait is capped at 15 s and then fails with the name of what it waited for.
		long end = System.currentTimeMillis() + 15000;
		while (System.currentTimeMillis() < end) {
			// the looper's clock moves with real time, so delayed posts (doPullRefreshing) run too
			shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
			if (condition.getAsBoolean()) {
				return;
			}
			try {
				// The sleep gives the background threads real time to finish their requests.
				Thread.sleep(20);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
		fail("timed out waiting for " + what);
	}

	/** Waits for the toast with that text. */
	public static void waitForToast(String text) {
		waitFor("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	/** Waits until the activity starts another one, and returns that intent. */
	public static Intent waitForStarted(Activity from) {
		Intent[] next = new Intent[1];
		waitFor("an activity started from " + from.getClass().getSimpleName(),
				() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
		return next[0];
	}

	/** Builds and shows the activity the intent names. */
	@SuppressWarnings("unchecked")
	public static <T extends Activity> ActivityController<T> launch(Intent intent) {
		try {
			// The intent must name its component explicitly. Its class must be on the test
			// classpath.
			Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
			return Robolectric.buildActivity(cls, intent).setup();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** Logs in through LoginActivity and returns the login screen after its request came back. */
	public static LoginActivity submitLogin(String account, String pwd) {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.loginNameEt)).setText(account);
		((EditText) login.findViewById(R.id.passwordEt)).setText(pwd);
		// Returns right after the click. Callers wait for the reply themselves with waitForStarted
		// or waitForToast.
		login.findViewById(R.id.loginBtn).performClick();
		return login;
	}

	/** Logs the seeded parent in and opens the main screen that the login opens. */
	public static MainActivity loginToMain() {
		server();
		LoginActivity login = submitLogin(PARENT, PARENT_PWD);
		Intent intent = waitForStarted(login);
		ActivityController<MainActivity> main = launch(intent);
		assertNotNull(main.get());
		return main.get();
	}

	/** Opens the main screen's tab by its index in the bottom bar (5 = more). */
	public static void showTab(MainActivity main, int index) {
		((android.view.ViewGroup) main.findViewById(R.id.main_bar)).getChildAt(index).performClick();
	}

	/** Hands the result the finished child set back to the activity that started it with that intent. */
	public static void returnResult(Activity parent, Intent started, Activity child) {
		// The child is passed on only when it is finishing, so the assertion fails with "child
		// finished" otherwise.
		assertNotNull("child finished", child.isFinishing() ? child : null);
		shadowOf(parent).receiveResult(started, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
	}

	/** Logs in again (no reset of the server) and opens the main screen the login opens. */
	public static MainActivity login(String account, String pwd) {
		// The server is not reset, so state from earlier requests, such as a stored channel, stays
		// in place.
		return (MainActivity) launch(waitForStarted(submitLogin(account, pwd))).get();
	}

	/** Clicks a view by id on an activity. */
	public static void click(Activity activity, int id) {
		View view = activity.findViewById(id);
		assertNotNull("view " + id, view);
		view.performClick();
	}

	/** A real 64x48 PNG file in a temporary directory, as a picker or the camera would give. */
	public static java.io.File pictureFile() {
		try {
			java.io.File f = java.io.File.createTempFile("pic", ".png");
			java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(64, 48,
					java.awt.image.BufferedImage.TYPE_INT_RGB);
			// A single red pixel at (3, 4) keeps the image from being uniform.
			img.setRGB(3, 4, 0xFF0000);
			javax.imageio.ImageIO.write(img, "png", f);
			return f;
		} catch (java.io.IOException e) {
			throw new AssertionError(e);
		}
	}
}
