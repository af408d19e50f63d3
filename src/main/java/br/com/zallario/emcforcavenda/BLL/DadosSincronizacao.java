/*
 * Pairs one synchronization step kind with a flag telling whether it has run; both are set by the
 * constructor and can be changed through setters that check nothing.
 */
package br.com.zallario.emcforcavenda.BLL;

/**
 * Package-private, so only classes in this BLL package can create or read it.
 */
class DadosSincronizacao {
    /**
     * A null kind is accepted; nothing here requires a value.
     */
    private TipoSincronizacao _TipoSinc;
    private boolean _Executado;

    public DadosSincronizacao(TipoSincronizacao pTipoSinc, boolean pExecutado) {
        this._TipoSinc = pTipoSinc;
        this._Executado = pExecutado;
    }


    public TipoSincronizacao getTipoSinc() {
        return _TipoSinc;
    }

    public void setTipoSinc(TipoSincronizacao _TipoSinc) {
        this._TipoSinc = _TipoSinc;
    }

    public boolean getExecutado() {
        return _Executado;
    }

    public void setExecutado(boolean _Executado) {
        this._Executado = _Executado;
    }

    /**
     * The constants are grouped by subject under comment headings. Declaration order fixes
     * ordinal() and the order of values(), so inserting a constant in the middle shifts the
     * ordinal of every constant after it.
     */
    public enum TipoSincronizacao {
        NENHUMA,

        VERSAO_AUTOMACAO_FORCA_VENDA,
        VERSAO_WS_FORCA_VENDA,
        VERSAO_MINIMA_MOBILE,
        VERIFICA_EQUIPAMENTO_CADASTRADO,//verifica se o equipamento eh realmente cadastrado

        //Clientes
        CLIENTES_ENVIAR_NOVOS,
        CLIENTES_ENVIAR_CLIENTES_ALTERADOS,
        CLIENTES_EXCLUIDOS,
        CLIENTES_CODIGO_CADASTRADOS1,
        CLIENTES_CODIGO_ALTERADOS1,
        CLIENTES_RETORNADOS1,
        CLIENTES_MUNICIPIOS,
        CLIENTES_FEDERACOES,
        CLIENTES_ROTEIROS1,
        PROTOCOLO_ST_UF,
        PROTOCOLO_ST_CEST1,
        TABELA_TIPI_UF,
        SEGMENTOS_CLIENTE,
        BUSCAR_CREDITO_TROCA_CLIENTE,

        //PRODUTOS
        PRODUTOS_EXCLUIDOS_DESATIVADOS,
        PRODUTOS_CADASTRADOS1,
        PRODUTOS_ALTERADOS1,
        PRODUTOS_CODIGO_CADASTRADOS1,
        PRODUTOS_CODIGO_ALTERADOS1,
        PRODUTOS_RETORNADOS_LISTA1,
        PRODUTOS_COMPOSICAO,
        PRODUTOS_ALTERNATIVO,
        PRODUTOS_FRACAO,
        PRODUTOS_GRUPO,
        PRODUTOS_MAIS_VENDIDOS,
        PRODUTOS_PROMOCAO1,

        //FORMAS DE PAGAMENTOS
        FORMA_PAGTO1,
        TABELA_PRECOS,
        TABELA_PRECOS_DIREFENCIADO,
        TABELA_PRECO_VENDEDOR,

        SITUACAO_CREDITO,
        PARAMETROS_CONFIGURACAO,
        PARAMETROS_EMPRESA,
        LOGOMARCA_CLIENTE1,
        MOTIVOS_NAO_VENDA1,
        BUSCAR_ROTAS_VENDEDOR,
        ENVIO_PEDIDO
    }
}
