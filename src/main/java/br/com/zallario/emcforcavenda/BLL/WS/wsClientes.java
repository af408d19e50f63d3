/*
 * Flat customer record payload holding identification, address, contacts, bank references,
 * payment-permission fields and purchase dates. The Integer codes such as SEGMENTO, COD_CID and
 * TBL_PR_COD, and the Date fields, stay null until assigned.
 */
package br.com.zallario.emcforcavenda.BLL.WS;

import java.util.Date;

public class wsClientes extends RetornoWS {

    public String COD;
    public String NOME;
    public String RAZAO;
    public String ENDERECO;
    public String BAIRRO;
    public String CID;
    public String UF;
    public String CEP;
    public String FONE;
    public String CNPJ_CPF;
    public String IE_CI;
    public Integer SEGMENTO;
    public String CONTATO;
    public String REF_COM1;
    public String CEL;
    public String FAX;
    public String EMAIL;
    public Integer FREQ_COMP;
    /**
     * Primitive float, so a missing value reads as 0 rather than null, unlike the Integer fields.
     */
    public float VR_ULT_COMP;
    public String NUM;
    public String CONVENIO;
    public Integer COD_CID;
    public Integer COD_ROT;
    public String ROTEIRO;
    public String PRAZO;
    public String DINHEIRO;
    public String CARTAO;
    public String TIPO;
    public String OBS;
    public String REF_COM2;
    public String REF_COM3;
    public String NUM_AGENCIA;
    public String NUM_CONTA;
    public String COD_VEND;
    public String OBS_FORM;
    public String COMPLEMENTO;
    public String NUM_BANCO;
    public String NOM_BANCO;
    public Integer TBL_PR_COD;
    public String CHEQUEPRE;
    public String CHEQUEVISTA;
    public String TICKET1;
    public String ATIVIDADE;
    public Date DT_CONTA;
    public Date DT_VAL;
    public Date ULT_COMP;
}
