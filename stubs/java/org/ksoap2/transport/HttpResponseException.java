// Stand-in for the ksoap2-android library: an HTTP status other than 200 (or a 500 without a
// SOAP body) from HttpTransportSE.call. Written for this app; not the library's code.
package org.ksoap2.transport;

import java.io.IOException;

public class HttpResponseException extends IOException {
    private final int statusCode;

    public HttpResponseException(String message, int statusCode) {
        super(message);
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
