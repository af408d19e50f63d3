/*
 * Binds a list of PRODUTO records to product rows of a ListView and lets the rows edit two lists
 * in place. Those lists hold sale quantities (PRODUTO_QTDE_VENDA) and favorites
 * (PRODUTO_FAVORITO), and both are matched to products by CODIGO_EXIBICAO. getView inflates a row
 * once, caches its widgets in an ItemProdutoAdapter holder and attaches the text, button and
 * checkbox listeners; later binds only refresh texts, colors and the holder's position, so those
 * listeners read the current product through the holder and the code label. Quantities are typed
 * or stepped by the product's output multiple, kept both in package units and in real units, and
 * checked against the multiple when the field loses focus. Rows also show a tax forecast, a
 * profitability color on the code and the selection highlight shared with the activity.
 */
package br.com.zallario.emcforcavenda.Adapter;

import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.com.zallario.emcforcavenda.ActivityEMC;
import br.com.zallario.emcforcavenda.BLL.CalculoImposto_BLL;
import br.com.zallario.emcforcavenda.BLL.Configuracao_BLL;
import br.com.zallario.emcforcavenda.BLL.Lucratividade_BLL;
import br.com.zallario.emcforcavenda.EMC.DecimalDigitsInputFilter;
import br.com.zallario.emcforcavenda.Adapter.UtilEMC;
import br.com.zallario.emcforcavenda.ENT.IMPOSTO_PRODUTO;
import br.com.zallario.emcforcavenda.ENT.PRODUTO;
import br.com.zallario.emcforcavenda.ENT.PRODUTO_FAVORITO;
import br.com.zallario.emcforcavenda.ENT.PRODUTO_QTDE_VENDA;
import br.com.zallario.emcforcavenda.PedidoGestaoDLL.UtilCalculos;
import br.com.zallario.emcforcavenda.R;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Adapter para trabalhar com o list view de produtos
 * 
 */
public class ProdutoAdapterListView extends BaseAdapter {

	/**
	 * Host activity: it supplies the selected-row code (CodigoItemSelecionado), the screen size
	 * used to shorten the tax label, the alert shown for an invalid quantity and the callback
	 * fired on row clicks.
	 */
	ActivityEMC activity;
	
	/**
	 * Profitability thresholds read once in the constructor; getView colors the code label only
	 * when both are non-null.
	 */
	BigDecimal ValorIdeal = null;
	BigDecimal ValorReduzido = null;
	
	Context context;
	/**
	 * Products shown, indexed by position; getCount and getItem read this same list the caller
	 * passed in.
	 */
	private List<PRODUTO> itens;
		
	private LayoutInflater mInflater;
	/**
	 * Sale quantities given by the caller: rows append entries and update them in place, and
	 * getLstQtdeVenda1 hands the same list back. When null, getView turns quick entry off.
	 */
	private ArrayList<PRODUTO_QTDE_VENDA> lstQtdeVenda;
	/**
	 * Shows the quantity editor. Together with ExibirSelecaoFavorito it decides whether getView
	 * installs the row click listener.
	 */
	private boolean ExibirLancamentoRapido;
	/**
	 * Favorites given by the caller, added to and removed from by the row checkbox; when null,
	 * getView turns ExibirSelecaoFavorito off.
	 */
	private ArrayList<PRODUTO_FAVORITO> lstProdFavorito;
	private boolean ExibirSelecaoFavorito;
	/**
	 * When null or empty, no tax forecast is looked up; otherwise it and CliAtacado are passed to
	 * CalculoImposto_BLL for each bound row.
	 */
	private String ClienteUF;
	private boolean CliAtacado;
	/**
	 * Colors are resolved once from resources in the constructor, so binding a row does no
	 * resource lookups.
	 */
	private int colorBlack;
	private int colorRed;
	private int colorWhite;
	private int colorBrown;
	private int colorDarkViolet;
	private int colorBlue;
	private int colorLightGrey;
	private int colorForestGreen;
	private int colorGray;
	private int colorOrange;

	// Última posição da lista cujo campo de quantidade recebeu foco
    private int lastFocussedPosition = -1;
    // Handler para dar o tempo de focar corretamente no item da lista
    private Handler handler = new Handler();

    // Gatilho para esperar o foco em algum item e desativar o clicar vários itens
    private boolean WaitFocus = false;

	/**
	 * Keeps the given references as they are, so edits made by the rows land in the caller's own
	 * quantity and favorite lists.
	 */
	public ProdutoAdapterListView(Context context, List<PRODUTO> itens,
			ArrayList<PRODUTO_QTDE_VENDA> lstQtdeVenda,
			boolean ExibirLancamentoRapido, ArrayList<PRODUTO_FAVORITO> lstProdFavorito,
			boolean ExibirSelecaoFavorito, String ClienteUF, boolean CliAtacado,
			ActivityEMC activityEMC) {

		this.activity = activityEMC;
		this.context = context;

		colorBlack = this.context.getResources().getColor(R.color.Black);
		colorRed = this.context.getResources().getColor(R.color.Red);
		colorWhite = this.context.getResources().getColor(R.color.White);
		colorBrown = this.context.getResources().getColor(R.color.Brown);
		colorDarkViolet = this.context.getResources().getColor(R.color.DarkViolet);
		colorBlue = this.context.getResources().getColor(R.color.Blue);

		colorLightGrey = this.context.getResources().getColor(R.color.LightGrey);

		colorForestGreen = context.getResources().getColor(R.color.ForestGreen);
		colorGray = context.getResources().getColor(R.color.Gray);

		colorOrange = context.getResources().getColor(R.color.Orange);

		// Both thresholds are read only here, so a configuration change shows only in an adapter
		// built afterwards.
		this.ValorIdeal = new Configuracao_BLL(context).BuscarValorIdealLucratividade();	
		this.ValorReduzido = new Configuracao_BLL(context).BuscarValorReduzidoLucratividade();

		this.itens = itens;
		this.lstQtdeVenda = lstQtdeVenda;
		this.ExibirLancamentoRapido = ExibirLancamentoRapido;
		this.lstProdFavorito = lstProdFavorito;
		this.ExibirSelecaoFavorito = ExibirSelecaoFavorito;
		this.ClienteUF = ClienteUF;
		this.CliAtacado = CliAtacado;
		mInflater = LayoutInflater.from(context);
	}

	/**
	 * Returns the same list passed to the constructor, carrying the quantities the rows have
	 * created or edited.
	 */
	public ArrayList<PRODUTO_QTDE_VENDA> getLstQtdeVenda1() {
		return this.lstQtdeVenda;
	}
	public ArrayList<PRODUTO_FAVORITO> getLstProdFavorito() {
		return this.lstProdFavorito;
	}
	@Override
	public int getCount() {
		return itens.size();
	}

	@Override
	public PRODUTO getItem(int position) {
		return itens.get(position);
	}
	
	/**
	 * Linear search returning the first favorite whose CODIGO_EXIBICAO equals the given code, or
	 * null when there is none or the list is null.
	 */
	public PRODUTO_FAVORITO getItemProdFavCodExibicao(String CODIGO_EXIBICAO) {
		if (this.lstProdFavorito != null) {
			for (PRODUTO_FAVORITO item : this.lstProdFavorito) {
				if (item.getCODIGO_EXIBICAO().equals(CODIGO_EXIBICAO)) {
					return item;
				}
			}
		}
		return null;
	}
	/**
	 * Linear search returning the first quantity entry whose CODIGO_EXIBICAO equals the given
	 * code, or null when there is none or the list is null.
	 */
	public PRODUTO_QTDE_VENDA getItemQtdVendaCodExibicao(String CODIGO_EXIBICAO) {
		if (this.lstQtdeVenda != null) {
			for (PRODUTO_QTDE_VENDA item : this.lstQtdeVenda) {
				if (item.getCODIGO_EXIBICAO().equals(CODIGO_EXIBICAO)) {
					return item;
				}
			}
		}
		return null;
	}

	@Override
	public long getItemId(int position) {
		// The row id is just the position.
		return position;
	}

	/**
	 * Reuses convertView when given. Inflation, holder setup and listeners run only for a new
	 * view; the binding part below runs on every call and resets each color and visibility it may
	 * change, since a recycled row still carries the previous product's state.
	 */
	@Override
	public View getView(final int positionItem, View convertView, ViewGroup parent) {
		ItemProdutoAdapter viewItemProduto;
		// Caso seja a primeira criação da view
		if (convertView == null) {
			// Pega o layout para montar cada item da lista
			convertView = mInflater.inflate(R.layout.list_item_produto, parent,
					false);

			viewItemProduto = new ItemProdutoAdapter();
			viewItemProduto.lblItemProdNome = (TextView) convertView
					.findViewById(R.id.lblItemProdNome);
			viewItemProduto.lblItemProdPreco = (TextView) convertView
					.findViewById(R.id.lblItemProdPreco);
			viewItemProduto.lblItemProdQtde = (TextView) convertView
					.findViewById(R.id.lblItemProdQtde);

			viewItemProduto.lblItemProdUnidade = (TextView) convertView
					.findViewById(R.id.lblItemProdUnidade);
			viewItemProduto.lblItemProdFabrica = (TextView) convertView
					.findViewById(R.id.lblItemProdFabrica);

			viewItemProduto.lblItemProdCodigo1 = (TextView) convertView
					.findViewById(R.id.lblItemProdCodigo);
			viewItemProduto.lblItemProdCodigoExibicao = (TextView) convertView
					.findViewById(R.id.lblItemProdCodigoExibicao);
			viewItemProduto.lblItemProdCodigoFracao = (TextView) convertView
					.findViewById(R.id.lblItemProdCodigoFracao);
			// Captured before any recoloring, so the profitability block can restore the layout's
			// own color on a recycled row.
			viewItemProduto.corPadraoCodigoExibicao = viewItemProduto.lblItemProdCodigoExibicao.getCurrentTextColor();

			viewItemProduto.linearItemProdInformarQtde = (LinearLayout) convertView
					.findViewById(R.id.linearItemProdInformarQtde);
			viewItemProduto.txtItemProdQtdeVendaPedido = (EditText) convertView
					.findViewById(R.id.txtItemProdQtdeVendaPedido);
			viewItemProduto.imgItemProdRemoverQtd = (ImageView) convertView
					.findViewById(R.id.imgItemProdRemoverQtd);
			viewItemProduto.imgItemProdAddQtd = (ImageView) convertView
					.findViewById(R.id.imgItemProdAddQtd);

			viewItemProduto.linearItemProdDefinirFavorito = (LinearLayout) convertView
					.findViewById(R.id.linearItemProdDefinirFavorito);
			viewItemProduto.chkItemProdDefinirFavorito = (CheckBox) convertView
					.findViewById(R.id.chkItemProdDefinirFavorito);

			viewItemProduto.lnItemProdLinhaImpostoPrevisto = (LinearLayout) convertView
					.findViewById(R.id.lnItemProdLinhaImpostoPrevisto);
			viewItemProduto.lblItemProdImpostoPrevisto = (TextView) convertView
					.findViewById(R.id.lblItemProdImpostoPrevisto);
			viewItemProduto.lblItemProdImpostoPrevistoTotalProd = (TextView) convertView
					.findViewById(R.id.lblItemProdImpostoPrevistoTotalProd);

			// Set here and again on every bind; the listeners below read this field rather than
			// the positionItem argument, which would be stale once the view is recycled for
			// another position.
			viewItemProduto.positionItem = positionItem;

            // The filter is installed once per inflated view, so recycled rows keep it.
            viewItemProduto.txtItemProdQtdeVendaPedido.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(8,3)});
			
			// Each text change, typed or from setText, syncs the entry for the code shown in the
			// row. A missing entry is created with zero quantities, a value of zero or more is
			// stored, a negative value leaves the entry unchanged, and text that does not parse,
			// including an empty field, zeroes it.
			viewItemProduto.txtItemProdQtdeVendaPedido.addTextChangedListener(new TextWatcher() {
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count,
						int after) {
				}
				@Override
				public void onTextChanged(CharSequence s, int start, int before,
						int count) {
				}
				@Override
				public void afterTextChanged(final Editable s) {
					// The row is identified by its code label, which getView refreshes on every
					// bind, so the entry follows the product now shown rather than the one the
					// view was created for.
					String CODIGO_EXIBICAO = viewItemProduto.lblItemProdCodigoExibicao.getText().toString();
					
					PRODUTO_QTDE_VENDA objQtdVenda = getItemQtdVendaCodExibicao(CODIGO_EXIBICAO);
					PRODUTO item = getItem(viewItemProduto.positionItem);
					if (objQtdVenda == null) {
						objQtdVenda = new PRODUTO_QTDE_VENDA();
						objQtdVenda.setCODIGO(item.getCODIGO());
						
						objQtdVenda.setCODIGO_FRACAO1(item.getCODIGO_FRACAO());
						objQtdVenda.setCOD_EMBALAGEM1(item.getCOD_EMBALAGEM1());
						objQtdVenda.setQTD_EMBALAGEM(item.getQTD_EMBALAGEM());
						
						objQtdVenda.setCODIGO_EXIBICAO(item.getCODIGO_EXIBICAO());
						
						objQtdVenda.setQTD_VENDA_PRODUTO_REAL1(BigDecimal.ZERO);
						objQtdVenda.setQTD_VENDA_PRODUTO_EMBALAGEM(BigDecimal.ZERO);
						
						// With a null list the new entry is still updated below but kept nowhere.
						if (lstQtdeVenda != null) {
							lstQtdeVenda.add(objQtdVenda);
						}
					}
					
					if (objQtdVenda != null) {
						// Verifica se tem valor superior a zero
						try {
							// Text is read in the Brazilian format: dots are dropped as thousands
							// separators and the comma becomes the decimal point, so "1.234,5"
							// parses as 1234.5.
							BigDecimal QTD_VENDA_PRODUTO_EMBALAGEM = new BigDecimal(viewItemProduto.txtItemProdQtdeVendaPedido.getText().toString().replace(".", "").replace(",", "."));
							if (QTD_VENDA_PRODUTO_EMBALAGEM.compareTo(BigDecimal.ZERO) >= 0) {
								objQtdVenda.setQTD_VENDA_PRODUTO_EMBALAGEM(QTD_VENDA_PRODUTO_EMBALAGEM);
								// Real quantity is the package count times the units per package,
								// the latter cut to an int by intValue; 2.5 packages of 12 give
								// 30.0, and a QTD_EMBALAGEM of 2.5 counts as 2.
								objQtdVenda.setQTD_VENDA_PRODUTO_REAL1(QTD_VENDA_PRODUTO_EMBALAGEM.multiply(new BigDecimal(objQtdVenda.getQTD_EMBALAGEM().intValue())));
							}
						}catch (Exception e) {
							objQtdVenda.setQTD_VENDA_PRODUTO_EMBALAGEM(BigDecimal.ZERO);
							objQtdVenda.setQTD_VENDA_PRODUTO_REAL1(BigDecimal.ZERO);
						}
					}
				}
			});		
			
			// Ação para remover quantidade
			viewItemProduto.imgItemProdRemoverQtd.setOnClickListener(new View.OnClickListener() {
				
				// Minus button: steps the typed quantity down by MULTIPLO_SAIDA, or by 1 when the
				// multiple is null or zero, and never below zero; 5 with multiple 3 becomes 2, and
				// 2 then becomes 0. A zero or unparsable quantity stays at zero.
				@Override
				public void onClick(View v) {
					// Capturo o código de exibição para pegar o objeto na lista
					String CODIGO_EXIBICAO = viewItemProduto.lblItemProdCodigoExibicao.getText().toString();
					PRODUTO_QTDE_VENDA objQtdVenda = getItemQtdVendaCodExibicao(CODIGO_EXIBICAO);
					PRODUTO item = getItem(viewItemProduto.positionItem);
					if (objQtdVenda == null) {
						// Creates the entry on first use, built the same way as in the text
						// watcher.
						objQtdVenda = new PRODUTO_QTDE_VENDA();
						objQtdVenda.setCODIGO(item.getCODIGO());
						
						objQtdVenda.setCODIGO_FRACAO1(item.getCODIGO_FRACAO());
						objQtdVenda.setCOD_EMBALAGEM1(item.getCOD_EMBALAGEM1());
						objQtdVenda.setQTD_EMBALAGEM(item.getQTD_EMBALAGEM());
						
						objQtdVenda.setCODIGO_EXIBICAO(item.getCODIGO_EXIBICAO());
						
						objQtdVenda.setQTD_VENDA_PRODUTO_REAL1(BigDecimal.ZERO);
						objQtdVenda.setQTD_VENDA_PRODUTO_EMBALAGEM(BigDecimal.ZERO);
						
						lstQtdeVenda.add(objQtdVenda);
					}
					if (objQtdVenda != null) {
						// Pego a quantidade da tela para fazer os calculos
						BigDecimal QTD_VENDA_PRODUTO_EMBALAGEM = BigDecimal.ZERO;
						try {
							QTD_VENDA_PRODUTO_EMBALAGEM = new BigDecimal(viewItemProduto.txtItemProdQtdeVendaPedido.getText().toString().replace(".", "").replace(",", "."));
						}catch (Exception e) {
						}
						
						if (QTD_VENDA_PRODUTO_EMBALAGEM.compareTo(BigDecimal.ZERO) > 0) {
							// Ação para remover qtde
							if (item.getMULTIPLO_SAIDA() != null && item.getMULTIPLO_SAIDA().compareTo(BigDecimal.ZERO) != 0) {
								QTD_VENDA_PRODUTO_EMBALAGEM = QTD_VENDA_PRODUTO_EMBALAGEM.subtract(item.getMULTIPLO_SAIDA());
							}else {
								QTD_VENDA_PRODUTO_EMBALAGEM = QTD_VENDA_PRODUTO_EMBALAGEM.subtract(BigDecimal.ONE);
							}
							if (QTD_VENDA_PRODUTO_EMBALAGEM.compareTo(BigDecimal.ZERO) < 0) {
								QTD_VENDA_PRODUTO_EMBALAGEM = BigDecimal.ZERO;
							}
						}
						int index = lstQtdeVenda.indexOf(objQtdVenda);
						
						objQtdVenda.setQTD_VENDA_PRODUTO_EMBALAGEM(QTD_VENDA_PRODUTO_EMBALAGEM);
						objQtdVenda.setQTD_VENDA_PRODUTO_REAL1(QTD_VENDA_PRODUTO_EMBALAGEM.multiply(new BigDecimal(objQtdVenda.getQTD_EMBALAGEM().intValue())));
						
						lstQtdeVenda.set(index, objQtdVenda);
						
						// setText fires the TextWatcher above, which parses this formatted text
						// back into the same entry.
						viewItemProduto.txtItemProdQtdeVendaPedido.setText(UtilEMC.FormatarNumero(QTD_VENDA_PRODUTO_EMBALAGEM, 3, false, true));
						
						// Grey marks a zero quantity and black a positive one, the same rule
						// getView applies when binding.
						if (QTD_VENDA_PRODUTO_EMBALAGEM.compareTo(BigDecimal.ZERO) > 0) {
							viewItemProduto.txtItemProdQtdeVendaPedido.setTextColor(colorBlack);
						}else {
							viewItemProduto.txtItemProdQtdeVendaPedido.setTextColor(colorGray);
						}
						
					}
				}
			});
			// Ação para adicionar quantidade
			viewItemProduto.imgItemProdAddQtd.setOnClickListener(new View.OnClickListener() {
				// Plus button: starts from the typed quantity, or from zero when the text does not
				// parse, and adds MULTIPLO_SAIDA or 1; an empty field with multiple 6 gives 6,
				// then 12 on the next press.
				@Override
				public void onClick(View v) {
					// Capturo o código de exibição para pegar o objeto na lista
					String CODIGO_EXIBICAO = viewItemProduto.lblItemProdCodigoExibicao.getText().toString();
					PRODUTO_QTDE_VENDA objQtdVenda = getItemQtdVendaCodExibicao(CODIGO_EXIBICAO);
					PRODUTO item = getItem(viewItemProduto.positionItem);
					if (objQtdVenda == null) {
						objQtdVenda = new PRODUTO_QTDE_VENDA();
						objQtdVenda.setCODIGO(item.getCODIGO());
						
						objQtdVenda.setCODIGO_FRACAO1(item.getCODIGO_FRACAO());
						objQtdVenda.setCOD_EMBALAGEM1(item.getCOD_EMBALAGEM1());
						objQtdVenda.setQTD_EMBALAGEM(item.getQTD_EMBALAGEM());
						
						objQtdVenda.setCODIGO_EXIBICAO(item.getCODIGO_EXIBICAO());
						
						objQtdVenda.setQTD_VENDA_PRODUTO_REAL1(BigDecimal.ZERO);
						objQtdVenda.setQTD_VENDA_PRODUTO_EMBALAGEM(BigDecimal.ZERO);
						
						lstQtdeVenda.add(objQtdVenda);
					}
					// Pego a quantidade da tela para fazer os calculos
					BigDecimal QTD_VENDA_PRODUTO_EMBALAGEM = BigDecimal.ZERO;
					try {
						QTD_VENDA_PRODUTO_EMBALAGEM = new BigDecimal(viewItemProduto.txtItemProdQtdeVendaPedido.getText().toString().replace(".", "").replace(",", "."));	
					}catch (Exception e) {
					}
					
					// Ação para adicionar qtde
					if (item.getMULTIPLO_SAIDA() != null && item.getMULTIPLO_SAIDA().compareTo(BigDecimal.ZERO) != 0) {
						QTD_VENDA_PRODUTO_EMBALAGEM = QTD_VENDA_PRODUTO_EMBALAGEM.add(item.getMULTIPLO_SAIDA());
					}else {
						QTD_VENDA_PRODUTO_EMBALAGEM = QTD_VENDA_PRODUTO_EMBALAGEM.add(BigDecimal.ONE);
					}
					// Clamps a result below zero, which a negative multiple or a negative starting
					// value would produce.
					if (QTD_VENDA_PRODUTO_EMBALAGEM.compareTo(BigDecimal.ZERO) < 0) {
						QTD_VENDA_PRODUTO_EMBALAGEM = BigDecimal.ZERO;
					}
					
					int index = lstQtdeVenda.indexOf(objQtdVenda);
					
					objQtdVenda.setQTD_VENDA_PRODUTO_EMBALAGEM(QTD_VENDA_PRODUTO_EMBALAGEM);	
					objQtdVenda.setQTD_VENDA_PRODUTO_REAL1(QTD_VENDA_PRODUTO_EMBALAGEM.multiply(new BigDecimal(objQtdVenda.getQTD_EMBALAGEM().intValue())));
					lstQtdeVenda.set(index, objQtdVenda);
					
					// As with the minus button, this setText passes through the TextWatcher, which
					// stores the value again.
					viewItemProduto.txtItemProdQtdeVendaPedido.setText(UtilEMC.FormatarNumero(QTD_VENDA_PRODUTO_EMBALAGEM, 3, false, true));
					
					if (QTD_VENDA_PRODUTO_EMBALAGEM.compareTo(BigDecimal.ZERO) > 0) {
						viewItemProduto.txtItemProdQtdeVendaPedido.setTextColor(colorBlack);
					}else {
						viewItemProduto.txtItemProdQtdeVendaPedido.setTextColor(colorGray);
					}
				}
			});
			
			// Ação para definir item como favorito
			viewItemProduto.chkItemProdDefinirFavorito.setOnClickListener(new View.OnClickListener() {
				// Checked appends a new favorite built from the row's product, with PRECOVENDA as
				// the reference table price; unchecked removes the favorite found by the displayed
				// code, and ArrayList.remove(null) leaves the list unchanged when none is found.
				@Override
				public void onClick(View v) {
				    // Captura item selecionado
					View parentRow = (View) v.getParent();
					CheckBox checkBox = (CheckBox) parentRow.findViewById(R.id.chkItemProdDefinirFavorito);
					TextView lblCOD_EXIB = (TextView) parentRow.findViewById(R.id.lblItemProdCodigoExibicao);
					
					// Procura item favorito para saber se quero desmarcar ou marcar
					String CODIGO_EXIBICAO = viewItemProduto.lblItemProdCodigoExibicao.getText().toString();
					// Looked up before the branch; only the uncheck path uses it.
					PRODUTO_FAVORITO item = getItemProdFavCodExibicao(CODIGO_EXIBICAO);
					if (checkBox.isChecked()) {
						PRODUTO_FAVORITO objProdFav = new PRODUTO_FAVORITO();
						
						PRODUTO item_produtoFrc = getItem(viewItemProduto.positionItem);	
						
						objProdFav.setCODIGO(item_produtoFrc.getCODIGO());
						objProdFav.setCODIGO_EXIBICAO(item_produtoFrc.getCODIGO_EXIBICAO());
						objProdFav.setCODIGO_FRACAO(item_produtoFrc.getCODIGO_FRACAO());
						objProdFav.setVALOR_VENDA_TABELA_REFER(item_produtoFrc.getPRECOVENDA());
						
						lstProdFavorito.add(objProdFav);
					}else {
						lstProdFavorito.remove(item);
					}
				}
			});
			// The holder is kept in the view's tag, so a recycled row gets its widgets and
			// listeners back without new lookups.
			convertView.setTag(viewItemProduto);
		} else {
			viewItemProduto = (ItemProdutoAdapter) convertView.getTag();
		}
		// A null list switches its feature off on the adapter field itself, so it stays off for
		// every later row.
		if (lstQtdeVenda == null) {
			ExibirLancamentoRapido = false;
		}
		if (lstProdFavorito == null) {
			ExibirSelecaoFavorito = false;
		}
		
		// Mostra os componentes de adição na tela.
		viewItemProduto.linearItemProdInformarQtde.setVisibility(ExibirLancamentoRapido ? View.VISIBLE : View.GONE);
		viewItemProduto.linearItemProdDefinirFavorito.setVisibility(ExibirSelecaoFavorito ? View.VISIBLE : View.GONE);
		
		PRODUTO item = getItem(positionItem);
		viewItemProduto.lblItemProdNome.setText(item.getDESCRICAO());

        // The list price shows PRECOVENDA_MARKUP with 2 decimals and the stock with 3; the tax
        // forecast below is based on PRECOVENDA instead.
        String textoPreco = "R$ " + UtilEMC.FormatarNumero(item.getPRECOVENDA_MARKUP(), 2);
        String textoQuantidade = "QTD " + UtilEMC.FormatarNumero(item.getESTOQUE_DISPONIVEL(), 3);

		viewItemProduto.lblItemProdPreco.setText(textoPreco);
		viewItemProduto.lblItemProdQtde.setText(textoQuantidade);
		
		
		// A multiple above 1 is shown next to UNIDADE, e.g. a multiple of 6 appears as the unit
		// followed by the formatted 6 in parentheses; a null multiple, 1 or any value up to 1
		// falls back to UNIDADE_EXIBICAO.
		if (item.getMULTIPLO_SAIDA() != null && item.getMULTIPLO_SAIDA().compareTo(BigDecimal.ONE) > 0) {
        String textoMultiplicidade = item.getUNIDADE() + " (" + UtilEMC.FormatarNumero(item.getMULTIPLO_SAIDA(), 3, false, true) + ")";
        
        viewItemProduto.lblItemProdUnidade.setText(textoMultiplicidade);
		}else {
		    viewItemProduto.lblItemProdUnidade.setText(item.getUNIDADE_EXIBICAO());
		}
		
		viewItemProduto.lblItemProdFabrica.setText("Fab: " + item.getFABRICA());

		viewItemProduto.lblItemProdCodigo1.setText(item.getCODIGO());
		viewItemProduto.lblItemProdCodigoExibicao.setText(item.getCODIGO_EXIBICAO());
		viewItemProduto.lblItemProdCodigoFracao.setText(item.getCODIGO_FRACAO());

		// Points the holder at the product now bound, so listeners created for an earlier position
		// act on this one.
		viewItemProduto.positionItem = positionItem;
		
		
		// Preenche qtde ou favorito
		PRODUTO_QTDE_VENDA qtdItem = getItemQtdVendaCodExibicao(item.getCODIGO_EXIBICAO());
		// Available stock of zero or less is painted red.
		if (item.getESTOQUE_DISPONIVEL().compareTo(BigDecimal.ZERO) > 0) {
			viewItemProduto.lblItemProdQtde.setTextColor(colorBlack);
		}else {
			viewItemProduto.lblItemProdQtde.setTextColor(colorRed);
		}
		// Grey by default so a recycled row does not keep black from another product; it turns
		// black only when the saved package quantity is positive.
		viewItemProduto.txtItemProdQtdeVendaPedido.setTextColor(colorGray);
		if (qtdItem != null) {

		    String textoQuantidadeExibicao = UtilEMC.FormatarNumero(qtdItem.getQTD_VENDA_PRODUTO_EMBALAGEM(), 3, false, true);

			viewItemProduto.txtItemProdQtdeVendaPedido.setText(textoQuantidadeExibicao);

			if (qtdItem.getQTD_VENDA_PRODUTO_EMBALAGEM().compareTo(BigDecimal.ZERO) > 0) {
				viewItemProduto.txtItemProdQtdeVendaPedido.setTextColor(colorBlack);
			}
		}else {
			// Like the setText above, this fires the TextWatcher, which already sees the new code
			// and position, so a product without an entry gets a zero entry appended when
			// lstQtdeVenda is not null.
			viewItemProduto.txtItemProdQtdeVendaPedido.setText("0");
		}
		// The check state is refreshed only while the checkbox is shown; when hidden, a recycled
		// row keeps its old state out of sight.
		if (ExibirSelecaoFavorito) {
			PRODUTO_FAVORITO prodFav = getItemProdFavCodExibicao(item.getCODIGO_EXIBICAO());
			if (prodFav != null) {
				viewItemProduto.chkItemProdDefinirFavorito.setChecked(true);
			}else {
				viewItemProduto.chkItemProdDefinirFavorito.setChecked(false);
			}
		}

		
		// Pego o item imposto e mostra o preço de venda + o imposto.
		viewItemProduto.lnItemProdLinhaImpostoPrevisto.setVisibility(View.GONE);
		if (ClienteUF != null && !ClienteUF.equals("")) {
			try {
				// Busca o item referente ao preço base e o tributo do item
				IMPOSTO_PRODUTO itemImpostoProduto = new CalculoImposto_BLL(context).RetornaImpostoProduto(item.getCODIGO(), item.getPRECOVENDA(), BigDecimal.ONE, ClienteUF, CliAtacado);
				
				// Tratar título de texto para telas pequenas mostrar certinho
				String texto = "Previsão | Imposto: R$ ";
				if (this.activity.getScreenSizeInches() <= 6) {
					texto = "Previsão | Imp.: R$ ";
				}

				// Shown only for a positive tax; a price of 10.00 with tax 1.80 shows the tax 1.80
				// and the total 11.80. Any exception in the lookup leaves the line hidden.
				if (itemImpostoProduto != null && itemImpostoProduto.getVALOR_IMPOSTO_TOTAL1().compareTo(BigDecimal.ZERO) > 0) {
					texto += UtilEMC.FormatarNumero(itemImpostoProduto.getVALOR_IMPOSTO_TOTAL1(), 2);
					viewItemProduto.lblItemProdImpostoPrevisto.setText(texto);
					viewItemProduto.lblItemProdImpostoPrevistoTotalProd.setText("Total: R$ " + UtilEMC.FormatarNumero(item.getPRECOVENDA().add(itemImpostoProduto.getVALOR_IMPOSTO_TOTAL1()), 2));
					viewItemProduto.lnItemProdLinhaImpostoPrevisto.setVisibility(View.VISIBLE);
				}					
			}catch (Exception e) {
			}
		}		
		
		// Define qual cor será exibida para cada item da lista de acordo com o seu tipo
		viewItemProduto.lblItemProdNome.setTextColor(colorBlack);
		convertView.setBackgroundColor(colorWhite);
		// Exibe o nome marrom para produto composto
		if (item.getPRODUTO_COMPOSTO().equals("S")) {
			viewItemProduto.lblItemProdNome.setTextColor(colorBrown);
		}
		// Exibe o nome violeta para produto novo
		if (item.getPRODUTO_NOVO().equals("S")) {
			viewItemProduto.lblItemProdNome.setTextColor(colorDarkViolet);
		}
		// Exibe nome azul para produto em promoção.
		if (item.getPROMOCAO() == 1) {
			viewItemProduto.lblItemProdNome.setTextColor(colorBlue);
		}
		// Altera a cor da Linha de acordo com a seleção feita na listview
		if (activity.CodigoItemSelecionado != null && !activity.CodigoItemSelecionado.equals("") &&
				item.getCODIGO_EXIBICAO().equals(activity.CodigoItemSelecionado)) {
			// Highlights the row whose code matches the activity's selection, which the row click
			// below records.
			convertView.setBackgroundColor(colorLightGrey);
		}
		
		// Restores the layout's color first. With ideal 30 and reduced 15, a profitability of 31
		// is green, 10 is red, and 15, 20 or 30 are orange, since equality with either bound falls
		// through to orange.
		viewItemProduto.lblItemProdCodigoExibicao.setTextColor(viewItemProduto.corPadraoCodigoExibicao);
		if (item.getPRECOCUSTO() != null && ValorIdeal != null && ValorReduzido != null) {
			BigDecimal LucratividadeItem = new Lucratividade_BLL(this.context).ValorApuradoLucratividadeItemLucratividade1(item);
			if (LucratividadeItem.compareTo(ValorIdeal) > 0) {
				viewItemProduto.lblItemProdCodigoExibicao.setTextColor(colorForestGreen);
			}else if (LucratividadeItem.compareTo(ValorReduzido) < 0) {
				viewItemProduto.lblItemProdCodigoExibicao.setTextColor(colorRed);
			}else {
				viewItemProduto.lblItemProdCodigoExibicao.setTextColor(colorOrange);
			}			
		}
		
      // Replaced on every bind. Losing focus validates the quantity against MULTIPLO_SAIDA; after
      // that, unless a focus request is pending, gaining focus schedules a delayed refocus with
      // select-all and losing it clears lastFocussedPosition.
      viewItemProduto.txtItemProdQtdeVendaPedido.setOnFocusChangeListener(new View.OnFocusChangeListener() {
          @Override
          public void onFocusChange(final View v, boolean hasFocus) {

          if (!hasFocus) {

          PRODUTO itemProd = getItem(viewItemProduto.positionItem);
          BigDecimal QTD_VENDA_PRODUTO_EMBALAGEM = BigDecimal.ZERO;

          try {

          QTD_VENDA_PRODUTO_EMBALAGEM = new BigDecimal(viewItemProduto.txtItemProdQtdeVendaPedido.getText().toString().replace(".", "").replace(",", "."));
          } catch (Exception e) {

          // Unparsable text is shown as "0" and validated as zero, which any multiple accepts.
          viewItemProduto.txtItemProdQtdeVendaPedido.setText("0");
          }
          if (itemProd.getMULTIPLO_SAIDA() != null && itemProd.getMULTIPLO_SAIDA().compareTo(BigDecimal.ZERO) != 0) {

          // Decimal remainder truncated to 3 decimals. Quantity 7 with multiple 3 leaves 1 and is
          // rejected, 6 leaves 0 and passes, and 1.5 with multiple 0.5 also passes.
          float ModuloMultiplo = UtilCalculos.TruncarDecimais(QTD_VENDA_PRODUTO_EMBALAGEM.remainder(itemProd.getMULTIPLO_SAIDA()).floatValue(), 3);

          // A rejected quantity is zeroed in the entry and in the field, the field is focused
          // again after 500 ms so the user can retype, and the alert shows the required multiple.
          if (ModuloMultiplo != 0) {

          PRODUTO_QTDE_VENDA objQtdVenda = getItemQtdVendaCodExibicao(itemProd.getCODIGO_EXIBICAO());
          objQtdVenda.setQTD_VENDA_PRODUTO_REAL1(BigDecimal.ZERO);
          objQtdVenda.setQTD_VENDA_PRODUTO_EMBALAGEM(BigDecimal.ZERO);

          viewItemProduto.txtItemProdQtdeVendaPedido.setText("0");

          // Executar Focus com Delay, para aguardar exibição da tela.
          handler.postDelayed(new Runnable() {
              @Override
              public void run() {
                  viewItemProduto.txtItemProdQtdeVendaPedido.setFocusableInTouchMode(true);
                  viewItemProduto.txtItemProdQtdeVendaPedido.requestFocus();
                  viewItemProduto.txtItemProdQtdeVendaPedido.selectAll();
              }
          }, 500);

          activity.MensagemAlerta("O produto " + itemProd.getDESCRICAO() + " possui múltiplo de saída.\n" +
          "A quantidade vendida não é válida!\n\n Múltiplo de saída: " +
          UtilEMC.FormatarNumero(itemProd.getMULTIPLO_SAIDA(), 3, true, true));
          }
          }
          }


          // While WaitFocus is set, focus events skip this block, including the reset on focus
          // loss, until the runnable posted below takes its branch.
          if (!WaitFocus) {
          if (hasFocus) {
          // Executar Focus com Delay, para aguardar exibição da tela.
          handler.postDelayed(new Runnable() {
              @Override
              public void run() {
                  // Executa alteraçao de foco apenas se o foco acabou.
                  if ((lastFocussedPosition == -1) || (lastFocussedPosition == viewItemProduto.positionItem)) {
                      lastFocussedPosition = viewItemProduto.positionItem;
                      viewItemProduto.txtItemProdQtdeVendaPedido.requestFocus();
                      viewItemProduto.txtItemProdQtdeVendaPedido.selectAll();
                      WaitFocus = false;
                  }
              }
          }, 300);

          // Aguarda o foco agendado antes de aceitar outro
          WaitFocus = true;

          } else {

          // Losing focus releases the claim so the next row can take it.
          lastFocussedPosition = -1;
          }
          }

          }
      });

      // Caso tenha alguma das opções ativas sobrescreve o click do item
		if (ExibirLancamentoRapido || ExibirSelecaoFavorito){
			// Ação para clicar no item da listview
			convertView.setOnClickListener(new View.OnClickListener() {

				// Stores the clicked row's code as the activity's selection, lets the activity
				// react, and paints this row grey at once; other rows change color only when they
				// are bound again. Installed only when quick entry or favorites are shown.
				@Override
				public void onClick(View v) {
					TextView lblCOD_EXIB = (TextView) v.findViewById(R.id.lblItemProdCodigoExibicao);
					activity.CodigoItemSelecionado = lblCOD_EXIB.getText().toString();

					activity.ItemListViewSelecionado();

					// Altera a cor da linha no Click
					v.setBackgroundColor(colorLightGrey);
				}
			});
		}		
		
		return convertView;
	}

	/**
	 * Widgets of one inflated row, plus the position it currently shows and the code label's
	 * original color; there is one instance per row view, kept in the view's tag.
	 */
	static class ItemProdutoAdapter {
		TextView lblItemProdNome;
		TextView lblItemProdPreco;
		TextView lblItemProdQtde;
		TextView lblItemProdUnidade;
		TextView lblItemProdFabrica;
		
		TextView lblItemProdCodigo1;
		TextView lblItemProdCodigoExibicao;
		TextView lblItemProdCodigoFracao;
				
		TextView lblItemProdImpostoPrevisto;
		TextView lblItemProdImpostoPrevistoTotalProd;
		
		LinearLayout linearItemProdInformarQtde;
		EditText txtItemProdQtdeVendaPedido;
		
		ImageView imgItemProdRemoverQtd;
		ImageView imgItemProdAddQtd;
		
		LinearLayout linearItemProdDefinirFavorito;
		CheckBox chkItemProdDefinirFavorito;
		
		LinearLayout lnItemProdLinhaImpostoPrevisto;
		
		/**
		 * Rewritten on every bind; the listeners read it to find the current product.
		 */
		int positionItem;
		/**
		 * The code label's color from the layout, read once at inflation and restored before each
		 * profitability coloring.
		 */
		int corPadraoCodigoExibicao;
	}
}
