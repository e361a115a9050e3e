// Part of stubs/server, which replaces the app's backend (the ASMX SOAP web service at /web/service.asmx).
// Reads the SOAP 1.1 request the app's ksoap client sends and writes the ASMX-style reply it parses.
package stubserver;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class SoapXml {

	static final class Call {
		String method;
		final Map<String, String> params = new LinkedHashMap<String, String>();
	}

	private static final Pattern BODY = Pattern.compile("<(?:[\\w.-]+:)?Body(?:\\s[^>]*)?>");

	private SoapXml() {
	}

	/** The first element of the Body is the method; its child elements are the parameters (trimmed local names). */
	static Call parse(String xml) {
		Matcher m = BODY.matcher(xml);
		if (!m.find()) {
			throw new IllegalArgumentException("no SOAP Body");
		}
		int pos = nextElement(xml, m.end());
		if (pos < 0) {
			throw new IllegalArgumentException("empty SOAP Body");
		}
		Call call = new Call();
		int[] end = new int[1];
		String[] tag = readTag(xml, pos, end);
		call.method = localName(tag[0]);
		if (tag[2] != null) {
			return call;
		}
		pos = end[0];
		while (true) {
			pos = skipToTag(xml, pos);
			if (pos < 0 || xml.startsWith("</", pos)) {
				break;
			}
			String[] child = readTag(xml, pos, end);
			String name = localName(child[0]);
			pos = end[0];
			if (child[2] != null) {
				boolean nil = child[1].matches("(?s).*\\b(?:null|nil)\\s*=\\s*[\"']true[\"'].*");
				call.params.put(name, nil ? null : "");
				continue;
			}
			StringBuilder text = new StringBuilder();
			while (true) {
				if (xml.startsWith("<![CDATA[", pos)) {
					int e = xml.indexOf("]]>", pos);
					text.append(xml, pos + 9, e);
					pos = e + 3;
				} else if (xml.startsWith("</", pos)) {
					pos = xml.indexOf('>', pos) + 1;
					break;
				} else if (xml.startsWith("<", pos)) {
					// a nested element: skip it, the app sends flat string parameters only
					int[] e2 = new int[1];
					String[] inner = readTag(xml, pos, e2);
					pos = e2[0];
					if (inner[2] == null) {
						int close = xml.indexOf("</", pos);
						pos = xml.indexOf('>', close) + 1;
					}
				} else {
					int lt = xml.indexOf('<', pos);
					text.append(unescape(xml.substring(pos, lt)));
					pos = lt;
				}
			}
			call.params.put(name, text.toString());
		}
		return call;
	}

	/** The reply form of an ASMX service: methodResponse/methodResult holding the JSON text. */
	static String reply(String method, String json) {
		StringBuilder sb = new StringBuilder();
		sb.append("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
		sb.append("<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\" ");
		sb.append("xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\">");
		sb.append("<soap:Body><").append(method).append("Response xmlns=\"http://tempuri.org/\"><");
		sb.append(method).append("Result>").append(escape(json)).append("</").append(method).append("Result></");
		sb.append(method).append("Response></soap:Body></soap:Envelope>");
		return sb.toString();
	}

	static String escape(String s) {
		StringBuilder sb = new StringBuilder(s.length() + 16);
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if (c == '&') {
				sb.append("&amp;");
			} else if (c == '<') {
				sb.append("&lt;");
			} else if (c == '>') {
				sb.append("&gt;");
			} else {
				sb.append(c);
			}
		}
		return sb.toString();
	}

	static String unescape(String s) {
		if (s.indexOf('&') < 0) {
			return s;
		}
		StringBuilder sb = new StringBuilder(s.length());
		int i = 0;
		while (i < s.length()) {
			char c = s.charAt(i);
			int semi = c == '&' ? s.indexOf(';', i) : -1;
			if (semi < 0) {
				sb.append(c);
				i++;
				continue;
			}
			String ent = s.substring(i + 1, semi);
			if (ent.equals("amp")) {
				sb.append('&');
			} else if (ent.equals("lt")) {
				sb.append('<');
			} else if (ent.equals("gt")) {
				sb.append('>');
			} else if (ent.equals("quot")) {
				sb.append('"');
			} else if (ent.equals("apos")) {
				sb.append('\'');
			} else if (ent.startsWith("#x") || ent.startsWith("#X")) {
				sb.appendCodePoint(Integer.parseInt(ent.substring(2), 16));
			} else if (ent.startsWith("#")) {
				sb.appendCodePoint(Integer.parseInt(ent.substring(1)));
			} else {
				sb.append('&').append(ent).append(';');
			}
			i = semi + 1;
		}
		return sb.toString();
	}

	private static String localName(String qname) {
		int colon = qname.indexOf(':');
		return (colon >= 0 ? qname.substring(colon + 1) : qname).trim();
	}

	/** Position of the next start tag from pos, skipping text, comments and processing instructions. */
	private static int nextElement(String xml, int pos) {
		pos = skipToTag(xml, pos);
		return pos < 0 || xml.startsWith("</", pos) ? -1 : pos;
	}

	private static int skipToTag(String xml, int pos) {
		while (true) {
			int lt = xml.indexOf('<', pos);
			if (lt < 0) {
				return -1;
			}
			if (xml.startsWith("<!--", lt)) {
				pos = xml.indexOf("-->", lt) + 3;
			} else if (xml.startsWith("<?", lt)) {
				pos = xml.indexOf("?>", lt) + 2;
			} else {
				return lt;
			}
		}
	}

	/** Reads the tag at pos: {name, attributes, "/" when self-closed or null}; end[0] is after its '>'. */
	private static String[] readTag(String xml, int pos, int[] end) {
		int i = pos + 1;
		while (i < xml.length() && !Character.isWhitespace(xml.charAt(i)) && xml.charAt(i) != '>' && xml.charAt(i) != '/') {
			i++;
		}
		String name = xml.substring(pos + 1, i);
		int attrStart = i;
		char quote = 0;
		while (i < xml.length()) {
			char c = xml.charAt(i);
			if (quote != 0) {
				if (c == quote) {
					quote = 0;
				}
			} else if (c == '"' || c == '\'') {
				quote = c;
			} else if (c == '>') {
				break;
			}
			i++;
		}
		boolean selfClosed = xml.charAt(i - 1) == '/';
		String attrs = xml.substring(attrStart, selfClosed ? i - 1 : i);
		end[0] = i + 1;
		return new String[] { name, attrs, selfClosed ? "/" : null };
	}
}
