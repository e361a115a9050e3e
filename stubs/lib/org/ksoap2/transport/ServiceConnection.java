package org.ksoap2.transport;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Replacement for ksoap2-android's org.ksoap2.transport.ServiceConnection; written for this app, not
 * the ksoap2 code. One HTTP exchange as the transport uses it.
 */
public interface ServiceConnection {

	void setRequestProperty(String key, String value) throws IOException;

	void setFixedLengthStreamingMode(int contentLength);

	OutputStream openOutputStream() throws IOException;

	int getResponseCode() throws IOException;

	InputStream openInputStream() throws IOException;

	InputStream getErrorStream();

	void disconnect() throws IOException;
}
