/*
 * ksoap2 HTTP transport whose connections use a configurable connect timeout in milliseconds. It
 * is 15000 (15 s) unless the two-argument constructor sets another value. The transport calls
 * getServiceConnection each time it opens a connection.
 */
package com.belnerel.dingdong.client.network;

import java.io.IOException;

import org.ksoap2.transport.HttpTransportSE;
import org.ksoap2.transport.ServiceConnection;
import org.ksoap2.transport.ServiceConnectionSE;

public class MyAndroidHttpTransport extends HttpTransportSE {
	private int timeout=15000;// 默认超时为15秒

	public MyAndroidHttpTransport(String url) {
		super(url);
	}

	public MyAndroidHttpTransport(String url, int timeout) {
		super(url);
		this.timeout = timeout;
	}

	protected ServiceConnection getServiceConnection(String url) throws IOException {
		ServiceConnectionSE connection = new ServiceConnectionSE(url);
		// Only the connect timeout is set here.
		connection.setConnectTimeOut(timeout);
		return connection;
	}
}
