/*
 * Shows an existing order, read by the number in the "NumeroPedido" extra, with its totals,
 * discount or surcharge, payment, service-order status and products, and lets the user choose
 * product quantities for an exchange or a return. onCreate reads the extras before
 * BuscarDadosPedido, because that method needs NumeroPedido and ExibirSaldoDebCredito and builds
 * the adapter that Confirmar later reads. Confirmar checks the chosen quantities and the
 * exchange/return choice, asks Pedido_BLL to generate the new order, opens the finalized screen
 * with the new number and closes this one with RESULT_OK.
 */
package br.com.zallario.emcforcavenda;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import br.com.zallario.emcforcavenda.Adapter.PedidoProdutosTrocaListView;
import br.com.zallario.emcforcavenda.Adapter.UtilEMC;
import br.com.zallario.emcforcavenda.BLL.PedidoProdutos_BLL;
import br.com.zallario.emcforcavenda.BLL.Pedido_BLL;
import br.com.zallario.emcforcavenda.ENT.PEDIDO;
import br.com.zallario.emcforcavenda.ENT.PEDIDO_PRODUTOS;
import br.com.zallario.emcforcavenda.ENT.PRODUTO_QTDE_TROCA;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class TelaDetalhesPedidoTrocaActivity extends ActivityEMC {

	//Parâmetros
	private String NumeroPedido;

	//Dados da tela
	private List<PEDIDO_PRODUTOS> lstProdutosPedido = new ArrayList<PEDIDO_PRODUTOS>();
	private ListView listView;
	/**
	 * Built in BuscarDadosPedido; Confirmar takes the chosen exchange quantities from it, so the
	 * screen must be loaded before the confirm menu item works.
	 */
	private PedidoProdutosTrocaListView adapterListView;

	//Variaveis auxiliares
	private boolean ExibirSaldoDebCredito = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_tela_detalhes_pedido_troca);

		//Recuperar os parâmetros passados
		Intent intent = getIntent();
		if (intent != null) {
			Bundle bundle = intent.getExtras();

			if (bundle != null)	{
				if (bundle.containsKey("NumeroPedido")) {
					NumeroPedido = bundle.getString("NumeroPedido");
				}

				if (bundle.containsKey("ExibirSaldoDebCredito")) {
					ExibirSaldoDebCredito = bundle.getBoolean("ExibirSaldoDebCredito");
				}
			}
		}

		// Must be found before BuscarDadosPedido runs, since that method sets its adapter.
		listView = (ListView) findViewById(R.id.lstDetItensPedido);

		//Obter registros do banco de dados
		BuscarDadosPedido();
	}

	private void Confirmar() {
		List<PRODUTO_QTDE_TROCA> lstQtdeTroca = adapterListView.getLstQtdeTroca();

		boolean qtdeItensValidas = true;

		// A single item with quantity zero or below invalidates the whole selection, and the loop
		// stops there: quantities 2 and 0 give the "quantidades de troca incorretas" message.
		for (PRODUTO_QTDE_TROCA pedidoQtdeTroca : lstQtdeTroca) {
			if (pedidoQtdeTroca.getQTD_TROCA_PRODUTO_EMBALAGEM().compareTo(BigDecimal.ZERO) <= 0) {
				qtdeItensValidas = false;
				break;
			}
		}

		// An empty list leaves qtdeItensValidas true because the loop never runs, so emptiness is
		// tested first and gets its own message.
		if (lstQtdeTroca.size() > 0) {
			if (qtdeItensValidas) {
				//Obter registros do RadioButton				
				RadioButton rbtDetPedTrocaTroca = (RadioButton)findViewById(R.id.rbDetPedTrocaTroca);
				RadioButton rbtDetPedTrocaDevolucao = (RadioButton)findViewById(R.id.rbDetPedTrocaDevolucao);

				// If neither option is checked, nothing is generated; if "Troca" is checked the
				// type is TROCA, otherwise DEVOLUCAO.
				if (rbtDetPedTrocaTroca.isChecked() || rbtDetPedTrocaDevolucao.isChecked()) {
					Pedido_BLL pedidoBll = new Pedido_BLL(getBaseContext());

					//Gerar pedido de trocar ou de devolução
					String NumeroPedidoTroca = pedidoBll.GerarPedidoTroca(NumeroPedido, lstQtdeTroca, rbtDetPedTrocaTroca.isChecked() ? PEDIDO.TipoPedido.TROCA : PEDIDO.TipoPedido.DEVOLUCAO);

					//Abrir a tela de confirmação de pedido finalizado
					Intent intent = new Intent(this, TelaDetalhesPedidoTrocaFinalizadaActivity.class);

					// The finalized screen receives the newly generated order number, not the
					// source order's number.
					intent.putExtra("NumeroPedido", NumeroPedidoTroca);

					startActivity(intent);

					// The result is set before the screen closes, so the caller sees RESULT_OK.
					setResult(RESULT_OK);
					FecharTelaAtual();
				} else {
					MensagemAlerta("Por favor, defina se será realizada uma troca ou uma devolução.");
				}
			} else {
				MensagemAlerta("Verifique se há itens com quantidades de troca incorretas.");
			}
		} else {
			MensagemAlerta("Nenhum item foi selecionado.");
		}
	}

	private void BuscarDadosPedido() {
		Pedido_BLL pedidoBll = new Pedido_BLL(getBaseContext());
		PEDIDO pedido = pedidoBll.BuscarItemPedido(NumeroPedido);
		
		//Obter componentes da tela
		TextView lblNumero = (TextView)findViewById(R.id.lblDetPedTrocaNumero);				
		TextView lblData = (TextView)findViewById(R.id.lblDetPedTrocaData);
		TextView lblNomeCliente = (TextView)findViewById(R.id.lblDetPedTrocaNomeCliente);
		TextView lblValorTotal = (TextView)findViewById(R.id.lblDetPedTrocaValorTotal);
		TextView lblProdValorTotal = (TextView)findViewById(R.id.lblDetPedTrocaProdValorTotal);
		TextView lblDescAcresTit = (TextView)findViewById(R.id.lblDetPedTrocaDescAcresValorTotalTit);
		TextView lblDescAcresVlor = (TextView)findViewById(R.id.lblDetPedTrocaDescAcresValorTotal);
		TextView lblFormaPagto = (TextView)findViewById(R.id.lblDetPedTrocaFormaPagto);
		TextView lblFormaPagtoEntrada = (TextView)findViewById(R.id.lblDetPedTrocaFormaPagtoEntrada);
		TextView lblObservacao = (TextView)findViewById(R.id.lblDetPedTrocaObservacao);
		TextView lblQtdeItens = (TextView)findViewById(R.id.lblDetPedTrocaQtdeItens);
		TextView lblSaldoDebCreditoTit = (TextView)findViewById(R.id.lblDetPedTrocaSaldoDebCreditoPedidoTit);
		TextView lblSaldoDebCredito = (TextView)findViewById(R.id.lblDetPedTrocaSaldoDebCreditoPedido);
		TextView lblStatusOS = (TextView)findViewById(R.id.lblDetPedTrocaStatusOS);

		//Validar se é desconto ou acréscimo
		String TipoValor = "R$ ";
		// Difference between the final total and the value before discount or surcharge: TOTAL 90
		// and VALOR_ANTERIOR_DESC_ACR 100 give -10, which is then shown as "-R$ " followed by 10
		// with two decimals.
		BigDecimal Valor = pedido.getTOTAL().subtract(pedido.getVALOR_ANTERIOR_DESC_ACR());

		//Validação de número negativo
		if (Valor.compareTo(BigDecimal.ZERO) == -1) {
			TipoValor = "-R$ ";
			Valor = Valor.multiply(new BigDecimal("-1"));
		}

		//Exibir os dados do pedido na tela		
		lblNumero.setText(pedido.getNUMERO());
		lblData.setText(UtilEMC.FormartarData(pedido.getDATA(), UtilEMC.FormatoData.Data_Hora_Min));
		lblNomeCliente.setText(pedido.getNOME_CLIENTE());
		lblProdValorTotal.setText("R$ " + UtilEMC.FormatarNumero(pedido.getVALOR_ANTERIOR_DESC_ACR(), 2));
		// Only "D" is labelled as a discount; any other code is shown as a surcharge.
		lblDescAcresTit.setText(pedido.getDESC_ACRES_PEDIDO() .equals("D") ? "Desconto" : "Acréscimo");
		lblDescAcresVlor.setText(TipoValor + UtilEMC.FormatarNumero(Valor, 2));
		lblValorTotal.setText("R$ " + UtilEMC.FormatarNumero(pedido.getTOTAL(), 2));
		lblFormaPagto.setText(pedido.getDESC_PAGTO());
		lblObservacao.setText(pedido.getOBSERVACAO());
		// Hidden by default and shown only when the down payment is greater than zero.
		lblFormaPagtoEntrada.setVisibility(View.GONE);

		//Validar se houve entrada, neste caso, preencher o campo
		if (pedido.getENTRADA().compareTo(BigDecimal.ZERO) > 0) {
			lblFormaPagtoEntrada.setVisibility(View.VISIBLE);
			lblFormaPagtoEntrada.setText("Entrada: R$ " + UtilEMC.FormatarNumero(pedido.getENTRADA(), 2));
		}

		//Status da OS
		lblStatusOS.setText(pedido.getSTATUS_OS_DESC());

		//Preenche a cor do status da OS
		if (pedido.getSTATUS_OS() == null || pedido.getSTATUS_OS().equals("") || pedido.getSTATUS_OS().equals("N")) {
			lblStatusOS.setTextColor(getBaseContext().getResources().getColor(R.color.CornflowerBlue));
		} else if (pedido.getSTATUS_OS().equals("P")) {
			lblStatusOS.setTextColor(getBaseContext().getResources().getColor(R.color.Orange));
		} else if (pedido.getSTATUS_OS().equals("C")) {
			lblStatusOS.setTextColor(getBaseContext().getResources().getColor(R.color.Red));
		} else if (pedido.getSTATUS_OS().equals("F")) {
			lblStatusOS.setTextColor(getBaseContext().getResources().getColor(R.color.ForestGreen));
		}

		//Validar a exibição/ocultação do saldo deb/cred do pedido
		if (ExibirSaldoDebCredito) {
			lblSaldoDebCreditoTit.setVisibility(View.VISIBLE);
			lblSaldoDebCredito.setVisibility(View.VISIBLE);
			lblSaldoDebCredito.setText("R$ " + UtilEMC.FormatarNumero(pedido.getVALOR_DEB_CRED_DESC_ACR(), 2));

			//Formatação do label para deb/crd com cores
			if (pedido.getVALOR_DEB_CRED_DESC_ACR().compareTo(BigDecimal.ZERO) > 0) {
				lblSaldoDebCredito.setTextColor(getBaseContext().getResources().getColor(R.color.Blue));
			} else if (pedido.getVALOR_DEB_CRED_DESC_ACR().compareTo(BigDecimal.ZERO) < 0) {
				lblSaldoDebCredito.setTextColor(getBaseContext().getResources().getColor(R.color.Red));
			} else {
				lblSaldoDebCredito.setTextColor(getBaseContext().getResources().getColor(R.color.Black));
			}
		} else {
			lblSaldoDebCreditoTit.setVisibility(View.GONE);
			lblSaldoDebCredito.setVisibility(View.GONE);
		}

		//Obter os produtos do pedido
		PedidoProdutos_BLL pedidoProdutoBll = new PedidoProdutos_BLL(getBaseContext());
		lstProdutosPedido = pedidoProdutoBll.BuscarTodosPedidoProdutos(NumeroPedido, null);

		//Validar se há produtos no pedido
		TextView lblNenhumRegistro= (TextView)findViewById(R.id.lblDetPedTrocaNenhumRegistro);		
		// 0 and 8 are the values of View.VISIBLE and View.GONE, so the "no records" message shows
		// only when the order has no products.
		int Visivel = 0;

		//Se houver algum produto no pedido então nao exibe a mesnagem
		if (lstProdutosPedido.size() > 0) {
			Visivel = 8;
		}

		lblNenhumRegistro.setVisibility(Visivel);

		//Popula o listView do pedido!
		adapterListView = new PedidoProdutosTrocaListView(this, lstProdutosPedido, this, ExibirSaldoDebCredito);

		//Mostrar a quantidade de itens
		BigDecimal QuantidadeItens = BigDecimal.ZERO;

		// Sums the package quantities of every product: 2 and 3.5 give 5.5.
		for (PEDIDO_PRODUTOS pedidoProduto : lstProdutosPedido) {
			QuantidadeItens = QuantidadeItens.add(pedidoProduto.getQUANTIDADE_EMBALAGEM()); 
		}

		lblQtdeItens.setText("Qtde Itens: " + UtilEMC.FormatarNumero(QuantidadeItens, 2, true, true));

		listView.setAdapter(adapterListView);

		//Cor de cache transparente
		listView.setCacheColorHint(0);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_tela_detalhes_pedido_troca, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		// Confirm runs the validation and generation; cancel finishes without setting a result.
		// Both then fall through to the superclass handler.
		if (id == R.id.item_menu_detalhes_pedido_troca_confirmar) {
			Confirmar();
		} else if (id == R.id.item_menu_detalhes_pedido_troca_cancelar) {
			//Fechar a tela atual (Detalhes do Pedido)
			finish();
		}

		return super.onOptionsItemSelected(item);
	}
}
