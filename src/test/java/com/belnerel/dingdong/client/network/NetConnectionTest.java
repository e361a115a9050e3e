package com.belnerel.dingdong.client.network;

import static com.sellero.rjwhparent.AppTestSupport.*;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import com.sellero.rjwhparent.activity.LoginActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;

/** The result codes of a request that fails, as the login screen shows them (BaseActivity.showToast(int)). */
@RunWith(RobolectricTestRunner.class)
public class NetConnectionTest {
	/**
	 * A second server used by one test only. tearDown stops it even when that test fails.
	 */
	private HttpServer faulty;

	@After
	public void tearDown() {
		if (faulty != null) {
			faulty.stop(0);
		}
		server(); // the proxy settings back to the stub server
	}

	@Test
	public void unreachableServerGivesAnEmptyReply() throws Exception {
		server();
		int closed;
		// Binding port 0 and closing the socket at once leaves a free port that nothing listens
		// on, so the proxied request cannot connect.
		try (ServerSocket s = new ServerSocket(0)) {
			closed = s.getLocalPort();
		}
		System.setProperty("http.proxyPort", String.valueOf(closed));
		LoginActivity login = submitLogin(PARENT, PARENT_PWD);
		waitForToast("没有数据"); // -4: JsonHTTP gives "" for a failed call
		// No screen may open after a failed login.
		assertNull(shadowOf(login).getNextStartedActivity());
	}

	@Test
	public void soapFaultThatIsNoJsonGivesTheParseErrorCode() throws Exception {
		server();
		// what an ASMX service sends when the method throws: HTTP 500 with a SOAP fault
		faulty = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		faulty.createContext("/", ex -> {
			byte[] body = ("<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope"
					+ " xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body><soap:Fault>"
					+ "<faultcode>soap:Server</faultcode><faultstring>Server was unable to process request."
					+ "</faultstring></soap:Fault></soap:Body></soap:Envelope>").getBytes(StandardCharsets.UTF_8);
			ex.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
			// The body length is declared so the client reads the whole fault.
			ex.sendResponseHeaders(500, body.length);
			try (OutputStream os = ex.getResponseBody()) {
				os.write(body);
			}
		});
		faulty.start();
		// The app reaches the server through the proxy settings, so this sends the login to the
		// fault server.
		System.setProperty("http.proxyPort", String.valueOf(faulty.getAddress().getPort()));
		LoginActivity login = submitLogin(PARENT, PARENT_PWD);
		waitForToast("请求出错，请稍后再试"); // -100: the fault text is not the JSON reply
		assertNull(shadowOf(login).getNextStartedActivity());
	}

	@Test
	public void theRequestLogKeepsNoPassword() {
		server();
		waitForStarted(submitLogin(PARENT, PARENT_PWD));
		// Only lines under the NetConnection tag are checked. None may contain the password, even
		// after a successful login.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("NetConnection")) {
			assertFalse(item.msg, item.msg.contains(PARENT_PWD));
		}
	}
}
