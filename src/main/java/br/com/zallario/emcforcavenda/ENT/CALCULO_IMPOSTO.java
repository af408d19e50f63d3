/*
 * Plain holder of float results. It has one set of bases, values and a PRECO_COM_IMPOSTOS total
 * suffixed ATACADO, and a matching set suffixed VAREJO. All fields are public, carry no logic and
 * default to 0.
 */
package br.com.zallario.emcforcavenda.ENT;

public class CALCULO_IMPOSTO {
    public float BASE_ICMS_ATACADO;
    public float BASE_FCP_ATACADO;
    public float VALOR_FCP_ATACADO;
    public float VALOR_ICMS_ATACADO;
    public float BASE_ST_ATACADO;
    public float VALOR_ST_ATACADO;
    public float BASE_IPI_ATACADO;
    public float VALOR_IPI_ATACADO;
    public float PRECO_COM_IMPOSTOS_ATACADO;

    public float BASE_ICMS_VAREJO;
    public float BASE_FCP_VAREJO;
    public float VALOR_FCP_VAREJO;
    public float VALOR_ICMS_VAREJO;
    public float BASE_ST_VAREJO;
    public float VALOR_ST_VAREJO;
    public float BASE_IPI_VAREJO;
    public float VALOR_IPI_VAREJO;
    public float PRECO_COM_IMPOSTOS_VAREJO;
}
