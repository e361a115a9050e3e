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
	}
}
