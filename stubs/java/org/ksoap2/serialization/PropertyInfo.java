// Stand-in for the ksoap2-android library: name, namespace and value of one property of a
// SoapObject. Written for this app; not the library's code.
package org.ksoap2.serialization;

public class PropertyInfo {
    public String name;
    public String namespace;
    public Object value;

    public PropertyInfo() {
    }

    public PropertyInfo(String name, Object value) {
        this.name = name;
        this.value = value;
    }
}
