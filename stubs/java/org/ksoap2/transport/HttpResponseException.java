// Stand-in for the ksoap2-android library: an HTTP status other than 200 (or a 500 without a
// SOAP body) from HttpTransportSE.call. Written for this app; not the library's code.
package org.ksoap2.transport;

import java.io.IOException;

public class HttpResponseException extends IOException {
    public HttpResponseException(String message) {
        super(message);
    }
}
