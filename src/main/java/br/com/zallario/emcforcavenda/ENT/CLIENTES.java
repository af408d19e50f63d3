/*
 * Mutable record for one client: identity and address text, contact data, the DINHEIRO through
 * TICKET strings, bank details, dates and integer codes, each reached through a getter and setter
 * pair. Every accessor passes its value straight through without checks, except setATIVIDADE,
 * which turns null or empty text into "VAREJO". The fields are package-private, so other classes
 * in ENT can read or write them directly and skip that default.
 */
package br.com.zallario.emcforcavenda.ENT;

import java.util.Date;

/**
 * Only the implicit no-argument constructor exists, so String, Date and Integer fields start as
 * null and VALOR_ULTIMA_COMPRA starts as 0 until a setter or same-package code assigns them.
 */
public class CLIENTES {
    /**
     * Kept as a String, so two codes must be compared with equals rather than ==, and any leading
     * zeros in the text are kept.
     */
    String CODIGO;
    String NOME;
    String ENDERECO;
    String CIDADE;
    String BAIRRO;
    String CEP;
    /**
     * Free text, with no link enforced to CIDADE, CEP or CODIGO_MUNICIPIO; each is set on its own,
     * and they can disagree.
     */
    String ESTADO;
    String TELEFONE;
    String FAX;
    String CELULAR;
    String RAZAO_SOCIAL;
    String TIPO;
    /**
     * Stored exactly as given: no punctuation is stripped and no check digits are verified here.
     */
    String CNPJ_CPF;
    String IE_CI;

    String CODIGO_VENDEDOR;
    Date ULTIMA_COMPRA;
    String OBSERVACAO;
    /**
     * A primitive float cannot be null, so an unknown amount looks the same as a real 0, and
     * decimal amounts are approximate; for example, 0.1f is not exactly one tenth.
     */
    float VALOR_ULTIMA_COMPRA;
    /**
     * Nothing in this class refreshes this date when other setters run, so callers must set it
     * themselves.
     */
    Date DATA_ATUALIZACAO;
    String FLG_TMP;
    String OBSERVACAO_FORMAPAGTO;
    String ATIVIDADE;
    /**
     * Reached only through getNUMERO1 and setNUMERO1, so code or tools that look for getNUMERO and
     * setNUMERO by JavaBeans naming will not find it.
     */
    String NUMERO;
    String COMPLEMENTO;
    Date DATA_VALIDADE;
    Integer FREQUENCIA_COMPRA;
    String CONVENIO;
    /**
     * Independent of COD_ROTEIRO; updating one leaves the other unchanged.
     */
    String ROTEIRO;
    /**
     * The six fields from DINHEIRO through TICKET are plain strings, and no set of allowed values
     * is checked here.
     */
    String DINHEIRO;
    String PRAZO;
    String CHEQUEPRE;
    String CHEQUEVISTA;
    String CARTAO;
    String TICKET;
    /**
     * No format check is made; any string, including null, is accepted.
     */
    String EMAIL;
    /**
     * These boxed Integer codes may be null, and comparing two of them with == tests identity,
     * which is only guaranteed to match for cached values from -128 to 127, so use equals.
     */
    Integer CODIGO_MUNICIPIO;
    Integer COD_ROTEIRO;
    Integer TABELA_PRECO_CODIGO;
    String CONTATO;
    /**
     * Three separate slots rather than a list; nothing requires them to be filled in order.
     */
    String REF_COMERCIAL1;
    String REF_COMERCIAL2;
    String REF_COMERCIAL3;
    String NOME_BANCO;
    String NUMERO_BANCO;
    String NUMERO_AGENCIA;
    String NUMERO_CONTA;
    Date DATA_CONTA;
    Date DATA_ULTIMO_PEDIDO_EQUIPAMENTO;
    Integer SEGMENTO;


    public String getCODIGO()
    {
        return CODIGO;
    }

    public void setCODIGO(String CODIGO) {
        this.CODIGO = CODIGO;
    }

    public String getNOME() {
        return NOME;
    }

    public void setNOME(String NOME) {
        this.NOME = NOME;
    }

    public String getENDERECO() {
        return ENDERECO;
    }

    public void setENDERECO(String ENDERECO) {
        this.ENDERECO = ENDERECO;
    }

    public String getCIDADE() {
        return CIDADE;
    }

    public void setCIDADE(String CIDADE) {
        this.CIDADE = CIDADE;
    }

    public String getBAIRRO() {
        return BAIRRO;
    }

    public void setBAIRRO(String BAIRRO) {
        this.BAIRRO = BAIRRO;
    }

    public String getCEP() {
        return CEP;
    }

    public void setCEP(String CEP) {
        this.CEP = CEP;
    }

    public String getESTADO() {
        return ESTADO;
    }

    public void setESTADO(String ESTADO) {
        this.ESTADO = ESTADO;
    }

    public String getTELEFONE() {
        return TELEFONE;
    }

    public void setTELEFONE(String TELEFONE) {
        this.TELEFONE = TELEFONE;
    }

    public String getFAX() {
        return FAX;
    }

    public void setFAX(String FAX) {
        this.FAX = FAX;
    }

    public String getCELULAR() {
        return CELULAR;
    }

    public void setCELULAR(String CELULAR) {
        this.CELULAR = CELULAR;
    }

    public String getRAZAO_SOCIAL() {
        return RAZAO_SOCIAL;
    }

    public void setRAZAO_SOCIAL(String RAZAO_SOCIAL) {
        this.RAZAO_SOCIAL = RAZAO_SOCIAL;
    }

    public String getTIPO() {
        return TIPO;
    }

    public void setTIPO(String TIPO) {
        this.TIPO = TIPO;
    }

    public String getCNPJ_CPF() {
        return CNPJ_CPF;
    }

    public void setCNPJ_CPF(String CNPJ_CPF) {
        this.CNPJ_CPF = CNPJ_CPF;
    }

    public String getIE_CI() {
        return IE_CI;
    }

    public void setIE_CI(String IE_CI) {
        this.IE_CI = IE_CI;
    }

    /**
     * Returns the stored Date object itself, so changing the result with setTime also changes this
     * record; the same holds for every Date getter in this class.
     */
    public Date getULTIMA_COMPRA() {
        return ULTIMA_COMPRA;
    }

    /**
     * Keeps the caller's Date reference, so later changes the caller makes to that object show
     * through this record.
     */
    public void setULTIMA_COMPRA(Date ULTIMA_COMPRA) {
        this.ULTIMA_COMPRA = ULTIMA_COMPRA;
    }

    public String getOBSERVACAO() {
        return OBSERVACAO;
    }

    public void setOBSERVACAO(String OBSERVACAO) {
        this.OBSERVACAO = OBSERVACAO;
    }

    public String getCODIGO_VENDEDOR() {
        return CODIGO_VENDEDOR;
    }

    public void setCODIGO_VENDEDOR(String CODIGO_VENDEDOR) {
        this.CODIGO_VENDEDOR = CODIGO_VENDEDOR;
    }

    public float getVALOR_ULTIMA_COMPRA() {
        return VALOR_ULTIMA_COMPRA;
    }

    /**
     * Accepts any float, including negatives and NaN; no range is checked.
     */
    public void setVALOR_ULTIMA_COMPRA(float VALOR_ULTIMA_COMPRA) {
        this.VALOR_ULTIMA_COMPRA = VALOR_ULTIMA_COMPRA;
    }

    public Date getDATA_ATUALIZACAO() {
        return DATA_ATUALIZACAO;
    }

    public void setDATA_ATUALIZACAO(Date DATA_ATUALIZACAO) {
        this.DATA_ATUALIZACAO = DATA_ATUALIZACAO;
    }

    public String getFLG_TMP() {
        return FLG_TMP;
    }

    public void setFLG_TMP(String FLG_TMP) {
        this.FLG_TMP = FLG_TMP;
    }

    public String getOBSERVACAO_FORMAPAGTO() {
        return OBSERVACAO_FORMAPAGTO;
    }

    public void setOBSERVACAO_FORMAPAGTO(String OBSERVACAO_FORMAPAGTO) {
        this.OBSERVACAO_FORMAPAGTO = OBSERVACAO_FORMAPAGTO;
    }

    /**
     * Can still return null when the field was never set through setATIVIDADE, because the default
     * is applied only in the setter.
     */
    public String getATIVIDADE() {
        return ATIVIDADE;
    }

    public void setATIVIDADE(String ATIVIDADE) {
        // Null and "" both become "VAREJO", while any other text is kept as is, including a single
        // space " "; for example, "ATACADO" stays "ATACADO".
        this.ATIVIDADE = ATIVIDADE == null || ATIVIDADE.equals("") ? "VAREJO" : ATIVIDADE;
    }

    public String getNUMERO1() {
        return NUMERO;
    }

    public void setNUMERO1(String NUMERO) {
        this.NUMERO = NUMERO;
    }

    public String  getCOMPLEMENTO() {
        return COMPLEMENTO;
    }

    public void setCOMPLEMENTO(String COMPLEMENTO) {
        this.COMPLEMENTO = COMPLEMENTO;
    }

    public Date getDATA_VALIDADE() {
        return DATA_VALIDADE;
    }

    public void setDATA_VALIDADE(Date DATA_VALIDADE) {
        this.DATA_VALIDADE = DATA_VALIDADE;
    }

    /**
     * Auto-unboxing a null result into an int throws NullPointerException, so check for null
     * before doing arithmetic.
     */
    public Integer getFREQUENCIA_COMPRA() {
        return FREQUENCIA_COMPRA;
    }

    public void setFREQUENCIA_COMPRA(Integer FREQUENCIA_COMPRA) {
        this.FREQUENCIA_COMPRA = FREQUENCIA_COMPRA;
    }

    public String getCONVENIO() {
        return CONVENIO;
    }

    public void setCONVENIO(String CONVENIO) {
        this.CONVENIO = CONVENIO;
    }

    public String getROTEIRO() {
        return ROTEIRO;
    }

    public void setROTEIRO(String ROTEIRO) {
        this.ROTEIRO = ROTEIRO;
    }

    public String getDINHEIRO() {
        return DINHEIRO;
    }

    public void setDINHEIRO(String DINHEIRO) {
        this.DINHEIRO = DINHEIRO;
    }

    public String getPRAZO() {
        return PRAZO;
    }

    public void setPRAZO(String PRAZO) {
        this.PRAZO = PRAZO;
    }

    public String getCHEQUEPRE() {
        return CHEQUEPRE;
    }

    public void setCHEQUEPRE(String CHEQUEPRE) {
        this.CHEQUEPRE = CHEQUEPRE;
    }

    public String getCHEQUEVISTA() {
        return CHEQUEVISTA;
    }

    public void setCHEQUEVISTA(String CHEQUEVISTA) {
        this.CHEQUEVISTA = CHEQUEVISTA;
    }

    public String getCARTAO() {
        return CARTAO;
    }

    public void setCARTAO(String CARTAO) {
        this.CARTAO = CARTAO;
    }

    public String getTICKET() {
        return TICKET;
    }

    public void setTICKET(String TICKET) {
        this.TICKET = TICKET;
    }

    public String getEMAIL() {
        return EMAIL;
    }

    public void setEMAIL(String EMAIL) {
        this.EMAIL = EMAIL;
    }

    public Integer getCODIGO_MUNICIPIO() {
        return CODIGO_MUNICIPIO;
    }

    public void setCODIGO_MUNICIPIO(Integer CODIGO_MUNICIPIO) {
        this.CODIGO_MUNICIPIO = CODIGO_MUNICIPIO;
    }

    public Integer getCOD_ROTEIRO() {
        return COD_ROTEIRO;
    }

    public void setCOD_ROTEIRO(Integer COD_ROTEIRO) {
        this.COD_ROTEIRO = COD_ROTEIRO;
    }

    public Integer getTABELA_PRECO_CODIGO() {
        return TABELA_PRECO_CODIGO;
    }

    public void setTABELA_PRECO_CODIGO(Integer TABELA_PRECO_CODIGO) {
        this.TABELA_PRECO_CODIGO = TABELA_PRECO_CODIGO;
    }

    public String getCONTATO() {
        return CONTATO;
    }

    public void setCONTATO(String CONTATO) {
        this.CONTATO = CONTATO;
    }

    public String getREF_COMERCIAL1() {
        return REF_COMERCIAL1;
    }

    public void setREF_COMERCIAL1(String REF_COMERCIAL1) {
        this.REF_COMERCIAL1 = REF_COMERCIAL1;
    }

    public String getREF_COMERCIAL2() {
        return REF_COMERCIAL2;
    }

    public void setREF_COMERCIAL2(String REF_COMERCIAL2) {
        this.REF_COMERCIAL2 = REF_COMERCIAL2;
    }

    public String getREF_COMERCIAL3() {
        return REF_COMERCIAL3;
    }

    public void setREF_COMERCIAL3(String REF_COMERCIAL3) {
        this.REF_COMERCIAL3 = REF_COMERCIAL3;
    }

    public String getNOME_BANCO() {
        return NOME_BANCO;
    }

    public void setNOME_BANCO(String NOME_BANCO) {
        this.NOME_BANCO = NOME_BANCO;
    }

    public String getNUMERO_BANCO() {
        return NUMERO_BANCO;
    }

    public void setNUMERO_BANCO(String NUMERO_BANCO) {
        this.NUMERO_BANCO = NUMERO_BANCO;
    }

    public String getNUMERO_AGENCIA() {
        return NUMERO_AGENCIA;
    }

    public void setNUMERO_AGENCIA(String NUMERO_AGENCIA) {
        this.NUMERO_AGENCIA = NUMERO_AGENCIA;
    }

    public String getNUMERO_CONTA() {
        return NUMERO_CONTA;
    }

    public void setNUMERO_CONTA(String NUMERO_CONTA) {
        this.NUMERO_CONTA = NUMERO_CONTA;
    }

    public Date getDATA_CONTA() {
        return DATA_CONTA;
    }

    public void setDATA_CONTA(Date DATA_CONTA) {
        this.DATA_CONTA = DATA_CONTA;
    }

    public Date getDATA_ULTIMO_PEDIDO_EQUIPAMENTO() {
        return DATA_ULTIMO_PEDIDO_EQUIPAMENTO;
    }

    public void setDATA_ULTIMO_PEDIDO_EQUIPAMENTO(Date DATA_ULTIMO_PEDIDO_EQUIPAMENTO) {
        this.DATA_ULTIMO_PEDIDO_EQUIPAMENTO = DATA_ULTIMO_PEDIDO_EQUIPAMENTO;
    }

    public Integer getSEGMENTO() {
        return SEGMENTO;
    }

    public void setSEGMENTO(Integer SEGMENTO) {
        this.SEGMENTO = SEGMENTO;
    }
}
