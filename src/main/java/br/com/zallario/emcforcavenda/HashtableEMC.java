package br.com.zallario.emcforcavenda;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

public class HashtableEMC {

    /**
     * The entries of the table in a new list, sorted by value, smallest first.
     */
    public static List<Map.Entry<Integer, BigDecimal>> sortValueBigDecimal(Hashtable<Integer, BigDecimal> hashtable) {
        List<Map.Entry<Integer, BigDecimal>> lista = new ArrayList<>(hashtable.entrySet());

        Collections.sort(lista, new Comparator<Map.Entry<Integer, BigDecimal>>() {
            @Override
            public int compare(Map.Entry<Integer, BigDecimal> o1, Map.Entry<Integer, BigDecimal> o2) {
                return o1.getValue().compareTo(o2.getValue());
            }
        });

        return lista;
    }
}
