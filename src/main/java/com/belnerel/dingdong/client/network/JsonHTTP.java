/*
 * Makes a blocking SOAP 1.0 call through ksoap2 and returns the first property of the response
 * body as a string. A SOAP fault replaces that with the fault string, with its double quotes
 * removed. Any other failure leaves an empty string.
 */
package com.belnerel.dingdong.client.network;

import java.util.regex.Pattern;

import org.ksoap2.SoapFault;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;

public class JsonHTTP {
	
	private static final String NAMESPACE = "http://tempuri.org/";
	private static final String URL = "http://mapi.app-server.example:7679/web/service.asmx";

	public static String getobject(String methodName_str,SoapObject request) {

		String value_json = "";
		MyAndroidHttpTransport ht = new MyAndroidHttpTransport(URL,15*1000);
		ht.debug = true;
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapSerializationEnvelope.VER10);

		envelope.bodyOut = request;
		// dotNet makes ksoap2 encode the request the way .NET web services expect.
		envelope.dotNet = true;

		envelope.setOutputSoapObject(request);

		try {
			// The SOAPAction is the namespace followed by the method name.
			ht.call(NAMESPACE + methodName_str, envelope);
			SoapObject object = (SoapObject) envelope.bodyIn;
			value_json = object.getProperty(0).toString();

		} catch (Exception e) {
		}
		// A fault body is not a SoapObject, so the try block produced no value from it. This
		// branch supplies the fault text instead.
		if(envelope.bodyIn instanceof SoapFault) {
			value_json =dealDoubleQuotes(((SoapFault)envelope.bodyIn).faultstring);
		}

		return value_json;

	}
	
	public static String dealDoubleQuotes(String str) {
		// A null input gives "". Otherwise every quote is removed, e.g. a"b"c becomes abc.
		String jsonStr = "";
		if (str != null)
			jsonStr = Pattern.compile("\"").matcher(str).replaceAll("");

		return jsonStr;

	}

}
