package net.tsz.afinal.http;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Replacement for afinal's net.tsz.afinal.http.AjaxParams; written for this app, not the afinal
 * code. Text fields and files of one request; with a file FinalHttp sends them as multipart/form-data, otherwise URL-encoded.
 * Null keys or values are ignored.
 */
public class AjaxParams {

	private final Map<String, String> urlParams = new LinkedHashMap<String, String>();
	private final Map<String, File> fileParams = new LinkedHashMap<String, File>();

	public AjaxParams() {
	}

	public void put(String key, String value) {
		if (key != null && value != null) {
			urlParams.put(key, value);
		}
	}

	public void put(String key, File file) throws FileNotFoundException {
		if (key == null || file == null) {
			return;
		}
		if (!file.isFile() || !file.canRead()) {
			throw new FileNotFoundException(file.getPath());
		}
		fileParams.put(key, file);
	}

	/** The text fields as an URL-encoded (UTF-8) query string. */
	public String getParamString() {
		StringBuilder sb = new StringBuilder();
		try {
			for (Map.Entry<String, String> entry : urlParams.entrySet()) {
				if (sb.length() > 0) {
					sb.append('&');
				}
				sb.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
						.append(URLEncoder.encode(entry.getValue(), "UTF-8"));
			}
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
		return sb.toString();
	}

	/** The text fields in the order put (used by FinalHttp). */
	public Map<String, String> getStringParams() {
		return Collections.unmodifiableMap(urlParams);
	}

	/** The files in the order put (used by FinalHttp). */
	public Map<String, File> getFileParams() {
		return Collections.unmodifiableMap(fileParams);
	}

	@Override
	public String toString() {
		return getParamString() + (fileParams.isEmpty() ? "" : " files=" + fileParams.keySet());
	}
}
