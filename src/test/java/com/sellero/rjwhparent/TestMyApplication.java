package com.sellero.rjwhparent;

/**
 * Robolectric runs the app under this class (it picks "Test" + the manifest's application class by name).
 * Robolectric calls onTerminate after every test, which no device does; MyApplication's onTerminate calls
 * System.exit, which would end the test JVM, so here it only finishes the activities.
 */
public class TestMyApplication extends MyApplication {
	@Override
	public void onTerminate() {
		com.app.AppManager.getAppManager().finishAllActivity();
		// the process would end here: the next test starts without this test's local receivers
		try {
			// The support LocalBroadcastManager keeps a static instance. Clearing it makes the
			// next getInstance create a fresh one with no receivers.
			java.lang.reflect.Field f = android.support.v4.content.LocalBroadcastManager.class.getDeclaredField("mInstance");
			f.setAccessible(true);
			f.set(null, null);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}
}
