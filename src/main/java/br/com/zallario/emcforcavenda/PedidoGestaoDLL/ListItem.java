/*
 * Holds a mutable, untyped key-value pair, used to sum item totals per fiscal position.
 */
package br.com.zallario.emcforcavenda.PedidoGestaoDLL;

public class ListItem {
    public Object Key;
    public Object Value;

    public ListItem() { }
    public ListItem(Object k, Object v){
        Key = k;
        Value = v;
    }
}
