/*
 * Lazily created singleton holding one fixed pool of five threads, handed out through getExecutor
 * to every caller.
 */
package com.belnerel.dingdong.client.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The app's shared background thread pool (web service requests, local picture decoding).
 */
public class TheradPoolUtil {

	/**
	 * At most five tasks run at once; the rest wait in the fixed pool's queue.
	 */
	private static final int POOL_SIZE = 5;
	private static TheradPoolUtil instant;

	private final ExecutorService executor;

	private TheradPoolUtil() {
		final AtomicInteger count = new AtomicInteger();
		executor = Executors.newFixedThreadPool(POOL_SIZE, new ThreadFactory() {
			@Override
			public Thread newThread(Runnable r) {
				// Threads are named pool-1 upward as they are created; the counter is used only
				// for names.
				Thread t = new Thread(r, "pool-" + count.incrementAndGet());
				// Daemon threads do not keep the JVM alive; nothing here ever shuts the pool down.
				t.setDaemon(true);
				return t;
			}
		});
	}

	public static synchronized TheradPoolUtil getInstant() {
		if (instant == null) {
			instant = new TheradPoolUtil();
		}
		return instant;
	}

	public ExecutorService getExecutor() {
		return executor;
	}
}
