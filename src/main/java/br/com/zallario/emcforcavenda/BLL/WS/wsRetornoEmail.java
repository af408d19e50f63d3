/*
 * Email send result: a success flag and the addresses that failed.
 */
package br.com.zallario.emcforcavenda.BLL.WS;

public class wsRetornoEmail extends RetornoWS{
    public String[] EmailErroEnvio;
    public boolean EnviadoSucesso;
}
