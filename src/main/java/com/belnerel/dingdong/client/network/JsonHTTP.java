package com.belnerel.dingdong.client.network;

import java.util.regex.Pattern;

import org.a.a.g;
import org.a.a.i;
import org.a.b_2;

public class JsonHTTP {
	
	private static final String NAMESPACE = "http://tempuri.org/";
	private static final String URL = "http://mapi.app-server.example:7679/web/service.asmx";

	public static String getobject(String methodName_str,g request) {

		String value_json = "";
		MyAndroidHttpTransport ht = new MyAndroidHttpTransport(URL,15*1000);
		ht.debug = true;
		i envelope = new i(100);

		envelope.b = request;
		envelope.p = true;

		envelope.setOutputSoapObject(request);

		try {
			ht.call(NAMESPACE + methodName_str, envelope);
			g object = (g) envelope.a;
			value_json = object.getProperty(0).toString();

		} catch (Exception e) {
		}
		if(envelope.a instanceof b_2) {
			value_json =dealDoubleQuotes(((b_2)envelope.a).faultstring);
		}

		return value_json;

	}
	
	public static String dealDoubleQuotes(String str) {
		String jsonStr = "";
		if (str != null)
			jsonStr = Pattern.compile("\"").matcher(str).replaceAll("");

		return jsonStr;

	}

}
