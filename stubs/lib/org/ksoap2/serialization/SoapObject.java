package org.ksoap2.serialization;

import java.util.ArrayList;
import java.util.List;

/**
 * Replacement for ksoap2-android's org.ksoap2.serialization.SoapObject; written for this app, not the
 * ksoap2 code. A named element in a namespace holding an
 * ordered list of properties: the request built by the app (method name plus its parameters) or the
 * body element of a reply read by the envelope (child elements as text, or as nested objects).
 */
public class SoapObject {

	final String namespace;
	final String name;
	final List<String> names = new ArrayList<String>();
	final List<Object> values = new ArrayList<Object>();

	public SoapObject(String namespace, String name) {
		this.namespace = namespace;
		this.name = name;
	}

	public SoapObject addProperty(String name, Object value) {
		names.add(name);
		values.add(value);
		return this;
	}

	public Object getProperty(int index) {
		return values.get(index);
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder(name).append('{');
		for (int k = 0; k < names.size(); k++) {
			sb.append(names.get(k)).append('=').append(values.get(k)).append("; ");
		}
		return sb.append('}').toString();
	}
}
