// Stand-in for the ksoap2-android library: the envelope that writes SoapObject requests
// (dotNet style when asked) and reads responses into SoapObject / SoapPrimitive / SoapFault,
// honouring registered Marshals both ways. Written for this app; not the library's code.
package org.ksoap2.serialization;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Vector;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

public class SoapSerializationEnvelope extends SoapEnvelope {
    /** Method element in its namespace as the default namespace; children in the same namespace. */
    public boolean dotNet;
    /** When set, no xsi:type attributes are written. */
    public boolean implicitTypes;

    private static class Mapping {
        final String namespace;
        final String name;
        final Class clazz;
        final Marshal marshal;

        Mapping(String namespace, String name, Class clazz, Marshal marshal) {
            this.namespace = namespace;
            this.name = name;
            this.clazz = clazz;
            this.marshal = marshal;
        }
    }

    private final ArrayList<Mapping> mappings = new ArrayList<Mapping>();
    private int prefixCount;

    /**
     * The version goes to SoapEnvelope, whose constructor in this stub ignores it and writes SOAP
     * 1.1 only, whereas ksoap2 also accepts VER10 and VER12 and picks the matching envelope
     * namespaces.
     */
    public SoapSerializationEnvelope(int version) {
        super(version);
    }

    /**
     * Values of class clazz are written through marshal; elements whose xsi:type is
     * namespace:name are read through it.
     */
    public void addMapping(String namespace, String name, Class clazz, Marshal marshal) {
        mappings.add(new Mapping(namespace, name, clazz, marshal));
    }

    /**
     * The response value: null if bodyIn has no property, the only property if there is one,
     * or a Vector of all property values otherwise.
     */
    public Object getResponse() throws SoapFault {
        if (bodyIn instanceof SoapFault) {
            throw (SoapFault) bodyIn;
        }
        if (!(bodyIn instanceof SoapObject)) {
            return null;
        }
        SoapObject so = (SoapObject) bodyIn;
        int count = so.getPropertyCount();
        if (count == 0) {
            return null;
        }
        if (count == 1) {
            return so.getProperty(0);
        }
        Vector<Object> all = new Vector<Object>();
        for (int i = 0; i < count; i++) {
            all.add(so.getProperty(i));
        }
        return all;
    }

    // ---------------------------------------------------------------- writing

    @Override
    protected void writeBody(XmlSerializer writer) throws IOException {
        if (!(bodyOut instanceof SoapObject)) {
            return;
        }
        SoapObject so = (SoapObject) bodyOut;
        String ns = so.getNamespace() == null ? "" : so.getNamespace();
        if (dotNet) {
            writer.setPrefix("", ns);
        } else if (ns.length() > 0) {
            writer.setPrefix("n" + (prefixCount++), ns);
        }
        writer.startTag(ns, so.getName());
        writeProperties(writer, so, dotNet ? ns : "");
        writer.endTag(ns, so.getName());
    }

    private void writeProperties(XmlSerializer writer, SoapObject so, String childNamespace) throws IOException {
        for (int i = 0; i < so.getPropertyCount(); i++) {
            PropertyInfo p = so.getPropertyInfo(i);
            String ns = p.namespace != null ? p.namespace : childNamespace;
            writeElement(writer, ns, p.name, p.value);
        }
    }

    private void writeElement(XmlSerializer writer, String ns, String name, Object value) throws IOException {
        Mapping mapping = value == null ? null : mappingFor(value.getClass());
        String[] type = implicitTypes || value == null ? null : typeOf(value, mapping);
        if (type != null && writer.getPrefix(type[0], false) == null) {
            writer.setPrefix("n" + (prefixCount++), type[0]);
        }
        writer.startTag(ns, name);
        if (value == null) {
            writer.attribute(xsi, "nil", "true");
        } else {
            if (type != null) {
                String prefix = writer.getPrefix(type[0], false);
                writer.attribute(xsi, "type", prefix == null || prefix.length() == 0 ? type[1] : prefix + ":" + type[1]);
            }
            if (mapping != null) {
                mapping.marshal.writeInstance(writer, value);
            } else if (value instanceof SoapObject) {
                writeProperties(writer, (SoapObject) value, dotNet ? ns : "");
            } else {
                String text = value.toString();
                if (text != null) {
                    writer.text(text);
                }
            }
        }
        writer.endTag(ns, name);
    }

    private Mapping mappingFor(Class clazz) {
        for (Mapping m : mappings) {
            if (m.clazz == clazz && m.marshal != null) {
                return m;
            }
        }
        return null;
    }

    private String[] typeOf(Object value, Mapping mapping) {
        if (mapping != null) return new String[] {mapping.namespace, mapping.name};
        if (value instanceof SoapObject) {
            SoapObject so = (SoapObject) value;
            return new String[] {so.getNamespace() == null ? "" : so.getNamespace(), so.getName()};
        }
        if (value instanceof String) return new String[] {xsd, "string"};
        if (value instanceof Integer) return new String[] {xsd, "int"};
        if (value instanceof Long) return new String[] {xsd, "long"};
        if (value instanceof Boolean) return new String[] {xsd, "boolean"};
        return null;
    }

    // ---------------------------------------------------------------- reading

    @Override
    protected void parseBody(XmlPullParser parser) throws IOException, XmlPullParserException {
        bodyIn = null;
        while (parser.nextTag() == XmlPullParser.START_TAG) {
            // Only the first Body element becomes bodyIn, and later ones are skipped. In ksoap2, a
            // later element that carries the SOAP-encoding root="1" attribute replaces it.
            if (bodyIn != null) {
                skipElement(parser);
            } else if ("Fault".equals(parser.getName())) {
                bodyIn = readFault(parser);
            } else {
                String ns = parser.getNamespace();
                String name = parser.getName();
                Object read = read(parser);
                if (read instanceof SoapObject) {
                    bodyIn = read;
                } else {
                    // An empty or text-only response element still becomes a SoapObject.
                    SoapObject so = new SoapObject(ns, name);
                    if (read instanceof SoapPrimitive && read.toString().trim().length() > 0) {
                        so.addProperty(name, read);
                    }
                    bodyIn = so;
                }
            }
        }
    }

    private SoapFault readFault(XmlPullParser parser) throws IOException, XmlPullParserException {
        SoapFault fault = new SoapFault();
        while (parser.nextTag() == XmlPullParser.START_TAG) {
            String name = parser.getName();
            if ("faultcode".equals(name)) {
                fault.faultcode = parser.nextText();
            } else if ("faultstring".equals(name)) {
                fault.faultstring = parser.nextText();
            } else if ("faultactor".equals(name)) {
                fault.faultactor = parser.nextText();
            } else if ("detail".equals(name)) {
                fault.detail = read(parser);
            } else {
                skipElement(parser);
            }
        }
        return fault;
    }

    /**
     * Reads the element at the parser's START_TAG and leaves the parser on its END_TAG.
     * xsi:nil gives null; an xsi:type with a mapping goes to its Marshal; an element with
     * element children gives a SoapObject (text between them ignored); otherwise the text gives
     * a SoapPrimitive. Prefixes are ignored: names are local names.
     */
    public Object read(XmlPullParser parser) throws IOException, XmlPullParserException {
        String ns = parser.getNamespace();
        String name = parser.getName();
        String nil = null;
        String type = null;
        // This stub looks only at xsi:nil and xsi:type. It ignores the id and href attributes that
        // ksoap2 uses to resolve multi-referenced values, so an element that only carries an href
        // reads as a SoapPrimitive with empty text.
        for (int i = 0; i < parser.getAttributeCount(); i++) {
            String attrNs = parser.getAttributeNamespace(i);
            if (attrNs == null || !attrNs.endsWith("XMLSchema-instance")) {
                continue;
            }
            if ("nil".equals(parser.getAttributeName(i))) {
                nil = parser.getAttributeValue(i);
            } else if ("type".equals(parser.getAttributeName(i))) {
                type = parser.getAttributeValue(i);
            }
        }
        if ("true".equals(nil) || "1".equals(nil)) {
            skipElement(parser);
            return null;
        }
        if (type != null) {
            int colon = type.indexOf(':');
            String typeName = type.substring(colon + 1);
            String typeNs = parser.getNamespace(colon < 0 ? "" : type.substring(0, colon));
            Mapping mapping = mappingForType(typeNs, typeName);
            if (mapping != null) {
                PropertyInfo expected = new PropertyInfo(name, null);
                expected.namespace = ns;
                Object value = mapping.marshal.readInstance(parser, ns, name, expected);
                if (parser.getEventType() != XmlPullParser.END_TAG) {
                    throw new XmlPullParserException("Marshal for " + type + " did not stop on END_TAG", parser, null);
                }
                return value;
            }
        }
        SoapObject so = null;
        StringBuilder text = new StringBuilder();
        while (true) {
            int event = parser.next();
            if (event == XmlPullParser.START_TAG) {
                if (so == null) {
                    so = new SoapObject(ns, name);
                }
                PropertyInfo child = new PropertyInfo(parser.getName(), null);
                child.namespace = parser.getNamespace();
                child.value = read(parser);
                so.addProperty(child);
            } else if (event == XmlPullParser.END_TAG) {
                break;
            } else if (event == XmlPullParser.TEXT) {
                text.append(parser.getText());
            } else if (event == XmlPullParser.END_DOCUMENT) {
                throw new XmlPullParserException("Unexpected end of document", parser, null);
            }
        }
        return so != null ? so : new SoapPrimitive(ns, name, text.toString());
    }

    /** Exact namespace and name first, then the name alone. */
    private Mapping mappingForType(String namespace, String name) {
        for (Mapping m : mappings) {
            if (m.marshal != null && name.equals(m.name) && m.namespace != null && m.namespace.equals(namespace)) {
                return m;
            }
        }
        for (Mapping m : mappings) {
            if (m.marshal != null && name.equals(m.name)) {
                return m;
            }
        }
        return null;
    }
}
