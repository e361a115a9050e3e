// Part of stubs/server, which replaces the app's backend (its file hosts resource.*.example and files.example).
// Holds uploaded files by path. Files that the seed data names (pictures, voice clips, web pages) have no
// bytes in the seed, so plain ones are made for them here: a one-colour PNG, a silent AMR clip, a small page.
package stubserver;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

final class FileStore {

	private final Map<String, byte[]> files = new HashMap<String, byte[]>();

	synchronized void clear() {
		files.clear();
	}

	synchronized void put(String path, byte[] data) {
		files.put(strip(path), data);
	}

	/** The stored file; the viewer asks for /mp/ (full size) where the list showed /tp/ (thumbnail). */
	synchronized byte[] get(String path) {
		path = strip(path);
		byte[] b = files.get(path);
		if (b == null && path.contains("/mp/")) {
			b = files.get(path.replace("/mp/", "/tp/"));
		}
		return b;
	}

	/** Makes a plain file for a path that the state names but that nobody uploaded. */
	synchronized void addPlaceholder(String path, String title) {
		path = strip(path);
		if (files.containsKey(path)) {
			return;
		}
		String ext = ext(path);
		if (ext.equals("png") || ext.equals("jpg") || ext.equals("jpeg") || ext.equals("gif")) {
			files.put(path, png(48, 48, path.hashCode()));
		} else if (ext.equals("amr")) {
			files.put(path, silentAmr(5));
		} else if (ext.equals("html") || ext.equals("htm")) {
			String body = path.contains("game") ? "<p>" + title + "</p><button onclick=\"app.back()\">返回</button>" : "<h1>" + title + "</h1>";
			files.put(path, ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body>" + body
					+ "</body></html>").getBytes(StandardCharsets.UTF_8));
		} else if (ext.equals("apk")) {
			// an empty zip: the app checks the package and signature of a download and deletes this one
			files.put(path, new byte[] { 'P', 'K', 5, 6, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 });
		}
	}

	/** The type of the bytes when they tell it (a PNG made for a .jpg path), otherwise by the name. */
	static String contentType(String path, byte[] data) {
		if (data != null && data.length > 4 && (data[0] & 0xFF) == 0x89 && data[1] == 'P' && data[2] == 'N' && data[3] == 'G') {
			return "image/png";
		}
		String ext = ext(path);
		if (ext.equals("png") || ext.equals("jpg") || ext.equals("jpeg")) {
			return "image/" + (ext.equals("png") ? "png" : "jpeg");
		}
		if (ext.equals("amr")) {
			return "audio/amr";
		}
		if (ext.equals("html") || ext.equals("htm")) {
			return "text/html; charset=utf-8";
		}
		if (ext.equals("apk")) {
			return "application/vnd.android.package-archive";
		}
		return "application/octet-stream";
	}

	static String ext(String path) {
		int dot = path.lastIndexOf('.');
		return dot < 0 || dot < path.lastIndexOf('/') ? "" : path.substring(dot + 1).toLowerCase();
	}

	private static String strip(String path) {
		while (path.startsWith("/")) {
			path = path.substring(1);
		}
		return path;
	}

	/** AMR-NB file of silent NO_DATA frames, 50 per second. */
	static byte[] silentAmr(int seconds) {
		byte[] head = "#!AMR\n".getBytes(StandardCharsets.ISO_8859_1);
		byte[] b = new byte[head.length + seconds * 50];
		System.arraycopy(head, 0, b, 0, head.length);
		for (int i = head.length; i < b.length; i++) {
			b[i] = 0x7C;
		}
		return b;
	}

	/** One-colour RGB PNG, the colour taken from seed. */
	static byte[] png(int w, int h, int seed) {
		int r = 80 + ((seed >>> 16) & 0x7F), g = 80 + ((seed >>> 8) & 0x7F), bl = 80 + (seed & 0x7F);
		byte[] raw = new byte[h * (1 + w * 3)];
		for (int y = 0, p = 0; y < h; y++) {
			raw[p++] = 0;
			for (int x = 0; x < w; x++) {
				raw[p++] = (byte) r;
				raw[p++] = (byte) g;
				raw[p++] = (byte) bl;
			}
		}
		Deflater def = new Deflater();
		def.setInput(raw);
		def.finish();
		ByteArrayOutputStream z = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		while (!def.finished()) {
			z.write(buf, 0, def.deflate(buf));
		}
		def.end();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.write(new byte[] { (byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n' }, 0, 8);
		byte[] ihdr = { 0, 0, 0, 0, 0, 0, 0, 0, 8, 2, 0, 0, 0 };
		putInt(ihdr, 0, w);
		putInt(ihdr, 4, h);
		chunk(out, "IHDR", ihdr);
		chunk(out, "IDAT", z.toByteArray());
		chunk(out, "IEND", new byte[0]);
		return out.toByteArray();
	}

	private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
		byte[] len = new byte[4];
		putInt(len, 0, data.length);
		out.write(len, 0, 4);
		byte[] t = type.getBytes(StandardCharsets.ISO_8859_1);
		out.write(t, 0, 4);
		out.write(data, 0, data.length);
		CRC32 crc = new CRC32();
		crc.update(t);
		crc.update(data);
		byte[] c = new byte[4];
		putInt(c, 0, (int) crc.getValue());
		out.write(c, 0, 4);
	}

	private static void putInt(byte[] b, int off, int v) {
		b[off] = (byte) (v >>> 24);
		b[off + 1] = (byte) (v >>> 16);
		b[off + 2] = (byte) (v >>> 8);
		b[off + 3] = (byte) v;
	}
}
