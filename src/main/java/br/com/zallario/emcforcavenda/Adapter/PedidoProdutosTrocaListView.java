/*
 * Shows each order product in a list row with its quantity, the amount still open for exchange
 * (quantity minus QTD_TROCA), the unit price and the item total, and lets the user tick rows and
 * set a quantity for each one. Each ticked row has one PRODUTO_QTDE_TROCA entry in lstQtdeTroca,
 * found by the row's CODIGO_EXIBICAO, and getLstQtdeTroca hands that live list to the caller. The
 * row widgets are inflated once and kept in an ItemPedidoProdutoTrocaAdapter tag. The listeners
 * attached at inflation find their data through the holder's positionItem and the text of the code
 * label, so getView must refresh both every time a view is reused. The checkbox, the minus and
 * plus buttons and the quantity text watcher all write to the same entry: a packaging quantity,
 * and a real quantity equal to that number times the integer part of QTD_EMBALAGEM.
 */
package br.com.zallario.emcforcavenda.Adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.zallario.emcforcavenda.ActivityEMC;
import br.com.zallario.emcforcavenda.BLL.Configuracao_BLL;
import br.com.zallario.emcforcavenda.BLL.Lucratividade_BLL;
import br.com.zallario.emcforcavenda.ENT.PEDIDO_PRODUTOS;
import br.com.zallario.emcforcavenda.ENT.PRODUTO_QTDE_TROCA;
import br.com.zallario.emcforcavenda.R;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class PedidoProdutosTrocaListView extends BaseAdapter {

	/**
	 * The caller's list is stored by reference, exactly as it is passed in, and getCount and
	 * getItem read it directly.
	 */
	private List<PEDIDO_PRODUTOS> itens;

	/**
	 * Holds one entry per ticked row. It starts empty in the constructor. The checkbox listener
	 * adds an entry when a row is ticked and removes it when the row is unticked.
	 */
	private ArrayList<PRODUTO_QTDE_TROCA> lstQtdeTroca;

    /**
     * Provides CodigoItemSelecionado, which the tick listener uses to give the matching row a grey
     * background.
     */
    ActivityEMC activity;
    /**
     * Used to resolve colours and drawables, and to build the BLL helpers.
     */
    Context context;

	private LayoutInflater mInflater;

	/**
	 * Profitability limits for colouring the code label. If either one is null, the listener skips
	 * profitability colouring.
	 */
	BigDecimal ValorIdeal = null;
    BigDecimal ValorReduzido = null;

	/**
	 * Reads both limits through two separate Configuracao_BLL instances. The inflater is built
	 * from mContext, so views and resources share that context.
	 */
	public PedidoProdutosTrocaListView(Context mContext, List<PEDIDO_PRODUTOS> pedidoProdutos, ActivityEMC mActivity,Boolean ExibirSaldoDebCred) {
		activity = mActivity;
        context = mContext;

        lstQtdeTroca = new ArrayList<PRODUTO_QTDE_TROCA>();

		ValorIdeal = new Configuracao_BLL(context).BuscarValorIdealLucratividade();
        ValorReduzido = new Configuracao_BLL(context).BuscarValorReduzidoLucratividade();

        itens = pedidoProdutos;

        ExibirSaldoDebCredito = ExibirSaldoDebCred;

		mInflater = LayoutInflater.from(mContext);
	}

    @Override
    public int getCount() {
        return itens.size();
    }

    @Override
    public PEDIDO_PRODUTOS getItem(int position) {
        return itens.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position itself serves as the id, so an id is only meaningful as long as the list
        // order stays the same.
        return position;
    }

    /**
     * Returns the internal list itself. Anything the caller adds or removes changes which rows
     * getView shows as ticked.
     */
    public ArrayList<PRODUTO_QTDE_TROCA> getLstQtdeTroca() {
        return lstQtdeTroca;
    }

    /**
     * Scans the list in order and returns the first entry whose CODIGO_EXIBICAO equals the given
     * code, or null if none matches. If two rows share a code, they share that one entry.
     */
    public PRODUTO_QTDE_TROCA getItemQtdVendaCodExibicao(String CodigoExib) {

        if(lstQtdeTroca != null){
            for (PRODUTO_QTDE_TROCA pQtdVenda : lstQtdeTroca) {
                if (pQtdVenda.getCODIGO_EXIBICAO().equals(CodigoExib)) {
                    return pQtdVenda;
                }
            }
        }
        return null;
    }

	boolean ExibirSaldoDebCredito;
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

        ItemPedidoProdutoTrocaAdapter viewItemPedidoProdutoTroca;

		if (convertView == null) {
            convertView = mInflater.inflate(R.layout.list_item_pedido_produto_troca, null);
            // Kept so the listener can change the background of this row when it highlights the
            // selected item.
            final View rowView = convertView;
            viewItemPedidoProdutoTroca = new ItemPedidoProdutoTrocaAdapter();

            viewItemPedidoProdutoTroca.chkItemPedProdTrocaEnviarPedido = (CheckBox) convertView.findViewById(R.id.chkItemPedProdTrocaEnviarPedido);

			viewItemPedidoProdutoTroca.lblItemPedProdTrocaID = (TextView) convertView.findViewById(R.id.lblItemPedProdTrocaID);
            viewItemPedidoProdutoTroca.lblItemPedProdTrocaCodigo = (TextView) convertView.findViewById(R.id.lblItemPedProdTrocaCodigo);
            viewItemPedidoProdutoTroca.lblItemPedProdTrocaDescricao = (TextView) convertView.findViewById(R.id.lblItemPedProdTrocaDescricao);
            viewItemPedidoProdutoTroca.lblItemPedProdTrocaQtde = (TextView) convertView.findViewById(R.id.lblItemPedProdTrocaQtde);

            viewItemPedidoProdutoTroca.lblItemPedProdTrocaQtdeTrocaRealiz = (TextView) convertView.findViewById(R.id.lblItemPedProdTrocaQtdeTrocaRealiz);
            viewItemPedidoProdutoTroca.lblItemPedProdTrocaMultip = (TextView) convertView.findViewById(R.id.lblItemPedProdTrocaMultip);
            viewItemPedidoProdutoTroca.lblItemPedProdTrocaValorVenda = (TextView) convertView.findViewById(R.id.lblItemPedProdTrocaValorVenda);
            viewItemPedidoProdutoTroca.lblItemPedProdTrocaIgual = (TextView) convertView.findViewById(R.id.lblItemPedProdTrocaIgual);
            viewItemPedidoProdutoTroca.lblItemPedProdTrocaTotalItem = (TextView) convertView.findViewById(R.id.lblItemPedProdTrocaTotalItem);

            viewItemPedidoProdutoTroca.txtItemPedProdTrocaQtdeVendaPedido = (EditText) convertView.findViewById(R.id.txtItemPedProdTrocaQtdeVendaPedido);
            viewItemPedidoProdutoTroca.imgItemPedProdTrocaRemoverQtd = (ImageView) convertView.findViewById(R.id.imgItemPedProdTrocaRemoverQtd);
            viewItemPedidoProdutoTroca.imgItemPedProdTrocaAddQtd = (ImageView) convertView.findViewById(R.id.imgItemPedProdTrocaAddQtd);

            //Começar Desabilitados
            viewItemPedidoProdutoTroca.txtItemPedProdTrocaQtdeVendaPedido.setEnabled(false);
            viewItemPedidoProdutoTroca.imgItemPedProdTrocaRemoverQtd.setEnabled(false);
            viewItemPedidoProdutoTroca.imgItemPedProdTrocaAddQtd.setEnabled(false);

            // Only a starting value. The reuse branch overwrites it so the listeners point at the
            // item currently shown in this view.
            viewItemPedidoProdutoTroca.positionItem = position;

            // One listener serves the checkbox and every label, so tapping anywhere on the row
            // toggles the tick.
            View.OnClickListener listenerHabTodos = new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // A disabled checkbox means nothing is left to exchange, so taps on its labels
                    // do nothing either.
                    if(viewItemPedidoProdutoTroca.chkItemPedProdTrocaEnviarPedido.isEnabled()) {

                        // A click on the checkbox has already toggled it. A click on a label has
                        // to toggle it here.
                        if (!(v instanceof CheckBox)) {
                            viewItemPedidoProdutoTroca.chkItemPedProdTrocaEnviarPedido.setChecked(!viewItemPedidoProdutoTroca.chkItemPedProdTrocaEnviarPedido.isChecked());
                        }

                        // The entry is found by the text currently in the code label, which
                        // getView sets for the item in this view.
                        String CodigoExib = viewItemPedidoProdutoTroca.lblItemPedProdTrocaCodigo.getText().toString();
                        PRODUTO_QTDE_TROCA produtoQtdeTroca = getItemQtdVendaCodExibicao(CodigoExib);
                        if (viewItemPedidoProdutoTroca.chkItemPedProdTrocaEnviarPedido.isChecked()) {

                            PEDIDO_PRODUTOS itemFilho = getItem(viewItemPedidoProdutoTroca.positionItem);

                            // An entry is created only if none exists, so ticking a row that
                            // already has an entry keeps its quantity.
                            if (produtoQtdeTroca == null) {
                                produtoQtdeTroca = new PRODUTO_QTDE_TROCA();

                                produtoQtdeTroca.setID(itemFilho.getID());
                                produtoQtdeTroca.setCODIGO(itemFilho.getPRODUTO());
                                produtoQtdeTroca.setCODIGO_EXIBICAO(itemFilho.getCODIGO_EXIBICAO());
                                produtoQtdeTroca.setCODIGO_FRACAO1(itemFilho.getCOD_FRACIONADO());
                                produtoQtdeTroca.setCOD_EMBALAGEM1(itemFilho.getCOD_EMBALAGEM());
                                produtoQtdeTroca.setQTD_EMBALAGEM(itemFilho.getQTD_EMBALAGEM());
                                produtoQtdeTroca.setCODIGO_EXIBICAO(itemFilho.getCODIGO_EXIBICAO());

                                // These start at zero. The setText below fires the text watcher,
                                // which finds this new entry in the list and writes the starting
                                // step into both quantities.
                                produtoQtdeTroca.setQTD_TROCA_PRODUTO_REAL(BigDecimal.ZERO);
                                produtoQtdeTroca.setQTD_TROCA_PRODUTO_EMBALAGEM(BigDecimal.ZERO);

                                if (lstQtdeTroca != null) {
                                    lstQtdeTroca.add(produtoQtdeTroca);
                                }

                                // The starting quantity is one step: MULTIPLO_SAIDA when it is
                                // present and not zero, otherwise 1. For example, with
                                // MULTIPLO_SAIDA 6 and QTD_EMBALAGEM 12, the watcher stores 6 and
                                // 72.
                                BigDecimal QtdeMultiplo = BigDecimal.ONE;
                                if (itemFilho.getMULTIPLO_SAIDA() != null && itemFilho.getMULTIPLO_SAIDA().compareTo(BigDecimal.ZERO) != 0) {
                                    QtdeMultiplo = itemFilho.getMULTIPLO_SAIDA();
                                }

                                viewItemPedidoProdutoTroca.txtItemPedProdTrocaQtdeVendaPedido.setText(UtilEMC.FormatarNumero(QtdeMultiplo, 3, false, true));
                            }

                            //Tratamento para os status dos produtos:
                            viewItemPedidoProdutoTroca.lblItemPedProdTrocaDescricao.setTextColor(context.getResources().getColor(R.color.Black));
                            // The code label starts blue here. The profitability check further
                            // down may recolour it.
                            viewItemPedidoProdutoTroca.lblItemPedProdTrocaCodigo.setTextColor(context.getResources().getColor(R.color.AzulDestaqueGrid));

                            viewItemPedidoProdutoTroca.lblItemPedProdTrocaQtde.setTextColor(context.getResources().getColor(R.color.Black));
                            viewItemPedidoProdutoTroca.lblItemPedProdTrocaQtdeTrocaRealiz.setTextColor(context.getResources().getColor(R.color.DarkOrange));
                            viewItemPedidoProdutoTroca.lblItemPedProdTrocaValorVenda.setTextColor(context.getResources().getColor(R.color.Black));
                            viewItemPedidoProdutoTroca.lblItemPedProdTrocaTotalItem.setTextColor(context.getResources().getColor(R.color.Black));

                            // The checks run in order, so a promotion ("S", blue) or range gift
                            // ("F", purple) colour replaces the brown used for composite products.
                            if (itemFilho.getFLG_PROD_COMPOSTO().equals("S")) {
                                viewItemPedidoProdutoTroca.lblItemPedProdTrocaDescricao.setTextColor(context.getResources().getColor(R.color.Brown));
                            }

                            //Tratamento para itens de promoção/Brinde
                            if (itemFilho.getITEM_PROMOCAO() != null && itemFilho.getITEM_PROMOCAO().equals("S")) {
                                viewItemPedidoProdutoTroca.lblItemPedProdTrocaDescricao.setTextColor(context.getResources().getColor(R.color.Blue));
                            }

                            //Tratamento para Brinde Escolhido por Faixa:
                            if (itemFilho.getITEM_PROMOCAO() != null && itemFilho.getITEM_PROMOCAO().equals("F")) {
                                viewItemPedidoProdutoTroca.lblItemPedProdTrocaDescricao.setTextColor(context.getResources().getColor(R.color.Purple));
                            }

                            // Verifica se o item esta selecionado para destacar o item
                            if (activity.CodigoItemSelecionado != null && !activity.CodigoItemSelecionado.equals("")) {
                                if (String.valueOf(itemFilho.getID()).equals(activity.CodigoItemSelecionado)) {
                                    rowView.setBackgroundColor(context.getResources().getColor(R.color.LightGrey));
                                }
                            }

                            //Mudar cor da qtde pra vermelho se a qtde for maior que o estoque disponível.
                            try {
                                if (itemFilho.getQUANTIDADE_EMBALAGEM().compareTo(itemFilho.getESTOQUE_DISPONIVEL()) > 0) {
                                    viewItemPedidoProdutoTroca.lblItemPedProdTrocaQtde.setTextColor(context.getResources().getColor(R.color.Red));
                                } else {
                                    viewItemPedidoProdutoTroca.lblItemPedProdTrocaQtde.setTextColor(context.getResources().getColor(R.color.Black));
                                }
                            } catch (Exception Ex) {
                                viewItemPedidoProdutoTroca.lblItemPedProdTrocaQtde.setTextColor(context.getResources().getColor(R.color.Black));
                            }

                            //Mudar cor do código do produto conforme a lucratividade apurada.
                            if (itemFilho.getPRECOCUSTO() != null && ValorIdeal != null && ValorReduzido != null) {
                                BigDecimal ValorLuc = new Lucratividade_BLL(context).ValorApuradoLucratividadeItemLucratividade1(itemFilho);
                                if (ValorLuc.compareTo(ValorIdeal) > 0) {
                                    viewItemPedidoProdutoTroca.lblItemPedProdTrocaCodigo.setTextColor(context.getResources().getColor(R.color.ForestGreen));
                                } else if (ValorLuc.compareTo(ValorReduzido) < 0) {
                                    viewItemPedidoProdutoTroca.lblItemPedProdTrocaCodigo.setTextColor(context.getResources().getColor(R.color.Red));
                                } else {
                                    viewItemPedidoProdutoTroca.lblItemPedProdTrocaCodigo.setTextColor(context.getResources().getColor(R.color.Orange));
                                }
                            }

                            //Habilita os componentes de quantidade.
                            viewItemPedidoProdutoTroca.txtItemPedProdTrocaQtdeVendaPedido.setEnabled(true);
                            viewItemPedidoProdutoTroca.imgItemPedProdTrocaRemoverQtd.setEnabled(true);
                            viewItemPedidoProdutoTroca.imgItemPedProdTrocaAddQtd.setEnabled(true);

                            viewItemPedidoProdutoTroca.imgItemPedProdTrocaRemoverQtd.setImageResource(R.drawable.appbar_minus);
                            viewItemPedidoProdutoTroca.imgItemPedProdTrocaAddQtd.setImageResource(R.drawable.appbar_add);

                        } else {
                            // Clearing the text fires the watcher while the entry is still in the
                            // list. The empty text fails to parse, so both quantities drop to zero
                            // before the entry is removed below.
                            viewItemPedidoProdutoTroca.txtItemPedProdTrocaQtdeVendaPedido.setText("");

                            viewItemPedidoProdutoTroca.lblItemPedProdTrocaDescricao.setTextColor(context.getResources().getColor(R.color.Gray));
                            viewItemPedidoProdutoTroca.lblItemPedProdTrocaCodigo.setTextColor(context.getResources().getColor(R.color.Gray));

                            viewItemPedidoProdutoTroca.lblItemPedProdTrocaQtde.setTextColor(context.getResources().getColor(R.color.Gray));
                            viewItemPedidoProdutoTroca.lblItemPedProdTrocaQtdeTrocaRealiz.setTextColor(context.getResources().getColor(R.color.Gray));
                            viewItemPedidoProdutoTroca.lblItemPedProdTrocaValorVenda.setTextColor(context.getResources().getColor(R.color.Gray));
                            viewItemPedidoProdutoTroca.lblItemPedProdTrocaTotalItem.setTextColor(context.getResources().getColor(R.color.Gray));

                            //Desabilita os componentes de quantidade.
                            viewItemPedidoProdutoTroca.txtItemPedProdTrocaQtdeVendaPedido.setEnabled(false);
                            viewItemPedidoProdutoTroca.imgItemPedProdTrocaRemoverQtd.setEnabled(false);
                            viewItemPedidoProdutoTroca.imgItemPedProdTrocaAddQtd.setEnabled(false);

                            viewItemPedidoProdutoTroca.imgItemPedProdTrocaRemoverQtd.setImageResource(R.drawable.appbar_minus_d);
                            viewItemPedidoProdutoTroca.imgItemPedProdTrocaAddQtd.setImageResource(R.drawable.appbar_add_d);

                            if (produtoQtdeTroca != null) {
                                // Removing the entry unticks the row for good. Ticking it again
                                // creates a fresh entry starting at one step.
                                lstQtdeTroca.remove(produtoQtdeTroca);
                            }

                        }
                    }
                }
            };

            // The ID, description, code, quantity, open-quantity, multiple, price, equals-sign and
            // total labels all share the toggle listener.
            viewItemPedidoProdutoTroca.lblItemPedProdTrocaID.setOnClickListener(listenerHabTodos);
            viewItemPedidoProdutoTroca.lblItemPedProdTrocaDescricao.setOnClickListener(listenerHabTodos);
            viewItemPedidoProdutoTroca.lblItemPedProdTrocaCodigo.setOnClickListener(listenerHabTodos);

            viewItemPedidoProdutoTroca.lblItemPedProdTrocaQtde.setOnClickListener(listenerHabTodos);
            viewItemPedidoProdutoTroca.lblItemPedProdTrocaQtdeTrocaRealiz.setOnClickListener(listenerHabTodos);
            viewItemPedidoProdutoTroca.lblItemPedProdTrocaMultip.setOnClickListener(listenerHabTodos);
            viewItemPedidoProdutoTroca.lblItemPedProdTrocaValorVenda.setOnClickListener(listenerHabTodos);
            viewItemPedidoProdutoTroca.lblItemPedProdTrocaIgual.setOnClickListener(listenerHabTodos);
            viewItemPedidoProdutoTroca.lblItemPedProdTrocaTotalItem.setOnClickListener(listenerHabTodos);

            viewItemPedidoProdutoTroca.chkItemPedProdTrocaEnviarPedido.setOnClickListener(listenerHabTodos);
            // Keeps the entry in step with whatever the field shows, whether the user typed it or
            // the buttons or getView wrote it.
            viewItemPedidoProdutoTroca.txtItemPedProdTrocaQtdeVendaPedido.addTextChangedListener(new TextWatcher() {

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    String CodigoExib = viewItemPedidoProdutoTroca.lblItemPedProdTrocaCodigo.getText().toString();
                    PRODUTO_QTDE_TROCA produtoQtdeTroca = getItemQtdVendaCodExibicao(CodigoExib);
                    if (produtoQtdeTroca != null) {
                        try {
                            // Dots are removed and commas become decimal points, so "1.234,5"
                            // parses as 1234.5. A negative value is ignored and the entry keeps
                            // its previous numbers. Text that cannot be parsed resets both
                            // quantities to zero.
                            BigDecimal QtdeNova = new BigDecimal(viewItemPedidoProdutoTroca.txtItemPedProdTrocaQtdeVendaPedido.getText().toString().replace(".", "").replace(",", "."));
                            if (QtdeNova.compareTo(BigDecimal.ZERO) >= 0) {
                                produtoQtdeTroca.setQTD_TROCA_PRODUTO_EMBALAGEM(QtdeNova);
                                // intValue drops any fraction of QTD_EMBALAGEM. With "2,5" and a
                                // QTD_EMBALAGEM of 12.5, the entry gets 2.5 packages and a real
                                // quantity of 30.0.
                                produtoQtdeTroca.setQTD_TROCA_PRODUTO_REAL(QtdeNova.multiply(new BigDecimal(produtoQtdeTroca.getQTD_EMBALAGEM().intValue())));
                            }
                        } catch (Exception ex) {
                            produtoQtdeTroca.setQTD_TROCA_PRODUTO_EMBALAGEM(BigDecimal.ZERO);
                            produtoQtdeTroca.setQTD_TROCA_PRODUTO_REAL(BigDecimal.ZERO);
                        }
                    }
                }
            });

            // Lowers the quantity by one step, but never below one step. With a step of 6: a 10
            // becomes 4, a 4 would go to -2 and resets to 6, and a 6 would go to 0, so it stays at
            // 6.
            viewItemPedidoProdutoTroca.imgItemPedProdTrocaRemoverQtd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    String CodigoExib = viewItemPedidoProdutoTroca.lblItemPedProdTrocaCodigo.getText().toString();
                    PRODUTO_QTDE_TROCA produtoQtdeTroca = getItemQtdVendaCodExibicao(CodigoExib);

                    PEDIDO_PRODUTOS pedFilhoSel = getItem(viewItemPedidoProdutoTroca.positionItem);
                    // An unticked row has no entry, so the button does nothing for it.
                    if (produtoQtdeTroca != null) {

                        BigDecimal QtdeEdit = BigDecimal.ZERO;
                        BigDecimal QtdeItem = BigDecimal.ONE;

                        if (pedFilhoSel.getMULTIPLO_SAIDA() != null && pedFilhoSel.getMULTIPLO_SAIDA().compareTo(BigDecimal.ZERO) != 0) {
                            QtdeItem = pedFilhoSel.getMULTIPLO_SAIDA();
                        }

                        //Pega a qtde atual no textbox
                        try {
                            // If the text cannot be parsed, QtdeEdit stays at zero, and the code
                            // below writes one step.
                            QtdeEdit = new BigDecimal(viewItemPedidoProdutoTroca.txtItemPedProdTrocaQtdeVendaPedido.getText().toString().replace(".", "").replace(",", "."));
                        } catch (Exception ex) {

                        }

                        //Subtrai a quantidade.
                        if (QtdeEdit.compareTo(BigDecimal.ZERO) > 0) {
                            // Both branches subtract the same step, because QtdeItem already holds
                            // MULTIPLO_SAIDA or 1.
                            if (pedFilhoSel.getMULTIPLO_SAIDA() != null && pedFilhoSel.getMULTIPLO_SAIDA().compareTo(BigDecimal.ZERO) != 0) {
                                QtdeEdit = QtdeEdit.subtract(QtdeItem);
                            } else {
                                QtdeEdit = QtdeEdit.subtract(QtdeItem);
                            }

                            //verifica se a quantidade ficou negativa.
                            if (QtdeEdit.compareTo(BigDecimal.ZERO) < 0) {
                                QtdeEdit = QtdeItem;
                            }
                        }

                        // Only a positive result replaces the step. A result of zero or less
                        // leaves QtdeItem at one step.
                        if (QtdeEdit.compareTo(BigDecimal.ZERO) > 0) {
                            QtdeItem = QtdeEdit;
                        }

                        //Atualiza a qtd do item
                        int index = lstQtdeTroca.indexOf(produtoQtdeTroca);

                        produtoQtdeTroca.setQTD_TROCA_PRODUTO_EMBALAGEM(QtdeItem);
                        produtoQtdeTroca.setQTD_TROCA_PRODUTO_REAL(QtdeItem.multiply(new BigDecimal(produtoQtdeTroca.getQTD_EMBALAGEM().intValue())));

                        lstQtdeTroca.set(index, produtoQtdeTroca);

                        //Atualiza o text da quantidade
                        viewItemPedidoProdutoTroca.txtItemPedProdTrocaQtdeVendaPedido.setText(UtilEMC.FormatarNumero(QtdeItem, 3, false, true));

                        if (QtdeItem.compareTo(BigDecimal.ZERO) > 0) {
                            viewItemPedidoProdutoTroca.txtItemPedProdTrocaQtdeVendaPedido.setTextColor(context.getResources().getColor(R.color.Black));
                        } else {
                            viewItemPedidoProdutoTroca.txtItemPedProdTrocaQtdeVendaPedido.setTextColor(context.getResources().getColor(R.color.Gray));
                        }
                    }
                }

            });

            // Raises the quantity by one step while the current value is below the quantity still
            // open. The result can go past the limit by less than one step.
            viewItemPedidoProdutoTroca.imgItemPedProdTrocaAddQtd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PEDIDO_PRODUTOS pedFilhoSel = null;

                    String CodigoExib = viewItemPedidoProdutoTroca.lblItemPedProdTrocaCodigo.getText().toString();
                    PRODUTO_QTDE_TROCA produtoQtdeTroca = getItemQtdVendaCodExibicao(CodigoExib);

                    pedFilhoSel = getItem(viewItemPedidoProdutoTroca.positionItem);
                    // Unticked rows have no entry, so a tap on plus does nothing.
                    if (produtoQtdeTroca == null) {
                        return;
                    }

                    BigDecimal QtdeEdit = BigDecimal.ZERO;

                    //Pega a qtde atual no textbox
                    try {
                        // If the text cannot be parsed, the count restarts from zero.
                        QtdeEdit = new BigDecimal(viewItemPedidoProdutoTroca.txtItemPedProdTrocaQtdeVendaPedido.getText().toString().replace(".", "").replace(",", "."));
                    } catch (Exception ex) {

                    }

                    //Adiciona a qtd
                    BigDecimal qtdeLimitePermitida= pedFilhoSel.getQUANTIDADE_EMBALAGEM();
                    if(pedFilhoSel.getQTD_TROCA()!= null)
                        qtdeLimitePermitida =  pedFilhoSel.getQUANTIDADE_EMBALAGEM().subtract(pedFilhoSel.getQTD_TROCA());

                    // With a limit of 10 and a step of 6: 0 becomes 6, 6 becomes 12 because 6 is
                    // still below 10, and 12 stays at 12.
                    if (qtdeLimitePermitida.compareTo(QtdeEdit) > 0) {

                        if (pedFilhoSel.getMULTIPLO_SAIDA() != null && pedFilhoSel.getMULTIPLO_SAIDA().compareTo(BigDecimal.ZERO) != 0) {
                            QtdeEdit = QtdeEdit.add(pedFilhoSel.getMULTIPLO_SAIDA());
                        } else {
                            QtdeEdit = QtdeEdit.add(BigDecimal.ONE);
                        }

                        //verifica se a quantidade é menor que 0
                        if (QtdeEdit.compareTo(BigDecimal.ZERO) < 0) {
                            QtdeEdit = BigDecimal.ZERO;
                        }
                    }


                    // The entry was just taken from the list, so this index is valid for the set
                    // call below.
                    int index = lstQtdeTroca.indexOf(produtoQtdeTroca);
                    produtoQtdeTroca.setQTD_TROCA_PRODUTO_EMBALAGEM(QtdeEdit);
                    produtoQtdeTroca.setQTD_TROCA_PRODUTO_REAL(QtdeEdit.multiply(new BigDecimal(produtoQtdeTroca.getQTD_EMBALAGEM().intValue())));

                    //Atualiza a qtd do item
                    lstQtdeTroca.set(index, produtoQtdeTroca);

                    //Atualiza o text da quantidade
                    viewItemPedidoProdutoTroca.txtItemPedProdTrocaQtdeVendaPedido.setText(UtilEMC.FormatarNumero(QtdeEdit, 3, false, true));

                    // Grey marks a quantity of zero or less, and black marks a positive quantity.
                    if (QtdeEdit.compareTo(BigDecimal.ZERO) > 0) {
                        viewItemPedidoProdutoTroca.txtItemPedProdTrocaQtdeVendaPedido.setTextColor(context.getResources().getColor(R.color.Black));
                    } else {
                        viewItemPedidoProdutoTroca.txtItemPedProdTrocaQtdeVendaPedido.setTextColor(context.getResources().getColor(R.color.Gray));
                    }
                }

            });

            // The holder is stored on the view so the reuse branch can get the widgets back
            // without calling findViewById again.
            convertView.setTag(viewItemPedidoProdutoTroca);

		} else {
			// Reused views keep the listeners from the item they were inflated for. Those
			// listeners find their item only through positionItem and the code label, and both are
			// refreshed here and below.
			viewItemPedidoProdutoTroca = (ItemPedidoProdutoTrocaAdapter) convertView.getTag();
			// A view reaproveitada passa a exibir o item desta posição
			viewItemPedidoProdutoTroca.positionItem = position;
		}
		
		
		PEDIDO_PRODUTOS item = getItem(position);
				
		// Quantity still open for exchange. For example, a packaging quantity of 10 with QTD_TROCA
		// 4 leaves 6, and if QTD_TROCA is null the full 10 is open.
		BigDecimal QTDE_RES = item.getQUANTIDADE_EMBALAGEM();
		if(item.getQTD_TROCA()!= null){
			QTDE_RES = item.getQUANTIDADE_EMBALAGEM().subtract(item.getQTD_TROCA());
		}

        viewItemPedidoProdutoTroca.lblItemPedProdTrocaID.setText(String.valueOf(item.getID()));
		// This must be set before the quantity text below. That setText fires the watcher, which
		// looks up the entry by this label.
		viewItemPedidoProdutoTroca.lblItemPedProdTrocaCodigo.setText(item.getCODIGO_EXIBICAO());
		viewItemPedidoProdutoTroca.lblItemPedProdTrocaDescricao.setText(item.getDESCRICAO_EXIBICAO());
        viewItemPedidoProdutoTroca.lblItemPedProdTrocaQtde.setText("Qtd: " + UtilEMC.FormatarNumero(item.getQUANTIDADE_EMBALAGEM(), 3));
        // Shows the open quantity left over after earlier exchanges, not the original quantity.
        viewItemPedidoProdutoTroca.lblItemPedProdTrocaQtdeTrocaRealiz.setText("Disp. Troca: " + UtilEMC.FormatarNumero(QTDE_RES, 3, true, false));

        viewItemPedidoProdutoTroca.lblItemPedProdTrocaValorVenda.setText("R$ " + UtilEMC.FormatarNumero(item.getVALOR_ANTERIOR_DESC_ACRESCIMO_PROD_EMBALAGEM(), 2));
        viewItemPedidoProdutoTroca.lblItemPedProdTrocaTotalItem.setText("R$ " + UtilEMC.FormatarNumero(item.getVALOR_ANTERIOR_DESC_ACRES_TOT_ITEM(), 2));

        //Tratamento para travar ou liberar o check do item.
        if(QTDE_RES.compareTo(BigDecimal.ZERO)>0) {
            viewItemPedidoProdutoTroca.chkItemPedProdTrocaEnviarPedido.setEnabled(true);
        }else {
            viewItemPedidoProdutoTroca.chkItemPedProdTrocaEnviarPedido.setEnabled(false);
        }

        // The selection state comes from this item's entry in lstQtdeTroca, not from the reused view.
        PRODUTO_QTDE_TROCA produtoQtdeTrocaItem = getItemQtdVendaCodExibicao(item.getCODIGO_EXIBICAO());
        boolean itemMarcado = produtoQtdeTrocaItem != null;
        viewItemPedidoProdutoTroca.chkItemPedProdTrocaEnviarPedido.setChecked(itemMarcado);
        // For a ticked row, the watcher parses this formatted text and writes it back into the
        // entry. For an unticked row, the empty text finds no entry and changes nothing.
        viewItemPedidoProdutoTroca.txtItemPedProdTrocaQtdeVendaPedido.setText(itemMarcado ? UtilEMC.FormatarNumero(produtoQtdeTrocaItem.getQTD_TROCA_PRODUTO_EMBALAGEM(), 3, false, true) : "");
        viewItemPedidoProdutoTroca.txtItemPedProdTrocaQtdeVendaPedido.setEnabled(itemMarcado);
        viewItemPedidoProdutoTroca.imgItemPedProdTrocaRemoverQtd.setEnabled(itemMarcado);
        viewItemPedidoProdutoTroca.imgItemPedProdTrocaAddQtd.setEnabled(itemMarcado);
        viewItemPedidoProdutoTroca.imgItemPedProdTrocaRemoverQtd.setImageResource(itemMarcado ? R.drawable.appbar_minus : R.drawable.appbar_minus_d);
        viewItemPedidoProdutoTroca.imgItemPedProdTrocaAddQtd.setImageResource(itemMarcado ? R.drawable.appbar_add : R.drawable.appbar_add_d);

		viewItemPedidoProdutoTroca.lblItemPedProdTrocaDescricao.setTextColor(context.getResources().getColor(R.color.Black));
		// The white background clears any highlight a reused view carried over from another item.
		convertView.setBackgroundColor(context.getResources().getColor(R.color.White));


        // Each bind ends with grey labels. The colours set by the tick listener last only until
        // this row is bound again.
        viewItemPedidoProdutoTroca.lblItemPedProdTrocaDescricao.setTextColor(context.getResources().getColor(R.color.Gray));
        viewItemPedidoProdutoTroca.lblItemPedProdTrocaCodigo.setTextColor(context.getResources().getColor(R.color.Gray));

        viewItemPedidoProdutoTroca.lblItemPedProdTrocaQtde.setTextColor(context.getResources().getColor(R.color.Gray));
        viewItemPedidoProdutoTroca.lblItemPedProdTrocaQtdeTrocaRealiz.setTextColor(context.getResources().getColor(R.color.Gray));
        viewItemPedidoProdutoTroca.lblItemPedProdTrocaValorVenda.setTextColor(context.getResources().getColor(R.color.Gray));
        viewItemPedidoProdutoTroca.lblItemPedProdTrocaTotalItem.setTextColor(context.getResources().getColor(R.color.Gray));
				
		return convertView;
	}
	
	/**
	 * Holds the widgets of one inflated row, plus the list position that the row's listeners use
	 * to look up their PEDIDO_PRODUTOS item.
	 */
	static class ItemPedidoProdutoTrocaAdapter {
        TextView lblItemPedProdTrocaID;
        CheckBox chkItemPedProdTrocaEnviarPedido;

	    TextView lblItemPedProdTrocaCodigo;
	    TextView lblItemPedProdTrocaDescricao;
        TextView lblItemPedProdTrocaQtde;

        TextView lblItemPedProdTrocaQtdeTrocaRealiz;
        TextView lblItemPedProdTrocaMultip;
        TextView lblItemPedProdTrocaValorVenda;
        TextView lblItemPedProdTrocaIgual;
        TextView lblItemPedProdTrocaTotalItem;

        EditText txtItemPedProdTrocaQtdeVendaPedido;
        ImageView imgItemPedProdTrocaRemoverQtd;
        ImageView imgItemPedProdTrocaAddQtd;

        /**
         * Written when the row is inflated and again each time the view is reused. getItem reads
         * it inside the listeners.
         */
        int positionItem;
	}
}
