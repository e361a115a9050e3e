package org.ksoap2;

import java.io.IOException;

/**
 * Replacement for ksoap2-android's org.ksoap2.SoapFault; written for this app, not the ksoap2 code. The envelope puts one in bodyIn when the reply's Body holds a
 * SOAP 1.1 Fault element.
 */
public class SoapFault extends IOException {

	private static final long serialVersionUID = 1L;

	public String faultcode;
	public String faultstring;

	public SoapFault(String faultcode, String faultstring) {
		super(faultstring);
		this.faultcode = faultcode;
		this.faultstring = faultstring;
	}
}
