package net.tsz.afinal;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import net.tsz.afinal.http.AjaxParams;
import net.tsz.afinal.http.AjaxCallBack;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * Replacement for afinal's net.tsz.afinal.FinalHttp; written for this app, not the afinal code.
 * Requests run over java.net.HttpURLConnection (so the JVM's http.proxyHost / http.proxyPort apply)
 * on a small pool of background threads; the callback methods run on the main thread. get and post hand the reply body to onSuccess as a String decoded with the
 * configured charset, download hands over the written File. An HTTP status of 300 or more, or any
 * I/O error, ends in onFailure(Throwable, String).
 */
public class FinalHttp {

	private static final int TIMEOUT = 30 * 1000;
	private static final long LOADING_INTERVAL = 1000;

	private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3, new ThreadFactory() {
		@Override
		public Thread newThread(Runnable r) {
			Thread t = new Thread(r, "FinalHttp");
			t.setDaemon(true);
			return t;
		}
	});

	private final Handler handler = new Handler(Looper.getMainLooper());
	private String charset = "utf-8";

	public FinalHttp() {
	}

	public void configCharset(String charSet) {
		if (charSet != null && charSet.trim().length() > 0) {
			this.charset = charSet;
		}
	}

	public void get(String url, AjaxCallBack<? extends Object> callBack) {
		get(url, null, callBack);
	}

	public void get(String url, AjaxParams params, AjaxCallBack<? extends Object> callBack) {
		String query = params == null ? "" : params.getParamString();
		if (query.length() > 0) {
			url = url + (url.indexOf('?') >= 0 ? "&" : "?") + query;
		}
		execute(url, null, null, callBack);
	}

	public void post(String url, AjaxParams params, AjaxCallBack<? extends Object> callBack) {
		execute(url, params == null ? new AjaxParams() : params, null, callBack);
	}

	public void download(String url, String target, AjaxCallBack<File> callBack) {
		execute(url, null, new File(target), callBack);
	}

	/** Runs one request in the background: a GET when params is null, else a POST of params. */
	private void execute(final String url, final AjaxParams params, final File target,
			final AjaxCallBack<? extends Object> callBack) {
		EXECUTOR.execute(new Runnable() {
			@Override
			public void run() {
				post(callBack, 0, null, null, 0, 0);
				HttpURLConnection conn = null;
				try {
					conn = (HttpURLConnection) new URL(url).openConnection();
					conn.setConnectTimeout(TIMEOUT);
					conn.setReadTimeout(TIMEOUT);
					conn.setUseCaches(false);
					if (params != null) {
						writeBody(conn, params);
					}
					int status = conn.getResponseCode();
					if (status >= 300) {
						InputStream err = conn.getErrorStream();
						String body = err == null ? "" : new String(read(err, null, 0, callBack), charset);
						String msg = body.length() > 0 ? body : "HTTP " + status + " " + conn.getResponseMessage();
						post(callBack, 3, msg, new IOException("HTTP status " + status + " for " + url), 0, 0);
						return;
					}
					long count = conn.getContentLength();
					InputStream in = conn.getInputStream();
					if (target == null) {
						post(callBack, 2, new String(read(in, null, count, callBack), charset), null, 0, 0);
					} else {
						File dir = target.getAbsoluteFile().getParentFile();
						if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
							throw new IOException("cannot create " + dir);
						}
						OutputStream out = new FileOutputStream(target);
						try {
							read(in, out, count, callBack);
						} catch (IOException e) {
							out.close();
							target.delete();
							throw e;
						}
						out.close();
						post(callBack, 2, target, null, 0, 0);
					}
				} catch (Throwable t) {
					post(callBack, 3, t.getMessage(), t, 0, 0);
				} finally {
					if (conn != null) {
						conn.disconnect();
					}
				}
			}
		});
	}

	private void writeBody(HttpURLConnection conn, AjaxParams params) throws IOException {
		conn.setDoOutput(true);
		conn.setRequestMethod("POST");
		Map<String, File> files = params.getFileParams();
		if (files.isEmpty()) {
			byte[] body = params.getParamString().getBytes("UTF-8");
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			conn.setFixedLengthStreamingMode(body.length);
			OutputStream out = conn.getOutputStream();
			out.write(body);
			out.close();
			return;
		}
		// multipart/form-data: the text fields, then each file
		String boundary = "----HttpClientBoundary" + System.currentTimeMillis();
		List<Object> parts = new ArrayList<Object>();
		for (Map.Entry<String, String> e : params.getStringParams().entrySet()) {
			parts.add(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + e.getKey()
					+ "\"\r\nContent-Type: text/plain; charset=" + charset + "\r\n\r\n").getBytes(charset));
			parts.add(e.getValue().getBytes(charset));
			parts.add("\r\n".getBytes(charset));
		}
		for (Map.Entry<String, File> e : files.entrySet()) {
			parts.add(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + e.getKey()
					+ "\"; filename=\"" + e.getValue().getName()
					+ "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes(charset));
			parts.add(e.getValue());
			parts.add("\r\n".getBytes(charset));
		}
		parts.add(("--" + boundary + "--\r\n").getBytes(charset));
		long length = 0;
		for (Object part : parts) {
			length += part instanceof File ? ((File) part).length() : ((byte[]) part).length;
		}
		conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
		conn.setFixedLengthStreamingMode(length);
		OutputStream out = conn.getOutputStream();
		byte[] buf = new byte[8192];
		for (Object part : parts) {
			if (part instanceof File) {
				InputStream in = new FileInputStream((File) part);
				try {
					int n;
					while ((n = in.read(buf)) != -1) {
						out.write(buf, 0, n);
					}
				} finally {
					in.close();
				}
			} else {
				out.write((byte[]) part);
			}
		}
		out.close();
	}

	/** Copies in to out (or into the returned bytes when out is null), reporting progress when count > 0. */
	private byte[] read(InputStream in, OutputStream out, long count, AjaxCallBack<? extends Object> callBack)
			throws IOException {
		ByteArrayOutputStream bytes = out == null ? new ByteArrayOutputStream() : null;
		OutputStream dest = out == null ? bytes : out;
		byte[] buf = new byte[8192];
		long current = 0;
		long lastReport = 0;
		try {
			int n;
			while ((n = in.read(buf)) != -1) {
				dest.write(buf, 0, n);
				current += n;
				long now = SystemClock.uptimeMillis();
				if (count > 0 && now - lastReport >= LOADING_INTERVAL) {
					lastReport = now;
					post(callBack, 1, null, null, count, current);
				}
			}
		} finally {
			in.close();
		}
		if (count > 0) {
			post(callBack, 1, null, null, count, current);
		}
		return bytes == null ? null : bytes.toByteArray();
	}

	/** Delivers one callback on the main thread: 0 start, 1 loading, 2 success, 3 failure. */
	private void post(final AjaxCallBack<? extends Object> callBack, final int what, final Object value, final Throwable error,
			final long count, final long current) {
		if (callBack == null) {
			return;
		}
		handler.post(new Runnable() {
			@SuppressWarnings({ "unchecked", "rawtypes" })
			@Override
			public void run() {
				AjaxCallBack cb = callBack;
				switch (what) {
				case 0:
					cb.onStart();
					break;
				case 1:
					cb.onLoading(count, current);
					break;
				case 2:
					cb.onSuccess(value);
					break;
				default:
					cb.onFailure(error, (String) value);
				}
			}
		});
	}
}
