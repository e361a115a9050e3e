package com.belnerel.dingdong.client.network;

import java.io.IOException;

import org.a.b.a_2;
import org.a.b.b;
import org.a.b.c;

public class MyAndroidHttpTransport extends a_2 {
	private int timeout=15000;// 默认超时为15秒

	public MyAndroidHttpTransport(String url) {
		super(url);
	}

	public MyAndroidHttpTransport(String url, int timeout) {
		super(url);
		this.timeout = timeout;
	}

	protected b getServiceConnection(String url) throws IOException {
		c connection = new c(url);
		connection.setConnectTimeOut(timeout);
		return connection;
	}
}
