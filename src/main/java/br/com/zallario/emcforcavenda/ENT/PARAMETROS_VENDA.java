/*
 * Holds sales parameters: a numeric code, a sales table code, and the FLG_BLOQUEAR_DESC_GERAL and
 * FLG_ARRED_TRUNC String flags, all with plain accessors and no checks.
 */
package br.com.zallario.emcforcavenda.ENT;

public class PARAMETROS_VENDA {
    int CODIGO;
    /**
     * COD_TABELA_VENDA is boxed and reads null until set, while the primitive CODIGO reads 0 when
     * unset.
     */
    Integer COD_TABELA_VENDA;
    String FLG_BLOQUEAR_DESC_GERAL;
    String FLG_ARRED_TRUNC;

    public int getCODIGO() {
        return CODIGO;
    }

    public void setCODIGO(int CODIGO) {
        this.CODIGO = CODIGO;
    }

    public Integer getCOD_TABELA_VENDA() {
        return COD_TABELA_VENDA;
    }

    public void setCOD_TABELA_VENDA(Integer COD_TABELA_VENDA) {
        this.COD_TABELA_VENDA = COD_TABELA_VENDA;
    }

    public String getFLG_BLOQUEAR_DESC_GERAL() {
        return FLG_BLOQUEAR_DESC_GERAL;
    }

    public void setFLG_BLOQUEAR_DESC_GERAL(String FLG_BLOQUEAR_DESC_GERAL) {
        this.FLG_BLOQUEAR_DESC_GERAL = FLG_BLOQUEAR_DESC_GERAL;
    }

    public String getFLG_ARRED_TRUNC() {
        return FLG_ARRED_TRUNC;
    }

    public void setFLG_ARRED_TRUNC(String FLG_ARRED_TRUNC) {
        this.FLG_ARRED_TRUNC = FLG_ARRED_TRUNC;
    }
}
