package br.com.zallario.emcforcavenda.ENT;

/**
 * Product group record holding a code, a description and a float discount.
 */
public class GRUPO {

    String CODIGO;
    String DESCRICAO;
    /**
     * Stored as a binary float defaulting to 0.0, so a value like 0.1 is not held exactly, unlike
     * the BigDecimal amounts used elsewhere.
     */
    float DESCONTO;


    public String getCODIGO() {
        return CODIGO;
    }

    public void setCODIGO(String CODIGO) {
        this.CODIGO = CODIGO;
    }

    public String getDESCRICAO() {
        return DESCRICAO;
    }

    public void setDESCRICAO(String DESCRICAO) {
        this.DESCRICAO = DESCRICAO;
    }

    public float getDESCONTO() {
        return DESCONTO;
    }

    public void setDESCONTO(float DESCONTO) {
        this.DESCONTO = DESCONTO;
    }
}
