/*
 * Holds one client record in 29 mutable fields (27 String, one Integer, one Date), each with its
 * own getter and setter. Every accessor only reads or writes its own field, so there is no
 * validation, no derived value and no required call order. A new instance has every field null
 * until a setter runs.
 */
package br.com.zallario.emcforcavenda.ENT;

import java.util.Date;

public class CLIENTES_EDIT {

    /**
     * Fields have package access, so other classes in this package can read or write them directly
     * without going through the accessors.
     */
    String CODIGO;
    String NOME;
    String ENDERECO;
    String CIDADE;
    String BAIRRO;
    String CEP;
    String ESTADO;
    String TELEFONE;
    String CELULAR;
    String RAZAO_SOCIAL;      // DADOS PESSOA **********************************
    String TIPO;
    String CNPJ_CPF;
    String IE_CI;
    String OBSERVACAO;       // FIM DADOS PESSOA *******************************
    String FLG_TMP;
    String ATIVIDADE;
    String NUMERO;
    String COMPLEMENTO;
    String EMAIL;
    String CONTATO;
    /**
     * Boxed, so it can stay null; code that unboxes getSEGMENTO() into an int throws
     * NullPointerException when the value was never set.
     */
    Integer SEGMENTO;       // DADOS TOMADOR *********************************
    String NUMERO_BANCO;
    String NUMERO_AGENCIA;
    String NUMERO_CONTA;
    String NOME_BANCO;
    /**
     * The only Date field. The setter keeps the caller's object and the getter returns that same
     * object, so changing that Date elsewhere also changes what this record holds.
     */
    Date DATA_CONTA;
    String REF_COMERCIAL1;
    String REF_COMERCIAL2;  // FIM DADOS TOMADOR ******************************
    String REF_COMERCIAL3;


    public String getCODIGO()
    {
        return CODIGO;
    }

    /**
     * Stores the value exactly as given, with no trimming, format check or null check; the other
     * setters behave the same way.
     */
    public void setCODIGO(String codigo)
    {
        this.CODIGO = codigo;
    }

    public String getNOME() {
        return NOME;
    }

    public void setNOME(String nome) {
        this.NOME = nome;
    }

    public String getENDERECO() {
        return ENDERECO;
    }

    public void setENDERECO(String endereco) {
        this.ENDERECO = endereco;
    }

    public String getCIDADE() {
        return CIDADE;
    }

    public void setCIDADE(String cidade) {
        this.CIDADE = cidade;
    }

    public String getBAIRRO() {
        return BAIRRO;
    }

    public void setBAIRRO(String bairro) {
        this.BAIRRO = bairro;
    }

    public String getCEP() {
        return CEP;
    }

    public void setCEP(String cep) {
        this.CEP = cep;
    }

    public String getESTADO() {
        return ESTADO;
    }

    public void setESTADO(String estado) {
        this.ESTADO = estado;
    }

    public String getTELEFONE() {
        return TELEFONE;
    }

    public void setTELEFONE(String telefone) {
        this.TELEFONE = telefone;
    }

    public String getCELULAR() {
        return CELULAR;
    }

    public void setCELULAR(String celular) {
        this.CELULAR = celular;
    }

    public String getRAZAO_SOCIAL() {return RAZAO_SOCIAL;}

    public void setRAZAO_SOCIAL(String razao_social) {this.RAZAO_SOCIAL = razao_social;}

    public String getTIPO() {return TIPO;}

    public void setTIPO(String tipo) {this.TIPO = tipo;}

    public String getCNPJ_CPF() {return CNPJ_CPF;}

    public void setCNPJ_CPF(String cnpj_cpf) {this.CNPJ_CPF = cnpj_cpf;}

    public String getIE_CI() {return IE_CI;}

    public void setIE_CI(String ie_ci) {this.IE_CI = ie_ci;}

    public String getOBSERVACAO() {return OBSERVACAO;}

    public void setOBSERVACAO(String observacao) {this.OBSERVACAO = observacao;}

    public String getFLG_TMP() {return FLG_TMP;}

    /**
     * The parameter has the field's name, so the this qualifier is what makes the assignment reach
     * the field; without it the parameter would be assigned to itself and the field would stay
     * null. Setters from here to the end follow this pattern.
     */
    public void setFLG_TMP(String FLG_TMP) {this.FLG_TMP = FLG_TMP;}

    public String getATIVIDADE() {return ATIVIDADE;}

    public void setATIVIDADE(String ATIVIDADE) {this.ATIVIDADE = ATIVIDADE;}

    /**
     * Reads the NUMERO field; callers reach it through the NUMERO1 name, not getNUMERO.
     */
    public String getNUMERO1() {return NUMERO;}

    /**
     * Writes the NUMERO field, taking the value through a parameter named NUMERO_RUA.
     */
    public void setNUMERO1(String NUMERO_RUA) {this.NUMERO = NUMERO_RUA;}

    public String getCOMPLEMENTO() {return COMPLEMENTO;}

    public void setCOMPLEMENTO(String COMPLEMENTO) {this.COMPLEMENTO = COMPLEMENTO;}

    public String getEMAIL() {return EMAIL;}

    public void setEMAIL(String EMAIL) {this.EMAIL = EMAIL;}

    public String getCONTATO() {return CONTATO;}

    public void setCONTATO(String CONTATO) {this.CONTATO = CONTATO;}

    public String getREF_COMERCIAL1() {return REF_COMERCIAL1;}

    public void setREF_COMERCIAL1(String REF_COMERCIAL1) {this.REF_COMERCIAL1 = REF_COMERCIAL1;}

    public String getREF_COMERCIAL2() {return REF_COMERCIAL2;}

    public void setREF_COMERCIAL2(String REF_COMERCIAL2) {this.REF_COMERCIAL2 = REF_COMERCIAL2;}

    public String getREF_COMERCIAL3() {return REF_COMERCIAL3;}

    public void setREF_COMERCIAL3(String REF_COMERCIAL3) {this.REF_COMERCIAL3 = REF_COMERCIAL3;}

    public String getNOME_BANCO() {return NOME_BANCO;}

    public void setNOME_BANCO(String NOME_BANCO) {this.NOME_BANCO = NOME_BANCO;}

    public String getNUMERO_BANCO() {return  NUMERO_BANCO;}

    public void setNUMERO_BANCO(String NUMERO_BANCO) {this.NUMERO_BANCO = NUMERO_BANCO;}

    public String getNUMERO_AGENCIA() {return  NUMERO_AGENCIA;}

    public void setNUMERO_AGENCIA(String NUMERO_AGENCIA) {this.NUMERO_AGENCIA = NUMERO_AGENCIA;}

    public String getNUMERO_CONTA() {return NUMERO_CONTA;}

    public void setNUMERO_CONTA(String NUMERO_CONTA) {this.NUMERO_CONTA = NUMERO_CONTA;}

    /**
     * Returns the DATA_CONTA field under the name getDATA_CONTA1, handing out the stored Date
     * object itself.
     */
    public Date getDATA_CONTA1() {return DATA_CONTA;}

    public void setDATA_CONTA1(Date DATA_CONTA) {this.DATA_CONTA = DATA_CONTA;}

    public Integer getSEGMENTO() {return SEGMENTO;}

    /**
     * Accepts null, which clears the segment back to its initial state.
     */
    public void setSEGMENTO(Integer SEGMENTO) {this.SEGMENTO = SEGMENTO;}

}
