// Stand-in for the ksoap2-android library: a SOAP Fault read from a response Body, thrown by
// SoapSerializationEnvelope.getResponse(). Written for this app; not the library's code.
package org.ksoap2;

import java.io.IOException;

public class SoapFault extends IOException {
    public String faultcode;
    public String faultstring;
    public String faultactor;
    /** The detail element as read by the envelope (SoapObject, SoapPrimitive or null). */
    public Object detail;

    public SoapFault() {
        super();
    }

    @Override
    public String getMessage() {
        return faultstring;
    }

    @Override
    public String toString() {
        return "SoapFault - faultcode: '" + faultcode + "' faultstring: '" + faultstring
                + "' faultactor: '" + faultactor + "' detail: " + detail;
    }
}
