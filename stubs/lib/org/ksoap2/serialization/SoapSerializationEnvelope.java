package org.ksoap2.serialization;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.ksoap2.SoapFault;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Replacement for ksoap2-android's org.ksoap2.serialization.SoapSerializationEnvelope; written for
 * this app, not the ksoap2 code. Writes the SOAP 1.1 request for the object in bodyOut and reads the reply into bodyIn:
 * the first element of the reply's Body as a {@link SoapObject} whose properties are its child elements, or a
 * {@link SoapFault} fault.
 */
public class SoapSerializationEnvelope {

	public static final int VER10 = 100;
	public static final int VER11 = 110;

	static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";
	static final String ENC = "http://schemas.xmlsoap.org/soap/encoding/";

	/** the reply body object, or a fault */
	public Object bodyIn;
	/** the request object */
	public Object bodyOut;
	/** the request element declares its namespace as the default one (ASMX style) */
	public boolean dotNet;

	final String xsi;
	final String xsd;

	public SoapSerializationEnvelope(int version) {
		if (version == VER10) {
			xsi = "http://www.w3.org/1999/XMLSchema-instance";
			xsd = "http://www.w3.org/1999/XMLSchema";
		} else {
			xsi = "http://www.w3.org/2001/XMLSchema-instance";
			xsd = "http://www.w3.org/2001/XMLSchema";
		}
	}

	public void setOutputSoapObject(Object soapObject) {
		bodyOut = soapObject;
	}

	/** The request document for bodyOut, UTF-8 encoded (used by the transport). */
	public byte[] createRequestData() throws IOException {
		StringBuilder sb = new StringBuilder();
		sb.append("<v:Envelope xmlns:i=\"").append(xsi).append("\" xmlns:d=\"").append(xsd)
				.append("\" xmlns:c=\"").append(ENC).append("\" xmlns:v=\"").append(ENV).append("\">");
		sb.append("<v:Header /><v:Body>");
		if (bodyOut instanceof SoapObject) {
			SoapObject request = (SoapObject) bodyOut;
			String tag = dotNet ? request.name : "n0:" + request.name;
			sb.append('<').append(tag);
			sb.append(dotNet ? " xmlns=\"" : " xmlns:n0=\"").append(escape(request.namespace)).append('"');
			sb.append(" id=\"o0\" c:root=\"1\">");
			writeProperties(sb, request);
			sb.append("</").append(tag).append('>');
		}
		sb.append("</v:Body></v:Envelope>");
		return sb.toString().getBytes("UTF-8");
	}

	private void writeProperties(StringBuilder sb, SoapObject object) {
		for (int k = 0; k < object.names.size(); k++) {
			String name = object.names.get(k);
			Object value = object.values.get(k);
			if (value == null) {
				sb.append('<').append(name).append(" i:null=\"true\" />");
			} else if (value instanceof SoapObject) {
				sb.append('<').append(name).append('>');
				writeProperties(sb, (SoapObject) value);
				sb.append("</").append(name).append('>');
			} else {
				sb.append('<').append(name).append(" i:type=\"d:").append(typeOf(value)).append("\">");
				sb.append(escape(value.toString()));
				sb.append("</").append(name).append('>');
			}
		}
	}

	private static String typeOf(Object value) {
		if (value instanceof Integer) {
			return "int";
		} else if (value instanceof Long) {
			return "long";
		} else if (value instanceof Boolean) {
			return "boolean";
		} else if (value instanceof Double) {
			return "double";
		} else if (value instanceof Float) {
			return "float";
		}
		return "string";
	}

	private static String escape(String s) {
		StringBuilder sb = new StringBuilder(s.length());
		for (int k = 0; k < s.length(); k++) {
			char ch = s.charAt(k);
			switch (ch) {
			case '&': sb.append("&amp;"); break;
			case '<': sb.append("&lt;"); break;
			case '>': sb.append("&gt;"); break;
			case '"': sb.append("&quot;"); break;
			case '\r': sb.append("&#13;"); break;
			default: sb.append(ch);
			}
		}
		return sb.toString();
	}

	/** Reads a reply document into bodyIn (used by the transport). */
	public void parseResponse(InputStream in) throws IOException {
		Document doc;
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setNamespaceAware(true);
			factory.setExpandEntityReferences(false);
			try {
				factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			} catch (Exception e) {
				// parser without that feature
			}
			DocumentBuilder builder = factory.newDocumentBuilder();
			doc = builder.parse(in);
		} catch (IOException e) {
			throw e;
		} catch (Exception e) {
			throw new IOException("malformed SOAP reply: " + e.getMessage(), e);
		}
		Element envelope = doc.getDocumentElement();
		if (!"Envelope".equals(envelope.getLocalName()) || !ENV.equals(envelope.getNamespaceURI())) {
			throw new IOException("not a SOAP 1.1 envelope: " + envelope.getNodeName());
		}
		Element body = null;
		for (Element e = firstElement(envelope); e != null; e = nextElement(e)) {
			if ("Body".equals(e.getLocalName()) && ENV.equals(e.getNamespaceURI())) {
				body = e;
			}
		}
		if (body == null) {
			throw new IOException("SOAP reply without Body");
		}
		Element content = firstElement(body);
		if (content == null) {
			bodyIn = null;
		} else if ("Fault".equals(content.getLocalName()) && ENV.equals(content.getNamespaceURI())) {
			bodyIn = new SoapFault(childText(content, "faultcode"), childText(content, "faultstring"));
		} else {
			bodyIn = readObject(content);
		}
	}

	private SoapObject readObject(Element element) {
		SoapObject object = new SoapObject(element.getNamespaceURI(), element.getLocalName());
		for (Element child = firstElement(element); child != null; child = nextElement(child)) {
			if (firstElement(child) != null) {
				object.addProperty(child.getLocalName(), readObject(child));
			} else if ("true".equals(child.getAttributeNS(xsi, "nil"))
					|| "true".equals(child.getAttributeNS(xsi, "null"))) {
				object.addProperty(child.getLocalName(), null);
			} else {
				object.addProperty(child.getLocalName(), child.getTextContent());
			}
		}
		return object;
	}

	private static String childText(Element parent, String localName) {
		for (Element e = firstElement(parent); e != null; e = nextElement(e)) {
			if (localName.equals(e.getLocalName())) {
				return e.getTextContent();
			}
		}
		return null;
	}

	private static Element firstElement(Node parent) {
		Node n = parent.getFirstChild();
		while (n != null && n.getNodeType() != Node.ELEMENT_NODE) {
			n = n.getNextSibling();
		}
		return (Element) n;
	}

	private static Element nextElement(Node node) {
		Node n = node.getNextSibling();
		while (n != null && n.getNodeType() != Node.ELEMENT_NODE) {
			n = n.getNextSibling();
		}
		return (Element) n;
	}

}
