/*
 * Envelope for a query result: an error message, status flags and a list of RetornoWS payloads.
 */
package br.com.zallario.emcforcavenda.BLL.WS;

import java.util.ArrayList;
import java.util.List;

public class RetornoConsultaWS {

    /**
     * Starts as a successful, empty reply with a non-null list ready to fill.
     */
    public RetornoConsultaWS() {
        MsgErro = "";
        Sucesso = true;
        AbrirLoja = false;
        BloquearAcesso = false;
        lstRetornoWS = new ArrayList<RetornoWS>();
    }

    public String MsgErro;
    public boolean Sucesso;
    public boolean AbrirLoja;
    public boolean BloquearAcesso;
    public List<RetornoWS> lstRetornoWS;
}
