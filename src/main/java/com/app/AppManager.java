package com.app;

import java.util.ArrayList;
import java.util.List;

import android.app.Activity;

/**
 * Replaces the activity stack of the app's base library com.app (not available as a jar): every
 * activity registers itself when created, and finishAllActivity closes all of them that are
 * still open (used when the app exits or the user logs out).
 */
public class AppManager {

	/**
	 * Created lazily on first use; getAppManager is synchronized, so two threads cannot each
	 * create an instance.
	 */
	private static AppManager instance;

	private final List<Activity> activityStack = new ArrayList<Activity>();

	private AppManager() {
	}

	public static synchronized AppManager getAppManager() {
		if (instance == null) {
			instance = new AppManager();
		}
		return instance;
	}

	/** Adds the activity on top of the stack; activities already finished are dropped first. */
	public synchronized void addActivity(Activity activity) {
		// Walks backwards so that removing index i does not shift the entries still to be checked.
		for (int i = activityStack.size() - 1; i >= 0; i--) {
			if (activityStack.get(i).isFinishing()) {
				activityStack.remove(i);
			}
		}
		// Adding an activity already on the stack leaves it where it is.
		if (!activityStack.contains(activity)) {
			activityStack.add(activity);
		}
	}

	/** Finishes every activity on the stack, top first, and empties it. */
	public synchronized void finishAllActivity() {
		for (int i = activityStack.size() - 1; i >= 0; i--) {
			Activity activity = activityStack.get(i);
			if (activity != null && !activity.isFinishing()) {
				activity.finish();
			}
		}
		activityStack.clear();
	}
}
