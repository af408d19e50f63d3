// Stand-in for the kobjects library (used with ksoap2): Base64 text for byte arrays, e.g.
// base64Binary SOAP values. Written for this app; not the library's code.
package org.kobjects.base64;

public class Base64 {
    /** Standard alphabet with padding, no line breaks. */
    public static String encode(byte[] data) {
        return java.util.Base64.getEncoder().encodeToString(data);
    }

    /** Accepts padding and ignores line breaks and other characters outside the alphabet. */
    public static byte[] decode(String text) {
        return java.util.Base64.getMimeDecoder().decode(text);
    }
}
