// Stand-in for the ksoap2-android library: custom (de)serialisation of one XML type, registered
// on a SoapSerializationEnvelope with addMapping. Written for this app; not the library's code.
package org.ksoap2.serialization;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

public interface Marshal {
    /** Called on the element's START_TAG; must leave the parser on its END_TAG. */
    Object readInstance(XmlPullParser parser, String namespace, String name, PropertyInfo expected)
            throws IOException, XmlPullParserException;

    /** Writes the element content; the envelope writes the start and end tags. */
    void writeInstance(XmlSerializer writer, Object instance) throws IOException;

    void register(SoapSerializationEnvelope envelope);
}
