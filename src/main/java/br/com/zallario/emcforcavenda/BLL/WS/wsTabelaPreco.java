/*
 * Public-field holder for one price table: code, description, percentage limits and adjustment,
 * status and classification text, a rounding index and a list of blocked product codes.
 */
package br.com.zallario.emcforcavenda.BLL.WS;

import java.util.List;

public class wsTabelaPreco extends RetornoWS
{
    public int CODIGO;
    public String DESCRICAO;
    public float DESC_MAX_PERC;
    public float MARGEM_NEGOCIA_PERC;
    public String STATUS;
    public String RAMO_ATIVIDADE;
    public String APLICACAO;
    public float AJUSTE_PERC;
    public String TP_AJUSTE;
    public int INDICE_ARRED;
    public List<String> LST_PRODUTOS_BLOQUEADOS;
}
