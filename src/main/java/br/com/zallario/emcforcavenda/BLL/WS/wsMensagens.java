/*
 * Message payload between a POCKET_ORIGEM and a POCKET_DESTINO, with subject, body, date, and read
 * and synchronised flags held as Strings.
 */
package br.com.zallario.emcforcavenda.BLL.WS;

import java.util.Date;

public class wsMensagens extends RetornoWS {
    public int CODIGO;
    public Date DATA;
    public String POCKET_ORIGEM;
    public String POCKET_DESTINO;
    public String ASSUNTO;
    public String MSG;
    public String LIDA;
    public String SINCRONIZADO;
    public String TIPO;
}
