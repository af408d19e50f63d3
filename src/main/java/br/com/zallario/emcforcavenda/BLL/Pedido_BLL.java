/*
 * Saves, numbers, deletes and queries sales orders through Pedido_DAL. It spreads an order-level
 * discount or surcharge over the items through CalculosPedidoGestao, builds a text summary of an
 * order for sharing, and creates exchange or return orders from an existing one. It also drives a
 * chain of web-service calls: each request returns its reply to onTaskCompleted, which updates
 * local orders and calls ContinuarSincronicacao to choose the next request. The flags and
 * hashPedidos on the instance hold that chain's progress. Apart from EnvioEmailPedido, which
 * EnviarPedidos resets, the flags are only ever set, so each step of the chain runs at most once
 * per instance.
 */
package br.com.zallario.emcforcavenda.BLL;

import android.content.Context;

import br.com.zallario.emcforcavenda.Adapter.UtilEMC;
import br.com.zallario.emcforcavenda.BLL.WS.ItemPedido;
import br.com.zallario.emcforcavenda.BLL.WS.RetornoConsultaWS;
import br.com.zallario.emcforcavenda.BLL.WS.RetornoWS;
import br.com.zallario.emcforcavenda.BLL.WS.wsByteArray;
import br.com.zallario.emcforcavenda.BLL.WS.wsHistoricoPedido;
import br.com.zallario.emcforcavenda.BLL.WS.wsRetornoEmail;
import br.com.zallario.emcforcavenda.BLL.WS.wsRetornoEnvioPedido;
import br.com.zallario.emcforcavenda.BLL.WS.wsRotaVendedorFV;
import br.com.zallario.emcforcavenda.BLL.WS.wsString;
import br.com.zallario.emcforcavenda.DAL.Pedido_DAL;
import br.com.zallario.emcforcavenda.ENT.CONFIGURACAO;
import br.com.zallario.emcforcavenda.ENT.DADOS_ID_UTILIZADOS_PROMOCOES;
import br.com.zallario.emcforcavenda.ENT.DEB_CREDITO_DIA_VEND;
import br.com.zallario.emcforcavenda.ENT.EMPRESA;
import br.com.zallario.emcforcavenda.ENT.HISTORICO_PEDIDOS;
import br.com.zallario.emcforcavenda.ENT.IMPOSTO_PRODUTO;
import br.com.zallario.emcforcavenda.ENT.LOCATION_EMC;
import br.com.zallario.emcforcavenda.ENT.PARAMETROS_IMPRESSAO;
import br.com.zallario.emcforcavenda.ENT.PARAMETROS_VENDA;
import br.com.zallario.emcforcavenda.ENT.PEDIDO;
import br.com.zallario.emcforcavenda.ENT.PEDIDO_PRODUTOS;
import br.com.zallario.emcforcavenda.ENT.PEDIDO_PRODUTO_PROMOCAO;
import br.com.zallario.emcforcavenda.ENT.PRODUTO_QTDE_TROCA;
import br.com.zallario.emcforcavenda.Interface.ICompletedWebServiceComunicacao;
import br.com.zallario.emcforcavenda.Interface.IRetornoActivityTarefaCompleta;
import br.com.zallario.emcforcavenda.PedidoGestaoDLL.CalculosPedidoGestao;
import br.com.zallario.emcforcavenda.PedidoGestaoDLL.Pedido;
import br.com.zallario.emcforcavenda.PedidoGestaoDLL.PedidoProdutos;
import br.com.zallario.emcforcavenda.PedidoGestaoDLL.UtilCalculos;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;

public class Pedido_BLL extends BaseClass_BLL implements ICompletedWebServiceComunicacao {

    /**
     * Builds an instance with no listener, so only the local database methods can be used.
     * onTaskCompleted and ContinuarSincronicacao report every result through listener.
     */
    public Pedido_BLL(Context context) {
        super(context);
    }

    /**
     * Stores the listener that receives every progress message and final result of the web-service
     * chain started from this instance.
     */
    public Pedido_BLL(Context context, IRetornoActivityTarefaCompleta listener){
        super(context);
        this.listener = listener;
    }

    /**
     * Saves prmPedido as a whole row and returns the number it was saved under. An empty or null
     * number means a new order: a fresh number is generated and written back into prmPedido. A
     * filled number deletes the stored order and all its items first, then reinserts only the
     * header, so callers must insert the items again afterwards. Quotes get a validity date and
     * never produce a history entry.
     */
    public String InsertPedido1(PEDIDO prmPedido, boolean prmGerarHistorico, Integer prmCodigoRotaVendedor) {
        String result = prmPedido.getNUMERO();

        // Quote validity is midnight today plus DIAS_VALIDADE_ORCAMENTO days. For example, with 15
        // days, a quote saved on the 3rd at 14:20 gets a validity of the 18th at 00:00.
        // prmGerarHistorico is then cleared, so quotes skip the history step at the end.
        if(prmPedido.getTIPO_PEDIDO() != null && prmPedido.getTIPO_PEDIDO().equals(PEDIDO.TipoPedido.ORCAMENTO)) {
            int lngDiasValidadeOrcamento = new Configuracao_BLL(context).BuscarConfiguracao().getDIAS_VALIDADE_ORCAMENTO();
            //Calculando a Data de validade do orçamento
            Calendar mCalendar = Calendar.getInstance();
            mCalendar.setTime(new Date());
            mCalendar.set(Calendar.HOUR_OF_DAY, 0);
            mCalendar.set(Calendar.MINUTE, 0);
            mCalendar.set(Calendar.SECOND, 0);
            mCalendar.set(Calendar.MILLISECOND, 0);
            mCalendar.add(Calendar.DAY_OF_YEAR, lngDiasValidadeOrcamento);
            prmPedido.setDATA_VALIDADE(mCalendar.getTime());
            prmGerarHistorico = false;
        }else{
            // Every other order type is stored with no validity date, even if the object passed in
            // carried one.
            prmPedido.setDATA_VALIDADE(null);
        }

        if (prmPedido.getNUMERO() != null && !prmPedido.getNUMERO().equals("")) { // UPDATE
            // The stored version is read before it is deleted, so that its validity date can still
            // be compared and kept.
            PEDIDO mPedido = BuscarItemPedido(prmPedido.getNUMERO());
            if (mPedido != null) {
                if(mPedido.getTIPO_PEDIDO() != null && mPedido.getTIPO_PEDIDO().equals(PEDIDO.TipoPedido.ORCAMENTO)) {
                    //Fim do dia de hoje, usado para comparar com a validade já gravada
                    Calendar mCalendar = Calendar.getInstance();
                    mCalendar.setTime(new Date());
                    mCalendar.set(Calendar.HOUR_OF_DAY, 23);
                    mCalendar.set(Calendar.MINUTE, 59);
                    mCalendar.set(Calendar.SECOND, 59);
                    mCalendar.set(Calendar.MILLISECOND, 999);
                    // Compared against 23:59:59.999 today, so a stored validity of today or
                    // earlier replaces the date set above, and re-saving a quote does not extend
                    // it. The check looks at the stored type, not the new one, so it also runs
                    // when a stored quote is re-saved under another type.
                    if(mPedido.getDATA_VALIDADE() != null && mPedido.getDATA_VALIDADE().compareTo(mCalendar.getTime()) < 0) {
                        //Orçamento com validade até hoje mantém a data de validade anterior.
                        prmPedido.setDATA_VALIDADE(mPedido.getDATA_VALIDADE());
                    }
                }
            }
            // Removes the old header together with all its item rows; the insert below writes the
            // header only.
            DeletePedido(prmPedido.getNUMERO());
        } else {
            // GERA UM NOVO NÚMERO
            result = RetornaNovoNumeroPedido();
            // The new number goes into the caller's object, so both the DAL insert and the history
            // entry use it.
            prmPedido.setNUMERO(result);
        }
        new Pedido_DAL(context).InsertPedido(prmPedido);
        // Skipped for quotes, whose flag is cleared above, and whenever callers pass false, as
        // AtualizarPedidos and GerarPedidoTroca do.
        if(prmGerarHistorico)
            InserirHistoricoPedido1(prmPedido, prmCodigoRotaVendedor);
        return result;
    }

    /**
     * Each call advances and saves the stored counter, so a number that is fetched and never used
     * is simply skipped.
     */
    public String RetornaNovoNumeroPedido(){
        return RetornarNumeroPedido();
    }

    /**
     * True when the DAL query for this number returns at least one row.
     */
    private boolean ExistePedido(String prmNumeroPedido){
        return BuscarPedidos(prmNumeroPedido).size() > 0;
    }

    /**
     * Records a history row of type "V" for the order. It is stamped with the current time, the
     * order's client, the route code passed in (which may be null) and the GPS position when
     * RetornaPosicao returns one.
     */
    public void InserirHistoricoPedido1(PEDIDO prmPedido, Integer prmCodigoRotaVendedor) {
        LocationGPS_BLL mLocationGPSBLL = new LocationGPS_BLL(context);
        LOCATION_EMC mLocationEmc = mLocationGPSBLL.RetornaPosicao();

        HISTORICO_PEDIDOS mHistoricoPedidos = new HISTORICO_PEDIDOS();
        mHistoricoPedidos.setCLI_CODIGO1(prmPedido.getCLIENTE());
        mHistoricoPedidos.setPDD_NUMERO(prmPedido.getNUMERO());
        mHistoricoPedidos.setHTP_DATA(new Date());
        mHistoricoPedidos.setHTP_TIPO("V");
        mHistoricoPedidos.setHTP_OBS(null);
        mHistoricoPedidos.setMNV_CODIGO(null);
        // Latitude and longitude are copied separately. A position holding only one of them leaves
        // the other unset, and no position leaves both unset.
        if(mLocationEmc != null) {
            if(mLocationEmc.getLatitude() != null)
                mHistoricoPedidos.setHTP_LATITUDE(mLocationEmc.getLatitude());
            if(mLocationEmc.getLongitude() != null)
                mHistoricoPedidos.setHTP_LONGITUDE(mLocationEmc.getLongitude());
        }
        mHistoricoPedidos.setRVD_CODIGO1(prmCodigoRotaVendedor);
        new HistoricoPedidos_BLL(context).InsertHistoricoPedidos1(mHistoricoPedidos);
    }

    /**
     * Builds the number from the equipment code, the seller code padded to three digits and a
     * counter padded to four digits. The counter starts one past ULT_NUMERO_PEDIDO (null or 0
     * start it at 1) and rises while a stored order already has that number. Example: equipment
     * "07", seller "5" and last number 41 give "07" + "005" + "0042" = "070050042"; if that number
     * exists, the result is "070050043". Past 9999 the counter part just grows to five digits.
     */
    private String RetornarNumeroPedido() {
        Configuracao_BLL mConfiguracaoBLL = new Configuracao_BLL(context);
        CONFIGURACAO mConfiguracao = mConfiguracaoBLL.BuscarConfiguracao();
        String mMatriz = mConfiguracao.getCOD_EQUIPAMENTO();
        // parseInt throws NumberFormatException when the stored seller code is not a plain
        // integer, so the configuration must hold a numeric code.
        String mVendedor = String.format("%03d", Integer.parseInt(mConfiguracao.getCODIGO_VENDEDOR()));
        int mCodigoAux = 0;
        if (mConfiguracao.getULT_NUMERO_PEDIDO() != null && mConfiguracao.getULT_NUMERO_PEDIDO() != 0)
            mCodigoAux = mConfiguracao.getULT_NUMERO_PEDIDO();
        mCodigoAux = mCodigoAux + 1; // Atribui o código auxiliar em +1
        String mSequenciaDataHora = String.format("%04d", mCodigoAux);
        String mCodigo = mMatriz + mVendedor + mSequenciaDataHora;
        // VERIFICA ANTES SE EXISTE, SE JÁ NÃO EXISTIR ATUALIZA A TABELA DE CONFIGURAÇÃO
        while (ExistePedido(mCodigo)) {
            mCodigoAux = mCodigoAux + 1;
            mSequenciaDataHora = String.format("%04d", mCodigoAux);
            mCodigo = mMatriz + mVendedor + mSequenciaDataHora;
        }
        // Saving the counter value actually used means the next call starts above it, including
        // any numbers skipped because they were already taken.
        mConfiguracao.setULT_NUMERO_PEDIDO(mCodigoAux);
        mConfiguracaoBLL.UpdateConfiguracao(mConfiguracao);
        return mCodigo;
    }

    public int UpdatePedido(PEDIDO prmPedido) {
        return new Pedido_DAL(context).UpdatePedido(prmPedido);
    }

    /**
     * prmNumeroPedido must name a stored order, because the result of BuscarItemPedido is used
     * without a null check. Only the send flag changes, and the whole row is written back.
     */
    public void SetEnviarPedido(String prmNumeroPedido, String prmEnviarPedido) {
        PEDIDO mPedido = BuscarItemPedido(prmNumeroPedido);
        mPedido.setFLG_ENVIAR_PEDIDO(prmEnviarPedido);

        UpdatePedido(mPedido);
    }

    /**
     * Same load, change and update pattern as SetEnviarPedido, applied to the status. The number
     * must exist here too.
     */
    public void AtualizaStatusPedido(String prmNumeroPedido, String prmStatusPedido) {
        PEDIDO mPedido = BuscarItemPedido(prmNumeroPedido);
        mPedido.setSITUACAO(prmStatusPedido);

        UpdatePedido(mPedido);

        // Status "E" also runs BaixarEstoquePedido1 for the order, and it does so again on every
        // call made with "E".
        if(prmStatusPedido.equals("E")) {
            Produto_BLL mProdutoBLL = new Produto_BLL(context);
            mProdutoBLL.BaixarEstoquePedido1(prmNumeroPedido);
        }
    }

    /**
     * Item rows are deleted through PedidoProdutos_BLL before the header is removed through the
     * DAL.
     */
    public void DeletePedido(String prmNumeroPedido) {
        PedidoProdutos_BLL mPedidoProdutoBLL = new PedidoProdutos_BLL(context);
        mPedidoProdutoBLL.DeletePedidoProdutosPorPedido(prmNumeroPedido);
        new Pedido_DAL(context).DeletePedido(prmNumeroPedido);
    }


    public void DeleteTodosPedidos() {
        new PedidoProdutos_BLL(context).DeletePedidoProdutosTodos();
        new Pedido_DAL(context).DeleteTodosPedidos();
    }

    public void DeletePedidosEnviadosAntigos(Date prmData) {
        new Pedido_DAL(context).DeletePedidosEnviadosAntigos(prmData);
    }

    /**
     * The overloads below fill each missing filter with null and end in a single DAL call. With
     * one argument the string goes in as prmQuery, which ExistePedido and BuscarItemPedido use as
     * an order number.
     */
    public List<PEDIDO> BuscarPedidos(String prmQuery) {
        return BuscarPedidos(prmQuery, null, null, null);
    }

    public List<PEDIDO> BuscarPedidos(String prmQuery, Date prmDataInicial, Date prmDataFinal, String prmSituacao) {
        return BuscarPedidos(prmQuery, prmDataInicial, prmDataFinal, prmSituacao, null);
    }

    public List<PEDIDO> BuscarPedidos(String prmQuery, Date prmDataInicial, Date prmDataFinal, String prmSituacao, String prmCliente) {
        return BuscarPedidos(prmQuery, prmDataInicial, prmDataFinal, prmSituacao, prmCliente, null, null);
    }

    public List<PEDIDO> BuscarPedidos(String prmQuery, Date prmDataInicial, Date prmDataFinal, String prmSituacao, String prmCliente, String prmVendedor, Boolean prmBuscarInativos) {
        return BuscarPedidos(prmQuery, prmDataInicial, prmDataFinal, prmSituacao, prmCliente, prmVendedor, prmBuscarInativos, null);
    }

    public List<PEDIDO> BuscarPedidos(String prmQuery, Date prmDataInicial, Date prmDataFinal, String prmSituacao, String prmCliente, String prmVendedor, Boolean prmBuscarInativos, List<String> prmTipoPedido) {

        return new Pedido_DAL(context).BuscarPedidos(prmQuery, prmDataInicial, prmDataFinal, prmSituacao, prmCliente, prmVendedor, prmBuscarInativos, prmTipoPedido);
    }

    public List<String> BuscarTodosPedidos(){
        return new Pedido_DAL(context).BuscarTodosPedidos();
    }

    /**
     * Returns the first row of the one-argument search, or null when nothing matches; callers that
     * use the result directly need the number to exist.
     */
    public PEDIDO BuscarItemPedido(String prmNumeroPedido) {
        List<PEDIDO> mPedidos = BuscarPedidos(prmNumeroPedido);
        if(mPedidos.size()>0)
            return mPedidos.get(0);
        else
            return null;
    }

    public List<DEB_CREDITO_DIA_VEND> BuscarDebCredVendMes(Date prmDataInicial, Date prmDataFinal, boolean prmGerarHistorico) {
        return new Pedido_DAL(context).BuscarDebCredVendMes(prmDataInicial, prmDataFinal, prmGerarHistorico);
    }

    /**
     * Spreads the difference between prmTotalPedidoAtualDB and prmValorTotalItens over the items
     * of ListaItemPedidoIsentoFiscal using FazerRateioPedido. It then copies each item's new
     * discount, total and unit price onto the entry of ListaItemPedido with the same ID and
     * product. Entries with no match pass through unchanged. The caller's objects are changed in
     * place and returned in their original order after composite parents are recalculated.
     */
    public List<PEDIDO_PRODUTOS> FazerRateioDescAcresPedido_old(List<PEDIDO_PRODUTOS> ListaItemPedido, List<PEDIDO_PRODUTOS> ListaItemPedidoIsentoFiscal,
                                                            BigDecimal prmPCTDescAcresFinalizarPed, BigDecimal prmValorTotalItens,
                                                            BigDecimal prmTotalPedidoAtualDB, String prmFinalizarPed) {
        List<PEDIDO_PRODUTOS> ListaItemPedidoFinalizado = new ArrayList<PEDIDO_PRODUTOS>();

        Pedido mPedidoRateio = new Pedido();

        mPedidoRateio.NUMERO = "";

        mPedidoRateio.TOTAL = prmTotalPedidoAtualDB;

        //Inserindo o valor desc acresc financiero no objeto do PedidoGestao
        mPedidoRateio.VALOR_DESC_ACRESCIMO = UtilCalculos.ConvertValorToBigDecimal((prmTotalPedidoAtualDB.subtract(prmValorTotalItens)), 4);
        mPedidoRateio.ITENS_PEDIDOS = new ArrayList<PedidoProdutos>();
        PedidoProdutos mNovoPedidoProdutos;
        // Only ListaItemPedidoIsentoFiscal feeds the calculation. Each entry becomes a
        // PedidoProdutos with table prices taken from the markup fields, item discount value and
        // accumulated totals reset to zero, and the composite flag set when a composition code is
        // present.
        for (PEDIDO_PRODUTOS mItem: ListaItemPedidoIsentoFiscal) {
            mNovoPedidoProdutos = new PedidoProdutos();

            mNovoPedidoProdutos.CODIGO = mItem.getID();
            mNovoPedidoProdutos.PRODUTO = mItem.getPRODUTO();

            mNovoPedidoProdutos.PRECO_TABELA_UNIT = mItem.getPRECO_TABELA_MARKUP_UNIT();
            mNovoPedidoProdutos.PRECO_TABELA_EMBALAGEM = mItem.getPRECO_TABELA_MARKUP_EMBALAGEM();

            mNovoPedidoProdutos.PRECO_VENDA_UNIT = UtilCalculos.ConvertValorToBigDecimal(mItem.getPRECO_VENDA_UNIT(), 4);
            mNovoPedidoProdutos.PRECO_VENDA_EMBALAGEM = UtilCalculos.ConvertValorToBigDecimal(mItem.getPRECO_VENDA_EMBALAGEM(), 4);

            mNovoPedidoProdutos.QUANTIDADE_UNIT = mItem.getQUANTIDADE_REAL_ITENS();
            mNovoPedidoProdutos.QUANTIDADE_EMBALAGEM = mItem.getQUANTIDADE_EMBALAGEM();
            mNovoPedidoProdutos.PERC_DESCONTO1 = UtilCalculos.ConvertValorToBigDecimal(mItem.getDESCONTO(), 4);
            mNovoPedidoProdutos.VALOR_DESCONTO_ITEM = BigDecimal.ZERO;
            mNovoPedidoProdutos.VALOR_TOTAL_ITEM = UtilCalculos.ConvertValorToBigDecimal(mItem.getTOTAL_ITEM(), 4);
            mNovoPedidoProdutos.ACRESCIMO_ITEM_TOTAL = BigDecimal.ZERO;
            mNovoPedidoProdutos.DESCONTO_ITEM_TOTAL = BigDecimal.ZERO;

            mNovoPedidoProdutos.POSICAO_FISCAL = mItem.getPOSICAO_FISCAL();

            mNovoPedidoProdutos.ITEM_COMPOSICAO1 = (mItem.getCOD_PROD_COMPOSICAO() != null && !mItem.getCOD_PROD_COMPOSICAO().equals(""));

            mNovoPedidoProdutos.QTD_EMBALAGEM = mItem.getQTD_EMBALAGEM();

            // In this version only "S" marks a promotion item; FazerRateioDescAcresPedido1 also
            // accepts "F".
            mNovoPedidoProdutos.ITEM_PROMOCAO_NORMAL = (mItem.getITEM_PROMOCAO() != null && mItem.getITEM_PROMOCAO().equals("S"));
            mNovoPedidoProdutos.ITEM_PROMOCAO_NAO_FAZER_RATEIO_PROMOCAO = false;

            mPedidoRateio.ITENS_PEDIDOS.add(mNovoPedidoProdutos);
        }

        //Executa o rateio do Pedido com os dados atualizados
        Pedido mPedidoPctImposto = RetornaCalculoPedidoGestao().FazerRateioPedido(mPedidoRateio);

        PedidoProdutos mItemRateio;
        for (PEDIDO_PRODUTOS mItem: ListaItemPedido) {
            // Looks up the spread result by item ID and product code; items that were not part of
            // the spread input get null and are kept as they are.
            mItemRateio = BuscarItemPedProduto(mPedidoPctImposto.ITENS_PEDIDOS, mItem.getID(), mItem.getPRODUTO());

            if (mItemRateio != null) {
                BigDecimal mValorPctAux = BigDecimal.ONE.subtract((mItemRateio.PERC_DESCONTO1.divide(new BigDecimal(100), 4, BigDecimal.ROUND_HALF_UP)));

                mItem.setDESCONTO1(mItemRateio.PERC_DESCONTO1);
                mItem.setTOTAL_ITEM(mItemRateio.VALOR_TOTAL_ITEM);
                mItem.setPRECO_VENDA_UNIT(mItemRateio.PRECO_VENDA_UNIT);

                // Package price is the unit price times the package quantity, or just the unit
                // price when that quantity is null or zero. Example: 2.5000 per unit with
                // QTD_EMBALAGEM 12 gives 30.0000.
                if(mItemRateio.QTD_EMBALAGEM != null && mItemRateio.QTD_EMBALAGEM > 0)
                    mItem.setPRECO_VENDA_EMBALAGEM(mItemRateio.PRECO_VENDA_UNIT.multiply(new BigDecimal(mItemRateio.QTD_EMBALAGEM)));
                else
                    mItem.setPRECO_VENDA_EMBALAGEM(mItemRateio.PRECO_VENDA_UNIT);
            }
            ListaItemPedidoFinalizado.add(mItem);
        }
        //CALCULA OS ITENS PAI DO PROD COMPOSICAO
        return TratarItensComposicao(ListaItemPedidoFinalizado);
    }

    /**
     * Does the same spread as FazerRateioDescAcresPedido_old and adds promotion handling.
     * prmValorPromocao is first taken out of the item sum. Items used by promotions keep the
     * promotion's prices and are flagged as promotion items. If the first pass yields any negative
     * price or total, the spread is redone with FazerRateioPedido. Results are written onto the
     * caller's PEDIDO_PRODUTOS objects, which are also returned after composite parents are
     * recalculated.
     */
    public List<PEDIDO_PRODUTOS> FazerRateioDescAcresPedido1(List<PEDIDO_PRODUTOS> ListaItemPedido, List<PEDIDO_PRODUTOS> ListaItemPedidoIsentoFiscal, List<PEDIDO_PRODUTO_PROMOCAO> prmPromocoesPedido,
                                                            BigDecimal prmPCTDescAcresFinalizarPed, BigDecimal prmValorTotalItens,
                                                            BigDecimal prmTotalPedidoAtualDB, String prmFinalizarPed, BigDecimal prmValorPromocao) {
        // Example: items summing 100, a promotion of 10 and an order total of 85 give an item sum
        // of 90, so the value spread is 85 - 90 = -5.
        if(prmValorPromocao != null)
            prmValorTotalItens = prmValorTotalItens.subtract(prmValorPromocao);

        // Shallow copy: the list is new but holds the caller's item objects, so the setters
        // further down still change those objects.
        List<PEDIDO_PRODUTOS> ListaItemOriginal = new ArrayList<PEDIDO_PRODUTOS>(ListaItemPedido);

        List<DADOS_ID_UTILIZADOS_PROMOCOES> mDadosIDUtilizadosPromocoes = new ArrayList<DADOS_ID_UTILIZADOS_PROMOCOES>();
        List<DADOS_ID_UTILIZADOS_PROMOCOES> mDadosIDUtilizadosPromocoesAdicionais = new ArrayList<DADOS_ID_UTILIZADOS_PROMOCOES>();
        //Carregando os dados das promoções utilizadas no pedido
        if(prmPromocoesPedido != null && prmPromocoesPedido.size() > 0) {
            DadosIDUtilizadosPromocoes_BLL mDadosIDUtilizadosPromocoesBLL = new DadosIDUtilizadosPromocoes_BLL(context);
            // Two lookups on the same items and promotions that differ only in the last flag. The
            // second list is read below only for promotions of type "AD" or "AR", to decide which
            // items are kept out of the promotion spread.
            mDadosIDUtilizadosPromocoes = mDadosIDUtilizadosPromocoesBLL.BuscarDadosIDUtilizadosPromocoes(ListaItemOriginal, prmPromocoesPedido, true, true);
            mDadosIDUtilizadosPromocoesAdicionais = mDadosIDUtilizadosPromocoesBLL.BuscarDadosIDUtilizadosPromocoes(ListaItemOriginal, prmPromocoesPedido, true, false);
        }

        List<PEDIDO_PRODUTOS> ListaItemPedidoFinalizado = new ArrayList<PEDIDO_PRODUTOS>();

        Pedido mPedidoRateio = new Pedido();

        mPedidoRateio.NUMERO = "";
        mPedidoRateio.TOTAL = prmTotalPedidoAtualDB;

        //Inserindo o valor desc acresc financiero no objeto do PedidoGestao
        mPedidoRateio.VALOR_DESC_ACRESCIMO = UtilCalculos.ConvertValorToBigDecimal((prmTotalPedidoAtualDB.subtract(prmValorTotalItens)), 4);
        mPedidoRateio.ITENS_PEDIDOS = new ArrayList<PedidoProdutos>();
        PedidoProdutos mNovoPedidoProdutos;
        for (PEDIDO_PRODUTOS mItem: ListaItemPedidoIsentoFiscal) {
            mNovoPedidoProdutos = new PedidoProdutos();

            mNovoPedidoProdutos.CODIGO = mItem.getID();
            mNovoPedidoProdutos.PRODUTO = mItem.getPRODUTO();

            mNovoPedidoProdutos.PRECO_TABELA_UNIT = mItem.getPRECO_TABELA_MARKUP_UNIT();
            mNovoPedidoProdutos.PRECO_TABELA_EMBALAGEM = mItem.getPRECO_TABELA_MARKUP_EMBALAGEM();

            mNovoPedidoProdutos.PRECO_VENDA_UNIT = UtilCalculos.ConvertValorToBigDecimal(mItem.getPRECO_VENDA_UNIT(), 4);
            mNovoPedidoProdutos.PRECO_VENDA_EMBALAGEM = UtilCalculos.ConvertValorToBigDecimal(mItem.getPRECO_VENDA_EMBALAGEM(), 4);

            mNovoPedidoProdutos.QUANTIDADE_UNIT = mItem.getQUANTIDADE_REAL_ITENS();
            mNovoPedidoProdutos.QUANTIDADE_EMBALAGEM = mItem.getQUANTIDADE_EMBALAGEM();
            mNovoPedidoProdutos.PERC_DESCONTO1 = UtilCalculos.ConvertValorToBigDecimal(mItem.getDESCONTO(), 4);
            mNovoPedidoProdutos.VALOR_DESCONTO_ITEM = BigDecimal.ZERO;
            mNovoPedidoProdutos.VALOR_TOTAL_ITEM = UtilCalculos.ConvertValorToBigDecimal(mItem.getTOTAL_ITEM(), 4);
            mNovoPedidoProdutos.ACRESCIMO_ITEM_TOTAL = BigDecimal.ZERO;
            mNovoPedidoProdutos.DESCONTO_ITEM_TOTAL = BigDecimal.ZERO;

            mNovoPedidoProdutos.POSICAO_FISCAL = mItem.getPOSICAO_FISCAL();

            mNovoPedidoProdutos.ITEM_COMPOSICAO1 = (mItem.getCOD_PROD_COMPOSICAO() != null && !mItem.getCOD_PROD_COMPOSICAO().equals(""));

            mNovoPedidoProdutos.QTD_EMBALAGEM = mItem.getQTD_EMBALAGEM();

            // Both "S" and "F" mark an item as a promotion item; a matching promotion entry below
            // sets the flag as well.
            mNovoPedidoProdutos.ITEM_PROMOCAO_NORMAL = (mItem.getITEM_PROMOCAO() != null && (mItem.getITEM_PROMOCAO().equals("S") || mItem.getITEM_PROMOCAO().equals("F")));
            mNovoPedidoProdutos.ITEM_PROMOCAO_NAO_FAZER_RATEIO_PROMOCAO = false;

            // Searches the promotion entries for one with the same item ID; the first match wins.
            if(mDadosIDUtilizadosPromocoes != null) {
                DADOS_ID_UTILIZADOS_PROMOCOES mPromocao = null;
                for (DADOS_ID_UTILIZADOS_PROMOCOES mItemPromocao : mDadosIDUtilizadosPromocoes) {
                    if(mNovoPedidoProdutos.CODIGO == mItemPromocao.ID) {
                        mPromocao = mItemPromocao;
                        break;
                    }
                }
                // A matched item takes the promotion's unit price, discount, total and discount
                // value, plus its values from before any spread. These replace the values copied
                // from the item above.
                if(mPromocao != null){
                    mNovoPedidoProdutos.PRECO_VENDA_UNIT = mPromocao.PRECO_VENDA;
                    mNovoPedidoProdutos.PERC_DESCONTO1 = mPromocao.DESCONTO;
                    mNovoPedidoProdutos.VALOR_TOTAL_ITEM = mPromocao.TOTAL_ITEM;
                    mNovoPedidoProdutos.VALOR_DESCONTO_ITEM = mPromocao.VALOR_ACRESC_DESC_PROD_TOTAL;
                    mNovoPedidoProdutos.PRECO_VENDA_UNIT_ANTERIOR_RATEIO = mPromocao.VLR_ANT_DESC_ACRESC_PROD;
                    mNovoPedidoProdutos.VALOR_TOTAL_ITEM_ANTERIOR_RATEIO = mPromocao.VLR_ANT_DESC_AC_TOT_ITEM;

                    //Definindo o Produto como promocão, para que em etapas posteriores não seja calculado o desconto desse produto.
                    mNovoPedidoProdutos.ITEM_PROMOCAO_NORMAL = true;
                    //Produto com promoção adicional não entra no rateio da promoção.
                    if("AD".equals(mPromocao.TIPO_PROMOCAO) || "AR".equals(mPromocao.TIPO_PROMOCAO)){
                        // Only items that also appear in the second lookup get the no-spread flag.
                        // An "AD" or "AR" item missing from that list stays in the promotion
                        // spread.
                        if(mDadosIDUtilizadosPromocoesAdicionais != null) {
                            for (DADOS_ID_UTILIZADOS_PROMOCOES mItemPromocao : mDadosIDUtilizadosPromocoesAdicionais) {
                                if(mNovoPedidoProdutos.CODIGO == mItemPromocao.ID) {
                                    mNovoPedidoProdutos.ITEM_PROMOCAO_NAO_FAZER_RATEIO_PROMOCAO = true;
                                    break;
                                }
                            }
                        }
                    }
               }
            }
            mPedidoRateio.ITENS_PEDIDOS.add(mNovoPedidoProdutos);
        }

        //Executa o rateio do Pedido com os dados atualizados
        CalculosPedidoGestao mCalculosPedidoGestao = RetornaCalculoPedidoGestao();
        // The same mPedidoRateio object is handed to FazerRateioPedidoSemProdPromocao here and, if
        // needed, to FazerRateioPedido below.
        Pedido mPedidoPctImposto = mCalculosPedidoGestao.FazerRateioPedidoSemProdPromocao(mPedidoRateio);
        boolean mErroPromocao = false;
        for (PedidoProdutos mItem: mPedidoPctImposto.ITENS_PEDIDOS){
            // The scan stops at the first item with a negative unit price or total. For example,
            // one item returned with VALOR_TOTAL_ITEM -3.20 is enough to run the second pass.
            if(mItem.PRECO_VENDA_UNIT.compareTo(BigDecimal.ZERO) < 0 || mItem.VALOR_TOTAL_ITEM.compareTo(BigDecimal.ZERO) < 0){
                mErroPromocao = true;
                break;
            }
        }
        //Valores negativos: refaz o rateio considerando também os produtos em promoção
        if(mErroPromocao){
            mPedidoPctImposto = mCalculosPedidoGestao.FazerRateioPedido(mPedidoRateio);
        }

        PedidoProdutos mItemRateio;
        // Loops over the caller's items, not over the spread input, so items outside
        // ListaItemPedidoIsentoFiscal appear in the result unchanged.
        for (PEDIDO_PRODUTOS mItem: ListaItemOriginal) {
            mItemRateio = BuscarItemPedProduto(mPedidoPctImposto.ITENS_PEDIDOS, mItem.getID(), mItem.getPRODUTO());

            if (mItemRateio != null) {
                BigDecimal mValorPctAux = BigDecimal.ONE.subtract((mItemRateio.PERC_DESCONTO1.divide(new BigDecimal(100), 4, BigDecimal.ROUND_HALF_UP)));

                mItem.setDESCONTO1(mItemRateio.PERC_DESCONTO1);
                mItem.setTOTAL_ITEM(mItemRateio.VALOR_TOTAL_ITEM);
                mItem.setPRECO_VENDA_UNIT(mItemRateio.PRECO_VENDA_UNIT);

                if(mItemRateio.QTD_EMBALAGEM != null && mItemRateio.QTD_EMBALAGEM > 0)
                    mItem.setPRECO_VENDA_EMBALAGEM(mItemRateio.PRECO_VENDA_UNIT.multiply(new BigDecimal(mItemRateio.QTD_EMBALAGEM)));
                else
                    mItem.setPRECO_VENDA_EMBALAGEM(mItemRateio.PRECO_VENDA_UNIT);
            }
            ListaItemPedidoFinalizado.add(mItem);
        }

        //CALCULA OS ITENS PAI DO PROD COMPOSICAO
        return TratarItensComposicao(ListaItemPedidoFinalizado);
    }

    /**
     * Linear search that returns the first entry with the same code and product, or null. PRODUTO
     * must be non-null on every entry of lista, because equals is called on it.
     */
    private PedidoProdutos BuscarItemPedProduto(List<PedidoProdutos> lista, int codigo, String produto) {
        for (PedidoProdutos item : lista) {
            if (item.CODIGO == codigo && item.PRODUTO.equals(produto))
                return item;
        }
        return null;
    }

    /*
    Calculando o total e os preços unitário e de embalagem do produto composto com base nos seus filhos
     */
    private List<PEDIDO_PRODUTOS> TratarItensComposicao(List<PEDIDO_PRODUTOS> prmListaItensPedido){
        // Applies only to items whose FLG_PROD_COMPOSTO is "S", so that flag must be non-null on
        // every item. The current prices and total are first saved as the previous values. The
        // total becomes the sum of the totals of items whose ID_PRODUTO_COMPOSICAO matches the
        // parent's ID. Example: children of 12.00 and 8.50 give 20.50, and with 3 units 20.50 / 3
        // = 6.8333, cut by TruncarDecimais to 6.83. Zero quantities make divide throw
        // ArithmeticException. idx comes from indexOf, which returns the first equal entry.
        Hashtable<Integer, PEDIDO_PRODUTOS> indicesTroca = new Hashtable<Integer, PEDIDO_PRODUTOS>();
        for (PEDIDO_PRODUTOS mItemPedidoProdutos : prmListaItensPedido) {
            int idx = prmListaItensPedido.indexOf(mItemPedidoProdutos);
            if (mItemPedidoProdutos.getFLG_PROD_COMPOSTO().equals("S")) {
                // SETA O VALOR ANTERIOR DE DESCONTO
                mItemPedidoProdutos.setVALOR_ANTERIOR_DESC_ACRESCIMO_PROD_UNIT(mItemPedidoProdutos.getPRECO_VENDA_UNIT());
                mItemPedidoProdutos.setVALOR_ANTERIOR_DESC_ACRESCIMO_PROD_EMBALAGEM(mItemPedidoProdutos.getPRECO_VENDA_EMBALAGEM());
                mItemPedidoProdutos.setVALOR_ANTERIOR_DESC_ACRES_TOT_ITEM(mItemPedidoProdutos.getTOTAL_ITEM());

                //SOMA AS COMPOSIÇÕES
                mItemPedidoProdutos.setTOTAL_ITEM(BigDecimal.ZERO);
                for (PEDIDO_PRODUTOS mItemPedidoProdutosAux : prmListaItensPedido) 
                    if(mItemPedidoProdutosAux.getID_PRODUTO_COMPOSICAO() == Integer.valueOf(mItemPedidoProdutos.getID()))
                        mItemPedidoProdutos.setTOTAL_ITEM(mItemPedidoProdutos.getTOTAL_ITEM().add(mItemPedidoProdutosAux.getTOTAL_ITEM()));

                mItemPedidoProdutos.setPRECO_VENDA_UNIT(UtilCalculos.TruncarDecimais(mItemPedidoProdutos.getTOTAL_ITEM().divide(mItemPedidoProdutos.getQUANTIDADE_REAL_ITENS(), 4, BigDecimal.ROUND_HALF_UP), 2));
                mItemPedidoProdutos.setPRECO_VENDA_EMBALAGEM(UtilCalculos.TruncarDecimais(mItemPedidoProdutos.getTOTAL_ITEM().divide(mItemPedidoProdutos.getQUANTIDADE_EMBALAGEM(), 4, BigDecimal.ROUND_HALF_UP), 2));

                indicesTroca.put(idx, mItemPedidoProdutos);
            }
        }
        //ATUALIZA A LISTA FORA DO LAÇO PARA NÃO ALTERÁ-LA DURANTE A ITERAÇÃO
        Enumeration<Integer> keys = indicesTroca.keys();
        while(keys.hasMoreElements()) {
            Integer key = keys.nextElement();
            prmListaItensPedido.set(key, indicesTroca.get(key));
        }
        return prmListaItensPedido;
    }


    //region CONEXÃO WEB SERVICE

    IRetornoActivityTarefaCompleta listener;
    /**
     * Status per order number for the current send run. Entries start as "Pendente", become
     * "Enviando" while their request is out, and end as "Enviado" or "Erro". The field stays null
     * until EnviarPedidos or a failed send result creates it.
     */
    private Hashtable<String, String> hashPedidos;
    /**
     * These flags record which web-service step has been requested. onTaskCompleted reads them to
     * decide how to treat a reply, and ContinuarSincronicacao reads them to choose the next
     * request.
     */
    boolean EnvioEmailPedido = false;
    boolean ReceberPedidoPDF = false;
    boolean BuscaPedidoCentral = false;
    boolean EnvioHistoricoPedidos1 = false;
    boolean BuscarRotaVendedores = false;
    /**
     * Order numbers to confirm on the server, joined with "|" by AtualizarPedidos. The value
     * builds up across calls on the same instance.
     */
    String PedidosConfirmacao = "";

    /**
     * Starts a send run. Every number is marked "Pendente", and duplicate numbers collapse into
     * one entry. The chain begins with the minimum-version request, and the orders themselves are
     * sent one at a time only when a reply reaches ContinuarSincronicacao.
     */
    public void EnviarPedidos(List<String> prmListNumeroPedido) {
        EnvioEmailPedido = false;
        hashPedidos = new Hashtable<String, String>();
        for(String mNumeroPedido : prmListNumeroPedido)
            hashPedidos.put(mNumeroPedido, "Pendente"); // Seta status "Pendente" para envio

        VerificaVersaoMinima();
    }

    /**
     * Asks for RETORNA_VERSAO_MINIMA_MOBILE; like every request made here, the reply arrives in
     * onTaskCompleted.
     */
    public void VerificaVersaoMinima() {
        String mCaminhoWebService = BuscarCaminhoServidorServidor();
        ComunicaWebService mComunicaWebService = new ComunicaWebService(this, mCaminhoWebService, context);
        mComunicaWebService.execute("RETORNA_VERSAO_MINIMA_MOBILE");
    }

    /**
     * Set once by setTravarBuscarPedidosCentral and never cleared. It silences the "Enviando
     * pedido" message, ends the run after the history reply or a reply with no list, and stops
     * ContinuarSincronicacao from requesting modified orders.
     */
    private boolean TravarBuscarPedidosCentral = false;
    public void setTravarBuscarPedidosCentral(){
        this.TravarBuscarPedidosCentral = true;
    }

    /**
     * Sends one order. onTaskCompleted reads the reply as a wsRetornoEnvioPedido whose Key is the
     * order number.
     */
    public void EnviarPedidoWs(String prmNumeroPedido) {
        String mCaminhoWebService = BuscarCaminhoServidorServidor();
        ComunicaWebService mComunicaWebService = new ComunicaWebService(this, mCaminhoWebService, context);
        mComunicaWebService.execute("ENVIAR_PEDIDO", prmNumeroPedido);
    }

    /**
     * EnvioEmailPedido is set before the request so the reply is read as an e-mail result and the
     * send-result branch is skipped.
     */
    public void EnviarPedidoEmail(String prmNumeroPedido, String prmEmail, String prmNomeCliente) {
        String mCaminhoWebService = BuscarCaminhoServidorServidor();
        ComunicaWebService mComunicaWebService = new ComunicaWebService(this, mCaminhoWebService, context);
        EnvioEmailPedido = true;
        mComunicaWebService.execute("ENVIAR_EMAIL_PEDIDO", prmNumeroPedido, prmEmail, prmNomeCliente);
    }

    /**
     * ReceberPedidoPDF is set before the request so the reply is passed to the listener whole,
     * with success true.
     */
    public void RetornarPedidoPDF1(String prmNumeroPedido) {
        String mCaminhoWebService = BuscarCaminhoServidorServidor();
        ComunicaWebService mComunicaWebService = new ComunicaWebService(this, mCaminhoWebService, context);
        ReceberPedidoPDF = true;
        mComunicaWebService.execute("RETORNAR_PDF_PEDIDO", prmNumeroPedido);
    }

    private String BuscarCaminhoServidorServidor() {
        Configuracao_BLL mConfiguracao1 = new Configuracao_BLL(context);
        CONFIGURACAO mConfiguracao = mConfiguracao1.BuscarConfiguracao();

        if (mConfiguracao != null) {
            if(mConfiguracao.getSELECAO_WEBSERVICE().equals("1"))
                return mConfiguracao.getWEB_SERVICE().replace("http://", "").replace("/wspocket/wsconnectpocket.asmx", "");
            if(mConfiguracao.getSELECAO_WEBSERVICE().equals("2"))
                return mConfiguracao.getWEB_SERVICE2().replace("http://", "").replace("/wspocket/wsconnectpocket.asmx", "");
        }
        return "localhost";
    }

    /**
     * Handles every web-service reply made by this class. A failed call goes to the listener as it
     * is. A successful call with no list ends the run or continues the chain. Otherwise the type
     * of the first element chooses the case: byte array for PDF, wsRetornoEmail for e-mail,
     * web-service Pedido for orders from the central, wsHistoricoPedido for history,
     * wsRetornoEnvioPedido for a send result and wsString for an error. The flags then choose the
     * listener message and the next step.
     */
    @Override
    public void onTaskCompleted(RetornoConsultaWS prmRetornoConsultaWS) {
        if (prmRetornoConsultaWS.Sucesso) {
            if (prmRetornoConsultaWS.lstRetornoWS != null) {
                boolean mMensagemErro = false;
                boolean mBuscarPedidosCentral = false;

                if (prmRetornoConsultaWS.lstRetornoWS.size() > 0) {
                    // A byte array as the first element selects the PDF branch below even when
                    // RetornarPedidoPDF1 was not called.
                    if(prmRetornoConsultaWS.lstRetornoWS.get(0) instanceof wsByteArray) {
                        ReceberPedidoPDF = true;
                    }

                    if(prmRetornoConsultaWS.lstRetornoWS.get(0) instanceof wsRetornoEmail) {
                        EnvioEmailPedido = true;
                    } else if(prmRetornoConsultaWS.lstRetornoWS.get(0) instanceof br.com.zallario.emcforcavenda.BLL.WS.Pedido) {
                        mBuscarPedidosCentral = true;
                    } else if(prmRetornoConsultaWS.lstRetornoWS.get(0) instanceof wsHistoricoPedido) {
                        // Each entry with a non-null VALOR marks that history row as "S" through
                        // UpdateHistoricoPedidos before the run ends or continues.
                        for (int i = 0; i < prmRetornoConsultaWS.lstRetornoWS.size(); i++) {
                            wsHistoricoPedido mHistoricoPedido = (wsHistoricoPedido)prmRetornoConsultaWS.lstRetornoWS.get(i);
                            if(mHistoricoPedido.VALOR != null){
                                new HistoricoPedidos_BLL(context).UpdateHistoricoPedidos(mHistoricoPedido.VALOR, "S");
                            }
                        }
                        if(TravarBuscarPedidosCentral) // a single order sent: the run ends here, as with no reply list
                            listener.onTaskCompleted(null, true, "");
                        else
                            ContinuarSincronicacao();
                    } else if(prmRetornoConsultaWS.lstRetornoWS.get(0) instanceof wsRetornoEnvioPedido) {
                        // PEGA O PEDIDO RETORNADO E, SE FOI RECEBIDO, ATUALIZA O STATUS
                        wsRetornoEnvioPedido mRetornoEnvioPedido = (wsRetornoEnvioPedido) prmRetornoConsultaWS.lstRetornoWS.get(0);
                        // Boolean.valueOf on the text means only "true", in any letter case,
                        // counts as success. The status is updated here only for a success during
                        // an e-mail, history or PDF request, or for an order not in hashPedidos.
                        // With hashPedidos null and none of those flags set, the send-result
                        // branch below does the update.
                        Boolean mRetorno = Boolean.valueOf(mRetornoEnvioPedido.Value.toString());
                        // Orders tracked by the send run below get their status updated there.
                        if (mRetorno && (EnvioEmailPedido || EnvioHistoricoPedidos1 || ReceberPedidoPDF
                                || (hashPedidos != null && !hashPedidos.containsKey(mRetornoEnvioPedido.Key)))) // Se true atualiza o status para enviado
                            AtualizaStatusPedido(mRetornoEnvioPedido.Key, PEDIDO.SituacaoPedido.ENVIADO);
                    }else if(prmRetornoConsultaWS.lstRetornoWS.get(0) instanceof wsString) {
                        // A plain string reply is treated as an error: the listener receives
                        // MsgErro together with the call's success flag.
                        mMensagemErro = true;
                    }
                }

                if (mMensagemErro) {
                    listener.onTaskCompleted(null, prmRetornoConsultaWS.Sucesso, prmRetornoConsultaWS.MsgErro);
                } else if (ReceberPedidoPDF) {//SE RECEBE O ARQUIVO É DADO COMO SUCESSO, DO CONTRARIO CONTINUA OS PROCEDIMENTOS NORMAIS
                    // The whole reply is passed on so the listener can read the file bytes from
                    // lstRetornoWS.
                    listener.onTaskCompleted(prmRetornoConsultaWS, true, prmRetornoConsultaWS.MsgErro);
                } else if (mBuscarPedidosCentral) { //SE IR PEGAR PEDIDOS CONFIRMADOS NA CENTRAL DE PEDIDOS
                    // Two listener calls follow. The first passes false with a progress text. The
                    // second passes the negation of AtualizarPedidos, so it is true only when no
                    // confirmation request was started.
                    listener.onTaskCompleted(null, false, "Atualizados os pedidos de acordo com a Central de Pedidos");

                    boolean mRetornoWS = AtualizarPedidos(prmRetornoConsultaWS.lstRetornoWS);
                    // Se True significa que precisa confirmar no servidor os Pedidos Recebidos pelo vendedor, por isso não encerra a conexão
                    listener.onTaskCompleted(null, !mRetornoWS, "Pedidos atualizados de acordo com a Central de Pedidos");
                } else if (!EnvioEmailPedido && !EnvioHistoricoPedidos1) { // Atualiza hashTable
                    wsRetornoEnvioPedido mRetornoEnvioPedido;
                    if (prmRetornoConsultaWS.lstRetornoWS.size() > 0
                            && (mRetornoEnvioPedido = (wsRetornoEnvioPedido) prmRetornoConsultaWS.lstRetornoWS.get(0)) != null) {
                        // A result is used only for an order of the current run, or for any order
                        // when no run table exists; results for other orders are ignored here.
                        if (hashPedidos == null || hashPedidos.containsKey(mRetornoEnvioPedido.Key)) {
                            Boolean mRetorno = Boolean.valueOf(mRetornoEnvioPedido.Value.toString());
                            if (mRetorno) { // Caso tenha retornado com sucesso
                                listener.onTaskCompleted(null, false, "");

                                if(hashPedidos != null)
                                    hashPedidos.put(mRetornoEnvioPedido.Key, "Enviado");
                                AtualizaStatusPedido(mRetornoEnvioPedido.Key, PEDIDO.SituacaoPedido.ENVIADO);
                            } else {
                                // A failed send is recorded as "Erro", creating the table if
                                // needed. ContinuarSincronicacao sends only "Pendente" entries, so
                                // this order is not retried in the run.
                                if(hashPedidos == null)
                                    hashPedidos = new Hashtable<String, String>();
                                hashPedidos.put(mRetornoEnvioPedido.Key, "Erro");
                            }
                        }
                    } else { // Caso não retorne nada, atualiza todos notificando o erro
                        if (hashPedidos != null) {
                            Enumeration<String> keys = hashPedidos.keys();
                            while(keys.hasMoreElements()) {
                                String key = keys.nextElement();
                                if (hashPedidos.get(key).equals("Enviando") ){ // Pedidos em status "Enviando" passam para "Erro"
                                    hashPedidos.put(key, "Erro");
                                }
                            }
                        }
                    }
                    ContinuarSincronicacao();
                } else if (!EnvioEmailPedido && BuscarRotaVendedores && !BuscaPedidoCentral) {
                    // Route reply: an empty list or a wsRotaVendedorFV list is accepted. Routes
                    // are saved only when the first entry has RTV_CODIGO above zero, and in both
                    // cases the chain moves on. For any other reply type this branch sends no
                    // message and starts no further step.
                    if (prmRetornoConsultaWS.lstRetornoWS.size() == 0 || prmRetornoConsultaWS.lstRetornoWS.get(0) instanceof wsRotaVendedorFV) {
                        BuscarRotaVendedores = true;
                        if (prmRetornoConsultaWS.lstRetornoWS.size() > 0 && ((wsRotaVendedorFV) prmRetornoConsultaWS.lstRetornoWS.get(0)).RTV_CODIGO > 0) {
                            RotaVendedor_BLL mRotaVendedor_bll = new RotaVendedor_BLL(context);
                            mRotaVendedor_bll.AtualizarRotasVendedor(prmRetornoConsultaWS.lstRetornoWS);
                        }
                        listener.onTaskCompleted(null, false, "");
                        ContinuarSincronicacao();
                    }
                } else if (EnvioEmailPedido) {
                    // E-mail reply. An empty list means the mail was not sent. A
                    // wsRetornoEnvioPedido reports success for one order. Any other reply is read
                    // as a wsRetornoEmail.
                    String mMensagem = "e-mail enviado com sucesso";
                    if (prmRetornoConsultaWS.lstRetornoWS.size() == 0) {
                        listener.onTaskCompleted(null, false, "e-mail não enviado");
                    } else if (prmRetornoConsultaWS.lstRetornoWS.get(0) instanceof wsRetornoEnvioPedido) {
                        wsRetornoEnvioPedido mRetornoEnvioPedido = (wsRetornoEnvioPedido) prmRetornoConsultaWS.lstRetornoWS.get(0);
                        Boolean mRetorno = Boolean.valueOf(mRetornoEnvioPedido.Value.toString());
                        if (!mRetorno)
                            mMensagem = "e-mail não enviado (Pedido: " + mRetornoEnvioPedido.Key + ")";
                        listener.onTaskCompleted(null, mRetorno, mMensagem);
                    } else {
                        wsRetornoEmail mRetornoEmail = (wsRetornoEmail) prmRetornoConsultaWS.lstRetornoWS.get(0);
                        // When EnviadoSucesso is false the default success text is replaced by the
                        // error lines joined with "\n". For example, errors "a" and "b" give
                        // "a\nb".
                        if (!mRetornoEmail.EnviadoSucesso) {
                            // Junta os erros de envio, um por linha
                            mMensagem = "";
                            for (String mErroEnvio : mRetornoEmail.EmailErroEnvio) {
                                if (!mMensagem.equals(""))
                                    mMensagem = mMensagem + "\n";
                                mMensagem = mMensagem + mErroEnvio;
                            }
                        }
                        listener.onTaskCompleted(null, mRetornoEmail.EnviadoSucesso, mMensagem);
                    }
                }
            } else {
                // No result list: a run locked to one order, or one that has already requested the
                // central-order search, finishes with true; otherwise the chain continues.
                if(TravarBuscarPedidosCentral || BuscaPedidoCentral) {
                    listener.onTaskCompleted(null, true, "");
                } else {
                    ContinuarSincronicacao();
                }
            }
        } else {
            // The whole failed reply goes to the listener with false and its error message.
            listener.onTaskCompleted(prmRetornoConsultaWS, false, prmRetornoConsultaWS.MsgErro);

            if (!EnvioEmailPedido) {
                if(prmRetornoConsultaWS.Sucesso) {
                    ContinuarSincronicacao(true);
                }
            }
        }
    }

    /**
     * Writes each order received from the central into the local database. The header is built
     * from the web-service object with status ENVIADO and send flag "N". An existing order keeps
     * its local date and is updated, a new one is inserted, and the items are always replaced. A
     * failure on one order is caught and added to mErros, so the remaining orders still run.
     * Returns true when a confirmation request was sent.
     */
    private boolean AtualizarPedidos(List<RetornoWS> prmPedidos){
        List<String> mErros = new ArrayList<String>();
        br.com.zallario.emcforcavenda.BLL.WS.Pedido mWSPedido = new br.com.zallario.emcforcavenda.BLL.WS.Pedido();
        boolean mEnviou = false;
        for(RetornoWS mItemRetorno : prmPedidos) {
            try {
                mWSPedido = new br.com.zallario.emcforcavenda.BLL.WS.Pedido();
                // The cast expects every element to be a web-service Pedido. Any other element
                // throws inside the try and is logged with the number still held in mWSPedido from
                // the previous element.
                mWSPedido = (br.com.zallario.emcforcavenda.BLL.WS.Pedido) mItemRetorno;

                PEDIDO mPedidoAux = new PEDIDO();
                mPedidoAux.setNUMERO(mWSPedido.Numero);
                mPedidoAux.setDATA(mWSPedido.Data);
                mPedidoAux.setCLIENTE(mWSPedido.Cliente);
                mPedidoAux.setVENDEDOR(mWSPedido.Vendedor);
                mPedidoAux.setTOTAL(mWSPedido.Total);
                mPedidoAux.setSITUACAO(PEDIDO.SituacaoPedido.ENVIADO);
                mPedidoAux.setPAGAMENTO(String.valueOf(mWSPedido.Pagamento));
                mPedidoAux.setOBSERVACAO(mWSPedido.Observacao);
                mPedidoAux.setDESC_ACRES_PEDIDO(mWSPedido.DescAcresPedido);
                mPedidoAux.setVALOR_DESC_ACRESCIMO2(mWSPedido.ValorDescAcrescimo2);
                mPedidoAux.setVALOR_ANTERIOR_DESC_ACR(mWSPedido.ValorAnteriorDescAcrescimo);
                mPedidoAux.setFLG_ENVIAR_PEDIDO("N");
                mPedidoAux.setCOD_TABELA_PRECO(mWSPedido.CodTabelaPreco);

                mPedidoAux.setENTRADA(mWSPedido.ValorEntrada);
                mPedidoAux.setFORMA_PAGAMENTO1(mWSPedido.FormaPagto1);
                mPedidoAux.setFORMA_PAGAMENTO2(mWSPedido.FormaPagto2);
                mPedidoAux.setVALOR_FORMA1(mWSPedido.ValorForma1);
                mPedidoAux.setVALOR_FORMA2(mWSPedido.ValorForma2);
                mPedidoAux.setVALOR_DESC_ACRES_ENTRADA(mWSPedido.ValorDescAcrEntrada);
                mPedidoAux.setVALOR_DESC_ACRES_FORMA1(mWSPedido.ValorDescAcrForma1);
                mPedidoAux.setVALOR_DESC_ACRES_FORMA2(mWSPedido.ValorDescAcrForma2);
                mPedidoAux.setVALOR_DEB_CRED_DESC_ACR(mWSPedido.ValorDebCredNegDescAcresc);
                mPedidoAux.setPERC_MARKUP_VENDA(mWSPedido.PercMarkupVenda);
                mPedidoAux.setOBSERVACAO_COBRANCA(mWSPedido.ObservacaoCobranca);
                mPedidoAux.setSTATUS_OS(mWSPedido.StatusOS);
                mPedidoAux.setVLR_DESC_ACRES_AJUSTE_PAGTO(mWSPedido.VlrDescAcresAjustePagto);
                mPedidoAux.setNUM_PED_ORIGEM(mWSPedido.NumPedidoOirgem);
                mPedidoAux.setTIPO_PEDIDO(mWSPedido.TipoPedido);
                mPedidoAux.setTIPO_DESC_ACRES_FIN_PED(mWSPedido.TipoDescAcrFinzalizarPed);
                mPedidoAux.setVALOR_DESC_ACRES_FIN_PED(mWSPedido.ValorDescAcrFinzalizarPed);

                //ITENS
                PEDIDO_PRODUTOS mItemPedido = new PEDIDO_PRODUTOS();
                List<PEDIDO_PRODUTOS> mListItemPedido = new ArrayList<PEDIDO_PRODUTOS>();
                // The markup factor is 1 + PERC_MARKUP_VENDA / 100 at eight decimals, or 1 when no
                // percentage is given. Example: 12.5 gives 1.125, so a table price of 8.00 becomes
                // 9.0000.
                BigDecimal mPCTMarkup = BigDecimal.ONE;
                if(mPedidoAux.getPERC_MARKUP_VENDA() != null)
                    mPCTMarkup = BigDecimal.ONE.add((mPedidoAux.getPERC_MARKUP_VENDA().divide(new BigDecimal(100), 8, BigDecimal.ROUND_HALF_DOWN)));
                for (ItemPedido mItem : mWSPedido.itensPedido) {
                    mItemPedido = new PEDIDO_PRODUTOS();

                    mItemPedido.setID(mItem.Codigo);
                    mItemPedido.setNUMERO_PEDIDO(mItem.NumeroPedido);
                    mItemPedido.setPRODUTO(mItem.Produto);
                    mItemPedido.setDESCRICAO_PRODUTO(mItem.Descricao);
                    mItemPedido.setPRECO_TABELA_UNIT(mItem.PrecoTabela);
                    // The plain table price is kept as well, and the markup price is cut to four
                    // decimals by TruncarDecimais.
                    mItemPedido.setPRECO_TABELA_MARKUP_UNIT(UtilCalculos.TruncarDecimais(mItem.PrecoTabela.multiply(mPCTMarkup), 4));
                    mItemPedido.setMULTIPLO_SAIDA(BigDecimal.ZERO);
                    mItemPedido.setPRECO_VENDA_UNIT(mItem.PrecoVenda);
                    mItemPedido.setQUANTIDADE_REAL_ITENS(mItem.Quantidade1);
                    mItemPedido.setDESCONTO1(mItem.Desconto);
                    mItemPedido.setTOTAL_ITEM(mItem.TotalItem);
                    mItemPedido.setFLG_PROD_COMPOSTO(mItem.FlgProdComposto);
                    mItemPedido.setCOD_PROD_COMPOSICAO(mItem.CodProdComposto);
                    mItemPedido.setID_PRODUTO_COMPOSICAO(mItem.IDProdComposto);
                    mItemPedido.setDESC_ACRES_PRODUTO(mItem.DescAcresPedido);
                    mItemPedido.setPERC_ANTERIOR_DESC_ACRESCIMO_PROD(mItem.PercDescAcrescimoProd);
                    mItemPedido.setVALOR_ANTERIOR_DESC_ACRESCIMO_PROD_UNIT(mItem.ValorDescAcrescimoProd1);
                    mItemPedido.setVALOR_ANTERIOR_DESC_ACRES_TOT_ITEM(mItem.ValorDescAcrescimoProdTotItem);
                    mItemPedido.setCRED_DEB_VENDEDOR(mItem.ValorDebCredVendedor);
                    mItemPedido.setITEM_PROMOCAO(mItem.ItemPromocao);
                    mItemPedido.setCOD_FRACIONADO(mItem.CodFracao);
                    mItemPedido.setQTD_FRACIONADO(mItem.QtdFracao);
                    mItemPedido.setCOD_EMBALAGEM(mItem.CodEmbalagem1);
                    mItemPedido.setQTD_EMBALAGEM(mItem.QtdEmbalagem);
                    mItemPedido.setUND_EMBALAGEM(mItem.UndEmbalagem);
                    mItemPedido.setQTD_TROCA(mItem.QuantidadeTroca);
                    mListItemPedido.add(mItemPedido);
                }
                // An existing order takes the central's data but keeps its local date. A new order
                // goes through InsertPedido1 without history; its number is filled, so the
                // central's number is kept. A quote from the central gets its validity
                // recalculated there.
                if(ExistePedido(mPedidoAux.getNUMERO())) {
                    PEDIDO mPedidoAntigo = BuscarItemPedido(mPedidoAux.getNUMERO());
                    mPedidoAux.setDATA(mPedidoAntigo.getDATA());
                    UpdatePedido(mPedidoAux);
                } else {
                    InsertPedido1(mPedidoAux, false, null);
                }

                PedidoProdutos_BLL mPedidoProdutoBLL = new PedidoProdutos_BLL(context);
                // Items are replaced as a set: the old rows are deleted first, so an item removed
                // on the central also disappears locally.
                mPedidoProdutoBLL.DeletePedidoProdutosPorPedido(mPedidoAux.getNUMERO());
                for (PEDIDO_PRODUTOS mItem : mListItemPedido) {
                    mPedidoProdutoBLL.InsertPedidoProdutos(mItem);
                }

                // ATUALIZA PARA CONFIRMAR O RECEBIMENTO DO PEDIDO
                if(mPedidoAux.getSTATUS_OS().equals("F") || mPedidoAux.getSTATUS_OS().equals("C")){
                    // Only orders whose STATUS_OS is "F" or "C" are queued, as "number|". A null
                    // STATUS_OS throws and is caught as that order's error after its items are
                    // already saved.
                    PedidosConfirmacao = PedidosConfirmacao + mPedidoAux.getNUMERO() + "|";
                }
            } catch (Exception ex) {
                mErros.add(mWSPedido.Numero + " -> " + ex.toString());
            }
        }

        // ATUALIZA NO SERVIDOR QUE RECEBEU OS PEDIDOS
        if (!PedidosConfirmacao.equals("")) {
            // Drops the trailing "|"; for example, "100|101|" becomes "100|101".
            if(PedidosConfirmacao.contains("|")) {
                PedidosConfirmacao = PedidosConfirmacao.substring(0, PedidosConfirmacao.length() - 1);
            }
            String mCaminhoWebService = BuscarCaminhoServidorServidor();
            ComunicaWebService mComunicaWebService = new ComunicaWebService(this, mCaminhoWebService, context);
            // The confirmation reply also returns through onTaskCompleted.
            mComunicaWebService.execute("CONFIRMAR_PEDIDOS_RECEBIDOS_VENDEDOR", PedidosConfirmacao);
            mEnviou = true;
        }

        return mEnviou;
    }

    private void ContinuarSincronicacao() {
        this.ContinuarSincronicacao(false);
    }

    /**
     * Chooses the next step of the chain. A pending order, if there is one, is marked "Enviando"
     * and sent. When nothing was sent, the first step not yet requested is started and its flag
     * set: history upload, then seller routes, then modified-order search. The last of these is
     * skipped when the run is locked. When every step is done and nothing is pending, the method
     * makes no request and sends no message.
     */
    private void ContinuarSincronicacao(boolean prmIgnorarErro) {
        boolean mEnviou = false;
        if (hashPedidos != null) {
            String mNumeroPedido = "";
            // Hashtable key order is unspecified, so pending orders go out in no fixed order, one
            // per call.
            Enumeration<String> keys = hashPedidos.keys();
            while (keys.hasMoreElements()) {
                String key = keys.nextElement();
                if (hashPedidos.get(key).equals("Pendente")) {
                    mNumeroPedido = key;
                    mEnviou = true;
                    break;
                }
            }

            if (mEnviou) {
                hashPedidos.put(mNumeroPedido, "Enviando"); // ALTERA O STATUS PARA "Enviando"
                if(!TravarBuscarPedidosCentral)
                    listener.onTaskCompleted(null, false, "Enviando pedido " + mNumeroPedido);
                EnviarPedidoWs(mNumeroPedido);
            }
        }

        // prmIgnorarErro reports the run finished with true, even right after a pending order was
        // sent. Without it, a new step is chosen only when nothing was sent in this call.
        if(prmIgnorarErro){
            listener.onTaskCompleted(null, true, "");
        }else if(!EnvioHistoricoPedidos1 && !mEnviou){
            String mCaminhoWebService = BuscarCaminhoServidorServidor();
            ComunicaWebService mComunicaWebService = new ComunicaWebService(this, mCaminhoWebService, context);
            mComunicaWebService.execute("ENVIAR_HISTORICO_PEDIDOS", "");
            EnvioHistoricoPedidos1 = true;
            listener.onTaskCompleted(null, false, "Enviando histórico de pedidos");
        } else if(!BuscarRotaVendedores && !mEnviou){
            //SOLICITA AS ROTAS DO VENDEDOR AO WEB SERVICE; O RETORNO É SALVO EM onTaskCompleted.
            String mCaminhoWebService = BuscarCaminhoServidorServidor();
            ComunicaWebService mComunicaWebService = new ComunicaWebService(this, mCaminhoWebService, context);
            mComunicaWebService.execute("BUSCAR_ROTAS_VENDEDOR", new DeviceID().CarregarDeviceID(context));
            BuscarRotaVendedores = true;
            listener.onTaskCompleted(null, false, "Buscando rotas do vendedor");
        } else if(!TravarBuscarPedidosCentral && !BuscaPedidoCentral && !mEnviou){
            // PROCURA PEDIDOS QUE JÁ FORAM CONFIRMADOS OU CANCELADOS
            String mCaminhoWebService = BuscarCaminhoServidorServidor();
            ComunicaWebService mComunicaWebService = new ComunicaWebService(this, mCaminhoWebService, context);
            mComunicaWebService.execute("BUSCAR_PEDIDOS_MODIFICADOS", new DeviceID().CarregarDeviceID(context));
            BuscaPedidoCentral = true;
            listener.onTaskCompleted(null, false, "Buscando pedidos atualizados na Central de Pedidos");
        }
    }

//endregion

    public CalculosPedidoGestao RetornaCalculoPedidoGestao(){
        // Only the first sales-parameter row is read. FLG_ARRED_TRUNC "A" selects ARREDONDAMENTO;
        // any other value, an empty list or no list selects TRUNCAMENTO. Each call builds a new
        // calculator.
        List<PARAMETROS_VENDA> mListParametroVenda = new ParametrosVendas_BLL(context).BuscarTodosParematroVenda();
        CalculosPedidoGestao mCalculosPedidoGestao = null;
        if(mListParametroVenda != null && mListParametroVenda.size() > 0 && mListParametroVenda.get(0).getFLG_ARRED_TRUNC().equals("A")) {
            mCalculosPedidoGestao = new CalculosPedidoGestao(CalculosPedidoGestao.TipoCalculo.ARREDONDAMENTO);
        }else{
            mCalculosPedidoGestao = new CalculosPedidoGestao(CalculosPedidoGestao.TipoCalculo.TRUNCAMENTO);
        }
        return mCalculosPedidoGestao;
    }

    public Date BuscarUltimaDataPedidoCliete1(String prmCliente){
        return new Pedido_DAL(context).BuscarUltimaDataPedidoCliete1(prmCliente);
    }

    public void ValidarPedido(){
    }

    /**
     * Builds a text summary of one order using the line break and bold markers supplied by the
     * caller; passing empty bold markers gives plain text. Quotes, bonus, exchange and return
     * orders get a title. Then come the company, client, number, date (plus validity for quotes),
     * seller, one block per item and the total. Normal orders and quotes also show estimated taxes
     * when these are above zero. The text ends with payment, an optional observation and the
     * configured message.
     */
    public String CompartilharPedidoWhatsapp(String prmNumeroPedido, String prmQuebraLinha, String prmNegritoAbre, String prmNegritoFecha) {
        PEDIDO mPedido = BuscarItemPedido(prmNumeroPedido);
        EMPRESA mEmpresa = new Empresa_BLL(context).BuscarEmpresa();
        CONFIGURACAO mConfiguracao = new Configuracao_BLL(context).BuscarConfiguracao();
        // The order must exist and have a TIPO_PEDIDO, and the configuration must carry print
        // parameters, because all of these are used without null checks.
        PARAMETROS_IMPRESSAO mPameParamentrosImpressao = mConfiguracao.getPARAMETROS_IMPRESSAO();

        String mTextoCompartilhar = "";
        // Plain orders get no title line; only the four types checked here do.
        if(mPedido.getTIPO_PEDIDO().equals(PEDIDO.TipoPedido.ORCAMENTO)) {
            mTextoCompartilhar +=prmNegritoAbre+"ORÇAMENTO"+prmNegritoFecha+ prmQuebraLinha;
        }else if(mPedido.getTIPO_PEDIDO().equals(PEDIDO.TipoPedido.BONIFICACAO)) {
            mTextoCompartilhar +=prmNegritoAbre+"PEDIDO DE BONIFICAÇÃO"+prmNegritoFecha+ prmQuebraLinha;
        }else if(mPedido.getTIPO_PEDIDO().equals(PEDIDO.TipoPedido.TROCA)) {
            mTextoCompartilhar +=prmNegritoAbre+"TROCA"+prmNegritoFecha+ prmQuebraLinha;
        }else if(mPedido.getTIPO_PEDIDO().equals(PEDIDO.TipoPedido.DEVOLUCAO)) {
            mTextoCompartilhar +=prmNegritoAbre+"devolução"+prmNegritoFecha+ prmQuebraLinha;
        }

        mTextoCompartilhar += prmNegritoAbre + mEmpresa.getRAZAOSOCIAL() + prmNegritoFecha + prmQuebraLinha; // NOME DA EMPRESA
        mTextoCompartilhar += prmQuebraLinha;

        mTextoCompartilhar += prmNegritoAbre + "Cliente:" + prmNegritoFecha +  mPedido.getNOME_CLIENTE() + prmQuebraLinha;

        mTextoCompartilhar += prmNegritoAbre + (mPedido.getTIPO_PEDIDO().equals(PEDIDO.TipoPedido.ORCAMENTO) ? "Nº Orçamento Força Venda:" : "Nº Pedido Força Venda:") + prmNegritoFecha + mPedido.getNUMERO() + prmQuebraLinha; //NUMERO PEDIDO

        mTextoCompartilhar += prmNegritoAbre + (mPedido.getTIPO_PEDIDO().equals(PEDIDO.TipoPedido.ORCAMENTO) ? "Data Orçamento:" : "Data Pedido:") + prmNegritoFecha + UtilEMC.FormartarData(mPedido.getDATA(), UtilEMC.FormatoData.Data_Hora_Min);//DATA DO PEDIDO
        mTextoCompartilhar += prmQuebraLinha;

        if(mPedido.getTIPO_PEDIDO().equals(PEDIDO.TipoPedido.ORCAMENTO))
            mTextoCompartilhar += prmNegritoAbre + "Validade do orçamento:" + prmNegritoFecha + UtilEMC.FormartarData(mPedido.getDATA_VALIDADE(), UtilEMC.FormatoData.Data) + prmQuebraLinha; //DATA DE VALIDADE DO PEDIDO

        mTextoCompartilhar += prmNegritoAbre + "Vendedor:" + prmNegritoFecha + mConfiguracao.getNOME_VENDEDOR() + prmQuebraLinha; //VENDEDOR
        mTextoCompartilhar += prmQuebraLinha;

        mTextoCompartilhar += prmNegritoAbre + "-- Produtos --" + prmNegritoFecha + prmQuebraLinha;
        mTextoCompartilhar += prmQuebraLinha;

        List<PEDIDO_PRODUTOS> mItensPedido = new PedidoProdutos_BLL(context).BuscarTodosPedidoProdutos(prmNumeroPedido, null);
        for (PEDIDO_PRODUTOS mItemPedido : mItensPedido){
            mTextoCompartilhar += prmNegritoAbre + "Item:" + prmNegritoFecha + mItemPedido.getID() + prmQuebraLinha; //ID DO ITEM

            // IMPRIMIR_CODIGO_DAV decides whether each item block shows the item's display code.
            if (mPameParamentrosImpressao.getIMPRIMIR_CODIGO_DAV()){
                mTextoCompartilhar += prmNegritoAbre + "Codigo:" + prmNegritoFecha + mItemPedido.getCODIGO_EXIBICAO() + prmQuebraLinha;
            }

            mTextoCompartilhar += prmNegritoAbre + "Produto:" + prmNegritoFecha + mItemPedido.getDESCRICAO_EXIBICAO() + prmQuebraLinha;
            // The quantity shown is the package quantity, with three decimals.
            mTextoCompartilhar += prmNegritoAbre + "Qtd:" + prmNegritoFecha + UtilEMC.FormatarNumero(mItemPedido.getQUANTIDADE_EMBALAGEM(), 3, true, true) + prmQuebraLinha;

            //Total
            mTextoCompartilhar += prmNegritoAbre + "Total Item:" + prmNegritoFecha + "R$" + UtilEMC.FormatarNumero(mItemPedido.getTOTAL_ITEM(), 2) + prmQuebraLinha;

            mTextoCompartilhar += "-----------------------" + prmQuebraLinha;
            mTextoCompartilhar += prmQuebraLinha;
        }

        // Taxes are computed for every item and the order's client, even when the order type will
        // not show them.
        List<IMPOSTO_PRODUTO> mListImpostoProduto = new CalculoImposto_BLL(context).CalculaImpostos1(mItensPedido, mPedido.getCLIENTE());
        //Total
        mTextoCompartilhar += prmNegritoAbre + "Total Pedido:" + prmNegritoFecha + "R$" + UtilEMC.FormatarNumero(mPedido.getTOTAL(), 2) + prmQuebraLinha;

        if(mPedido.getTIPO_PEDIDO().equals(PEDIDO.TipoPedido.PEDIDO) || mPedido.getTIPO_PEDIDO().equals(PEDIDO.TipoPedido.ORCAMENTO)) {
            //Impostos
            BigDecimal mTotalImpostos = BigDecimal.ZERO;
            if (mListImpostoProduto != null && mListImpostoProduto.size() > 0) {
                for (IMPOSTO_PRODUTO mItemImposto : mListImpostoProduto) {
                    // Each item's tax goes through AcertarDecimais at two decimals before it is
                    // added to the sum.
                    mTotalImpostos = mTotalImpostos.add(UtilCalculos.AcertarDecimais(mItemImposto.getVALOR_IMPOSTO_TOTAL1(), 2, context));
                }
            }

            // With zero or no taxes the tax block is left out. Otherwise the estimated total is
            // the order total plus taxes, for example 150.00 + 12.40 = 162.40.
            if (mTotalImpostos.compareTo(BigDecimal.ZERO) > 0) {
                mTextoCompartilhar += prmQuebraLinha + prmNegritoAbre + "Impostos previstos" + prmNegritoFecha + prmQuebraLinha;
                mTextoCompartilhar += prmNegritoAbre + "ICMS-ST + FCP-ST + IPI:" + prmNegritoFecha + "R$" + UtilEMC.FormatarNumero(mTotalImpostos, 2) + prmQuebraLinha;
                mTextoCompartilhar += prmQuebraLinha;
                mTextoCompartilhar += prmNegritoAbre + "Total Previsto:" + prmNegritoFecha + "R$" + UtilEMC.FormatarNumero(mPedido.getTOTAL().add(mTotalImpostos), 2) + prmQuebraLinha;
            }
        }

        // The payment, observation and message lines begin with a break instead of ending with
        // one, and a final break closes the text.
        mTextoCompartilhar += prmNegritoAbre + "Forma Pagto:" + prmNegritoFecha +  mPedido.getDESC_PAGTO();
        //Observação do Pedido
        if (mPameParamentrosImpressao.getIMPRIMIR_OBS_PEDIDO()) {
            mTextoCompartilhar += prmQuebraLinha + prmNegritoAbre + "Obs. pedido:" + prmNegritoFecha +  mPedido.getOBSERVACAO() ;
        }

        //mensagem
        if (mPameParamentrosImpressao.getMENSAGEM_PEDIDO() != null && !mPameParamentrosImpressao.getMENSAGEM_PEDIDO().equals("")) {
            mTextoCompartilhar += prmQuebraLinha + mPameParamentrosImpressao.getMENSAGEM_PEDIDO();
        }

        mTextoCompartilhar += prmQuebraLinha;

        return  mTextoCompartilhar;
    }

    /**
     * Creates an exchange or return order from an existing order and returns its number; for any
     * other prmTipoPedido nothing is created and "" is returned. Only items whose ID appears in
     * prmProdutoQtdeTroca are copied. The new order is pending, marked to be sent, paid in full by
     * form "01" with no discounts, and linked back to the original through NUM_PED_ORIGEM.
     */
    public String GerarPedidoTroca(String prmNumeroPedidoAtual, List<PRODUTO_QTDE_TROCA> prmProdutoQtdeTroca, String prmTipoPedido) {
        CONFIGURACAO mConfiguracao = new Configuracao_BLL(context).BuscarConfiguracao();
        String mNumeroPedido = "";
        if(PEDIDO.TipoPedido.TROCA.equals(prmTipoPedido) || PEDIDO.TipoPedido.DEVOLUCAO.equals(prmTipoPedido)) {
            // The new number is reserved before anything else and is used for the header and for
            // every copied item.
            mNumeroPedido = RetornaNovoNumeroPedido();
            PEDIDO mPedidoAtual = BuscarItemPedido(prmNumeroPedidoAtual);
            PedidoProdutos_BLL mPedidoProdutos_bll = new PedidoProdutos_BLL(context);
            List<PEDIDO_PRODUTOS> mListaItensPedidoAtual = mPedidoProdutos_bll.BuscarTodosPedidoProdutos(prmNumeroPedidoAtual, mPedidoAtual.getCOD_TABELA_PRECO(), true, null, false);

            PEDIDO mNovoPedido = new PEDIDO();
            List<PEDIDO_PRODUTOS> mListItensNovo = new ArrayList<PEDIDO_PRODUTOS>();
            // ID do produto -> posição na lista de trocas
            Hashtable<Integer, Integer> indicesTroca = new Hashtable<Integer, Integer>();
            // Maps each item ID to its position in the exchange list. indexOf returns the first
            // equal entry, and a repeated ID keeps the position stored last.
            for (PRODUTO_QTDE_TROCA mItemTroca : prmProdutoQtdeTroca)
                indicesTroca.put(mItemTroca.getID(), prmProdutoQtdeTroca.indexOf(mItemTroca));

            PEDIDO_PRODUTOS mNovoItemPedido;
            BigDecimal mTotalPedido = BigDecimal.ZERO;

            for (PEDIDO_PRODUTOS mItemPedAtual : mListaItensPedidoAtual) {
                int mIndicie = -1;
                if (indicesTroca.containsKey(mItemPedAtual.getID()))
                    mIndicie = indicesTroca.get(mItemPedAtual.getID());

                // Items of the original that are not listed for exchange are skipped, so the new
                // order can have fewer items than the original.
                if (mIndicie > -1) {
                    PRODUTO_QTDE_TROCA mQtdeTroca = prmProdutoQtdeTroca.get(mIndicie);
                    mNovoItemPedido = new PEDIDO_PRODUTOS();

                    mNovoItemPedido.setID(mItemPedAtual.getID());
                    mNovoItemPedido.setNUMERO_PEDIDO(mNumeroPedido);
                    mNovoItemPedido.setPRODUTO(mItemPedAtual.getPRODUTO());
                    mNovoItemPedido.setDESCRICAO_PRODUTO(mItemPedAtual.getDESCRICAO_PRODUTO());
                    mNovoItemPedido.setPRECO_TABELA_UNIT(mItemPedAtual.getPRECO_TABELA_UNIT());
                    mNovoItemPedido.setPRECO_TABELA_MARKUP_UNIT(mItemPedAtual.getPRECO_TABELA_MARKUP_UNIT());
                    mNovoItemPedido.setMULTIPLO_SAIDA(mItemPedAtual.getMULTIPLO_SAIDA());
                    mNovoItemPedido.setPRECO_VENDA_UNIT(mItemPedAtual.getPRECO_VENDA_UNIT());
                    mNovoItemPedido.setQUANTIDADE_REAL_ITENS(mItemPedAtual.getQUANTIDADE_REAL_ITENS());
                    mNovoItemPedido.setDESCONTO1(mItemPedAtual.getDESCONTO());
                    mNovoItemPedido.setTOTAL_ITEM(mItemPedAtual.getTOTAL_ITEM());
                    mNovoItemPedido.setFLG_PROD_COMPOSTO(mItemPedAtual.getFLG_PROD_COMPOSTO());
                    mNovoItemPedido.setCOD_PROD_COMPOSICAO(mItemPedAtual.getCOD_PROD_COMPOSICAO());
                    mNovoItemPedido.setID_PRODUTO_COMPOSICAO(mItemPedAtual.getID_PRODUTO_COMPOSICAO());
                    mNovoItemPedido.setDESC_ACRES_PRODUTO(mItemPedAtual.getDESC_ACRES_PRODUTO());
                    mNovoItemPedido.setPERC_ANTERIOR_DESC_ACRESCIMO_PROD(mItemPedAtual.getPERC_ANTERIOR_DESC_ACRESCIMO_PROD());
                    mNovoItemPedido.setVALOR_ANTERIOR_DESC_ACRESCIMO_PROD_UNIT(mItemPedAtual.getVALOR_ANTERIOR_DESC_ACRESCIMO_PROD_UNIT());
                    mNovoItemPedido.setVALOR_ANTERIOR_DESC_ACRES_TOT_ITEM(mItemPedAtual.getVALOR_ANTERIOR_DESC_ACRES_TOT_ITEM());
                    mNovoItemPedido.setCRED_DEB_VENDEDOR(mItemPedAtual.getCRED_DEB_VENDEDOR());
                    mNovoItemPedido.setITEM_PROMOCAO(mItemPedAtual.getITEM_PROMOCAO());
                    mNovoItemPedido.setCOD_FRACIONADO(mItemPedAtual.getCOD_FRACIONADO());
                    mNovoItemPedido.setQTD_FRACIONADO(mItemPedAtual.getQTD_FRACIONADO());
                    mNovoItemPedido.setCOD_EMBALAGEM(mItemPedAtual.getCOD_EMBALAGEM());
                    mNovoItemPedido.setQTD_EMBALAGEM(mItemPedAtual.getQTD_EMBALAGEM());
                    mNovoItemPedido.setUND_EMBALAGEM(mItemPedAtual.getUND_EMBALAGEM());

                    // Quantidade de troca diferente da original: recalcula o total pelo preço de venda
                    if (mQtdeTroca.getQTD_TROCA_PRODUTO_REAL().compareTo(mNovoItemPedido.getQUANTIDADE_REAL_ITENS()) != 0) {
                        mNovoItemPedido.setQUANTIDADE_REAL_ITENS(mQtdeTroca.getQTD_TROCA_PRODUTO_REAL());

                        // Example: a unit price of 4.50 with an exchange quantity of 3 instead of
                        // 5 gives 13.50, stored both as the total and as the pre-discount total.
                        // With equal quantities the copied totals are kept.
                        mNovoItemPedido.setTOTAL_ITEM(mItemPedAtual.getPRECO_VENDA_UNIT().multiply(mQtdeTroca.getQTD_TROCA_PRODUTO_REAL()));
                        mNovoItemPedido.setVALOR_ANTERIOR_DESC_ACRES_TOT_ITEM(mItemPedAtual.getPRECO_VENDA_UNIT().multiply(mQtdeTroca.getQTD_TROCA_PRODUTO_REAL()));
                    }
                    // The order total is the sum of the new items' totals. It is also used as the
                    // pre-discount value and as the amount of the single payment form.
                    mTotalPedido = mTotalPedido.add(mNovoItemPedido.getTOTAL_ITEM());
                    mListItensNovo.add(mNovoItemPedido);
                }
            }

            mNovoPedido.setNUMERO(mNumeroPedido);
            mNovoPedido.setDATA(new Date());
            mNovoPedido.setCLIENTE(mPedidoAtual.getCLIENTE());
            mNovoPedido.setVENDEDOR(mConfiguracao.getCODIGO_VENDEDOR());
            mNovoPedido.setTOTAL(mTotalPedido);
            mNovoPedido.setSITUACAO(PEDIDO.SituacaoPedido.PENDENTE);
            mNovoPedido.setPAGAMENTO("0");
            mNovoPedido.setOBSERVACAO("");
            mNovoPedido.setDESC_ACRES_PEDIDO("N");
            mNovoPedido.setVALOR_DESC_ACRESCIMO2(BigDecimal.ZERO);
            mNovoPedido.setVALOR_ANTERIOR_DESC_ACR(mTotalPedido);
            mNovoPedido.setFLG_ENVIAR_PEDIDO("S");
            mNovoPedido.setCOD_TABELA_PRECO(mPedidoAtual.getCOD_TABELA_PRECO());
            mNovoPedido.setENTRADA(mPedidoAtual.getENTRADA());
            mNovoPedido.setFORMA_PAGAMENTO1("01");
            mNovoPedido.setFORMA_PAGAMENTO2(null);
            mNovoPedido.setVALOR_FORMA1(mTotalPedido);
            mNovoPedido.setVALOR_FORMA2(BigDecimal.ZERO);
            mNovoPedido.setVALOR_DESC_ACRES_ENTRADA(BigDecimal.ZERO);
            mNovoPedido.setVALOR_DESC_ACRES_FORMA1(BigDecimal.ZERO);
            mNovoPedido.setVALOR_DESC_ACRES_FORMA2(BigDecimal.ZERO);
            mNovoPedido.setVALOR_DEB_CRED_DESC_ACR(BigDecimal.ZERO);
            mNovoPedido.setPERC_MARKUP_VENDA(BigDecimal.ZERO);
            mNovoPedido.setOBSERVACAO_COBRANCA("");
            mNovoPedido.setSTATUS_OS(null);
            mNovoPedido.setVLR_DESC_ACRES_AJUSTE_PAGTO(BigDecimal.ZERO);
            mNovoPedido.setTIPO_PEDIDO(prmTipoPedido);
            mNovoPedido.setNUM_PED_ORIGEM(prmNumeroPedidoAtual);

            // The number is filled and no stored order has it, so InsertPedido1 keeps this number;
            // passing false means no history entry is written.
            InsertPedido1(mNovoPedido, false, null);

            PedidoProdutos_BLL mNovoItemPedidoProdutos_bll = new PedidoProdutos_BLL(context);
            // Items are written after the header, using the same delete-then-insert pattern as
            // AtualizarPedidos.
            mNovoItemPedidoProdutos_bll.DeletePedidoProdutosPorPedido(mNovoPedido.getNUMERO());
            for (PEDIDO_PRODUTOS mItem : mListItensNovo)
                mNovoItemPedidoProdutos_bll.InsertPedidoProdutos(mItem);
        }
        return mNumeroPedido;
    }
}
