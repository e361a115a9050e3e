// Part of stubs/server, which replaces the app's backend (the upload handlers /web/Save*.ashx).
// Reads a multipart/form-data or url-encoded POST body into fields and files.
package stubserver;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Multipart {

	static final class FilePart {
		final String field;
		final String filename;
		final byte[] data;

		FilePart(String field, String filename, byte[] data) {
			this.field = field;
			this.filename = filename;
			this.data = data;
		}
	}

	final Map<String, String> fields = new LinkedHashMap<String, String>();
	final List<FilePart> files = new ArrayList<FilePart>();

	private static final Pattern BOUNDARY = Pattern.compile("boundary=\"?([^\";]+)\"?");
	private static final Pattern NAME = Pattern.compile("[; ]name=\"([^\"]*)\"");
	private static final Pattern FILENAME = Pattern.compile("filename=\"([^\"]*)\"");

	static Multipart parse(String contentType, byte[] body) {
		Multipart mp = new Multipart();
		Matcher bm = contentType == null ? null : BOUNDARY.matcher(contentType);
		if (bm == null || !contentType.toLowerCase().startsWith("multipart/") || !bm.find()) {
			mp.parseUrlEncoded(new String(body, StandardCharsets.UTF_8));
			return mp;
		}
		byte[] delim = ("--" + bm.group(1)).getBytes(StandardCharsets.ISO_8859_1);
		int pos = indexOf(body, delim, 0);
		while (pos >= 0) {
			int start = pos + delim.length;
			if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
				break;
			}
			start = skipLine(body, start);
			int next = indexOf(body, delim, start);
			if (next < 0) {
				break;
			}
			int headEnd = indexOf(body, new byte[] { '\r', '\n', '\r', '\n' }, start);
			if (headEnd < 0 || headEnd > next) {
				pos = next;
				continue;
			}
			String headers = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
			int dataStart = headEnd + 4;
			int dataEnd = next - 2; // CRLF before the delimiter
			if (dataEnd < dataStart) {
				dataEnd = dataStart;
			}
			byte[] data = new byte[dataEnd - dataStart];
			System.arraycopy(body, dataStart, data, 0, data.length);
			Matcher nm = NAME.matcher(headers);
			String name = nm.find() ? nm.group(1) : "";
			Matcher fm = FILENAME.matcher(headers);
			if (fm.find()) {
				mp.files.add(new FilePart(name, fm.group(1), data));
			} else {
				mp.fields.put(name.trim(), new String(data, StandardCharsets.UTF_8));
			}
			pos = next;
		}
		return mp;
	}

	private void parseUrlEncoded(String s) {
		for (String pair : s.split("&")) {
			if (pair.length() == 0) {
				continue;
			}
			int eq = pair.indexOf('=');
			try {
				String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
				String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
				fields.put(k.trim(), v);
			} catch (UnsupportedEncodingException e) {
				throw new IllegalStateException(e);
			}
		}
	}

	static Map<String, String> query(String rawQuery) {
		Multipart mp = new Multipart();
		if (rawQuery != null) {
			mp.parseUrlEncoded(rawQuery);
		}
		return mp.fields;
	}

	private static int skipLine(byte[] b, int pos) {
		while (pos < b.length && b[pos] != '\n') {
			pos++;
		}
		return pos + 1;
	}

	private static int indexOf(byte[] hay, byte[] needle, int from) {
		outer:
		for (int i = from; i <= hay.length - needle.length; i++) {
			for (int j = 0; j < needle.length; j++) {
				if (hay[i + j] != needle[j]) {
					continue outer;
				}
			}
			return i;
		}
		return -1;
	}
}
