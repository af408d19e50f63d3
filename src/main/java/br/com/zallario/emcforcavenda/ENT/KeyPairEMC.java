/*
 * Pairs an arbitrary key and value and compares pairs by matching both parts: Strings by content,
 * any other object by reference identity.
 */
package br.com.zallario.emcforcavenda.ENT;

public class KeyPairEMC implements Comparable<KeyPairEMC> {
    private Object key;
    private Object value;

    public KeyPairEMC(Object key, Object value) {
        this.key = key;
        this.value = value;
    }

    /**
     * For non-String keys, two separately created objects with equal contents do not match.
     */
    public boolean EqualsKey(Object key) {
        if (this.key instanceof String)
            return this.key.equals(key);
        else
            return this.key == key;
    }

    public boolean EqualsValue(Object value) {
        if (this.value instanceof String)
            return this.value.equals(value);
        else
            return this.value == value;
    }

    /**
     * Yields 0 only when both key and value match, otherwise -1; it never returns a positive
     * number.
     */
    @Override
    public int compareTo(KeyPairEMC o) {
        boolean k = EqualsKey(o.key);
        boolean v = EqualsValue(o.value);

        if (k && v) {
            return 0;
        } else
            return -1;
    }
}
