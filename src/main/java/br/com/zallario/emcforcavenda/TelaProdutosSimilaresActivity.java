/*
 * Screen that lists the products sharing a similarity code, lets the user type a quantity per
 * product, and returns the ones with a quantity above zero as order items. onCreate reads the
 * price table, markup, wholesale flag, similarity code and an optional already-chosen order item
 * from the intent, then shows that item and builds the similar list.
 * AplicarCondicoesItemSelecionado copies the chosen item's price, surcharge or discount onto the
 * rows, and CalcularDescAcrescimo recomputes each row's discount, unit price and total. The rows
 * in lstProdutosSimilares are the shared state behind the drawn views, and the confirm menu item
 * turns them into PEDIDO_PRODUTOS for the caller.
 */
package br.com.zallario.emcforcavenda;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.com.zallario.emcforcavenda.Adapter.UtilEMC;
import br.com.zallario.emcforcavenda.BLL.PedidoProdutos_BLL;
import br.com.zallario.emcforcavenda.BLL.Pedido_BLL;
import br.com.zallario.emcforcavenda.BLL.Produto_BLL;
import br.com.zallario.emcforcavenda.BLL.TabelaPrecos_BLL;
import br.com.zallario.emcforcavenda.EMC.DecimalDigitsInputFilter;
import br.com.zallario.emcforcavenda.ENT.PEDIDO_PRODUTOS;
import br.com.zallario.emcforcavenda.ENT.PRODUTO;
import br.com.zallario.emcforcavenda.ENT.PRODUTO_SIMILAR;
import br.com.zallario.emcforcavenda.ENT.TABELA_PRECO;
import br.com.zallario.emcforcavenda.PedidoGestaoDLL.CalculosPedidoGestao;
import br.com.zallario.emcforcavenda.PedidoGestaoDLL.RetornoCalDescItem;
import br.com.zallario.emcforcavenda.PedidoGestaoDLL.UtilCalculos;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

public class TelaProdutosSimilaresActivity extends ActivityEMC {
   /**
    * Backing data for the drawn rows, in the same order as the children of
    * linearProdSimilarListLinear; the row views are looked up by that position.
    */
   List<PRODUTO_SIMILAR> lstProdutosSimilares;
   /**
    * Point at the views of the row most recently inflated by CriarListView; each loop pass
    * overwrites them.
    */
   TextView lblItemProdSimilarCodigo,
           lblItemProdSimilarDescricao,
           lblItemProdSimilarValorItem,
           lblItemProdSimilarEstoque,
           lblItemProdSimilarDesconto,
           lblItemProdSimilarValorTotal;
   EditText txtItemProdSimilarQtde;
   /**
    * Order item the caller already chose; when null, the header area is hidden and no conditions
    * are copied onto the rows.
    */
   PEDIDO_PRODUTOS itemProdutoSelecionado;
   String CodigoSimilar;
   Context context;
   private boolean ExibirPrecoAtacado = false;
   /**
    * Stays 0 rather than null when the extra is missing, because getInt is given 0 as its default.
    */
   Integer CodTabelaPreco = null;
   BigDecimal PercMarkupVenda = null;
   PRODUTO_SIMILAR itemSimilar;
   TABELA_PRECO itemTabelaPreco = null;
   /**
    * Rebuilt on each confirm and sent back to the caller under "lstProdutoVenda".
    */
   ArrayList<PEDIDO_PRODUTOS> lstProdutosPedidoTemp = new ArrayList<PEDIDO_PRODUTOS>();
   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.activity_tela_produtos_similares);
      // Base context kept for inflating rows and for the decimal helpers called from listeners.
      context = this.getBaseContext();
      Intent i = getIntent();
      if (i != null) {
         Bundle extras = i.getExtras();
         ExibirPrecoAtacado = extras.getBoolean("ExibirPrecoAtacado");
         CodTabelaPreco = extras.getInt("CodTabelaPreco", 0);
         // The table record is loaded only for a positive code; without it the seller credit/debit
         // on confirm is forced to zero.
         if (CodTabelaPreco != null && CodTabelaPreco > 0) {
            itemTabelaPreco = new TabelaPrecos_BLL(this.getBaseContext()).BuscarTabelaPrecos(CodTabelaPreco);
         }
         if (extras.containsKey("PercMarkup")) {
            Float fltPercMarkupVenda = extras.getFloat("PercMarkup");
            // The markup arrives as a float and is turned into a BigDecimal with 3 decimals before
            // it is passed to the product lookups.
            PercMarkupVenda = UtilCalculos.ConvertValorToBigDecimal(fltPercMarkupVenda, 3);
         }
         CodigoSimilar = extras.getString("CodigoSimilar");
         if (extras.containsKey("ProdutoSelecionado")) {
            itemProdutoSelecionado = extras.getParcelable("ProdutoSelecionado");
         }
         //sem produto selecionado, ocultar a área de dados dele
         if (itemProdutoSelecionado == null) {
            TextView lblProdSimilarItemSelcionadoTit = (TextView) findViewById(R.id.lblProdSimilarItemSelcionadoTit);
            LinearLayout llProdSimilarItemSelcionadoDet = (LinearLayout) findViewById(R.id.llProdSimilarItemSelcionadoDet);
            LinearLayout llProdSimilarItemSelcionadoDadosLanc = (LinearLayout) findViewById(R.id.llProdSimilarItemSelcionadoDadosLanc);
            LinearLayout llProdSimilarItemSelcionadoDadosLancTit = (LinearLayout) findViewById(R.id.llProdSimilarItemSelcionadoDadosLancTit);
            CheckBox chkProdSimilarAplicarNegociacao = (CheckBox) findViewById(R.id.chkProdSimilarAplicarNegociacao);
            View vwProdSimilarSepardorSelecionadoSimilares = findViewById(R.id.vwProdSimilarSepardorSelecionadoSimilares);
            lblProdSimilarItemSelcionadoTit.setVisibility(View.GONE);
            llProdSimilarItemSelcionadoDet.setVisibility(View.GONE);
            llProdSimilarItemSelcionadoDadosLanc.setVisibility(View.GONE);
            llProdSimilarItemSelcionadoDadosLancTit.setVisibility(View.GONE);
            chkProdSimilarAplicarNegociacao.setVisibility(View.GONE);
            vwProdSimilarSepardorSelecionadoSimilares.setVisibility(View.GONE);
         }
      }
      // Listener wiring and the header fill come first; PopulaPesquisa must run after them because
      // it may check the checkbox and apply the chosen item's conditions to the freshly built
      // list.
      CarregarEventos();
      CarregaDadosProdutoSelecionado();
      PopulaPesquisa();
   }

   @Override
   public boolean onCreateOptionsMenu(Menu menu) {
      // Inflate the menu; this adds items to the action bar if it is present.
      getMenuInflater().inflate(R.menu.tela_produtos_similares, menu);
      return true;
   }

   @Override
   public boolean onOptionsItemSelected(MenuItem item) {
      int id = item.getItemId();
      // Confirm turns each similar row with a quantity above zero into an order item, reloading
      // the full product record for prices, packaging and tax data; rows left at zero or null are
      // skipped.
      if (id == R.id.item_menu_produto_similar_confirmar) {
         lstProdutosPedidoTemp = new ArrayList<PEDIDO_PRODUTOS>();
         Produto_BLL objProduto_BLL = new Produto_BLL(this.getBaseContext());
         PRODUTO produto = null;
         PEDIDO_PRODUTOS itemPedidoProduto = new PEDIDO_PRODUTOS();
         for(PRODUTO_SIMILAR item2 : lstProdutosSimilares) {
            if (item2.getQUANTIDADE() != null && item2.getQUANTIDADE().compareTo(BigDecimal.ZERO) > 0) {
               // Reloaded with the same table, wholesale flag and markup used to build the list,
               // so its markup price matches the row's table price.
               produto = objProduto_BLL.BuscarProduto(CodTabelaPreco, ExibirPrecoAtacado, item2.getCODIGO(), PercMarkupVenda);
               PEDIDO_PRODUTOS newItemPP = new PEDIDO_PRODUTOS();
               newItemPP.setPRODUTO(produto.getCODIGO());
               newItemPP.setCODIGO_EXIBICAO(produto.getCODIGO_EXIBICAO());
               newItemPP.setCOD_FRACIONADO(produto.getCODIGO_FRACAO());
               newItemPP.setQTD_FRACIONADO(produto.getQTD_FRACAO());
               newItemPP.setDESCRICAO_PRODUTO(produto.getDESCRICAO_PRODUTO_PRINC());
               newItemPP.setFLG_PROD_COMPOSTO(produto.getPRODUTO_COMPOSTO());
               newItemPP.setITEM_PROMOCAO((produto.getPROMOCAO() == 1) ? "S" : "N");
               newItemPP.setFLG_PROD_CONTROLA_LOTE(produto.getCONTROLA_LOTE());
               newItemPP.setMULTIPLO_SAIDA(produto.getMULTIPLO_SAIDA());

               newItemPP.setPRECO_TABELA_EMBALAGEM(produto.getPRECOVENDA());
               newItemPP.setPRECO_TABELA_MARKUP_EMBALAGEM(produto.getPRECOVENDA_MARKUP());
               newItemPP.setPRECO_VENDA_EMBALAGEM(item2.getVALOR_UNITARIO());

               // Unit prices are the package prices split by package quantity at 8 decimals, e.g.
               // 120.00 over 12 gives 10.00000000; a null or zero package quantity keeps the
               // package price as the unit price.
               if (produto.getQTD_EMBALAGEM() != null && produto.getQTD_EMBALAGEM() > 0) {
                  newItemPP.setPRECO_TABELA_UNIT(produto.getPRECOVENDA().divide(new BigDecimal(produto.getQTD_EMBALAGEM()), 8, RoundingMode.HALF_DOWN));
                  newItemPP.setPRECO_TABELA_MARKUP_UNIT(produto.getPRECOVENDA_MARKUP().divide(new BigDecimal(produto.getQTD_EMBALAGEM()), 8, RoundingMode.HALF_DOWN));
                  newItemPP.setPRECO_VENDA_UNIT(item2.getVALOR_UNITARIO().divide(new BigDecimal(produto.getQTD_EMBALAGEM()), 8, RoundingMode.HALF_DOWN));
               }
               else {
                  newItemPP.setPRECO_TABELA_UNIT(produto.getPRECOVENDA());
                  newItemPP.setPRECO_TABELA_MARKUP_UNIT(produto.getPRECOVENDA_MARKUP());
                  newItemPP.setPRECO_VENDA_UNIT(item2.getVALOR_UNITARIO());
               }

               // The unit and package prices at this point are stored as the value before any
               // discount or surcharge.
               newItemPP.setVALOR_ANTERIOR_DESC_ACRESCIMO_PROD_UNIT(newItemPP.getPRECO_VENDA_UNIT());
               newItemPP.setVALOR_ANTERIOR_DESC_ACRESCIMO_PROD_EMBALAGEM(newItemPP.getPRECO_VENDA_EMBALAGEM());

               newItemPP.setDESCONTO1(item2.getDESCONTO());
               newItemPP.setQUANTIDADE_REAL_ITENS(item2.getQUANTIDADE());
               newItemPP.setQUANTIDADE_EMBALAGEM(item2.getQUANTIDADE());

               newItemPP.setTOTAL_ITEM(UtilCalculos.AcertarDecimais(item2.getVALOR_TOTAL(), 2, this.getBaseContext()));

               newItemPP.setPRECOCUSTO(produto.getPRECOCUSTO());
               newItemPP.setCODIGO_SIMILAR(produto.getCODIGO_SIMILAR());
               newItemPP.setPOSICAO_FISCAL(produto.getPOSICAO_FISCAL1());
               newItemPP.setTRIB_ESTADUAL_SEBRAE(produto.getTRIB_ESTADUAL_SEBRAE());
               newItemPP.setTRIB_FEDERAL_SEBRAE(produto.getTRIB_FEDERAL_SEBRAE());
               newItemPP.setCUSTOS_OPERA_SEBRAE(produto.getCUSTOS_OPERA_SEBRAE());
               newItemPP.setPROD_QUANTIDADE_UNIT(produto.getQUANTIDADE_UNIT());
               newItemPP.setPROD_RESERVA_UNIT(produto.getRESERVA_UNIT());
               // For a composite product, type "A" keeps the table price and clears the discount;
               // any other type uses the composition discount and grosses the table price up as
               // price*100/(100-discount), e.g. 90 with 10 gives 100.
               if (produto.getPRODUTO_COMPOSTO().equals("S")) {
                  newItemPP.setDESCONTO1((produto.getTP_AJUSTE_COMPOSICAO().equals("A") ? BigDecimal.ZERO : produto.getDESCONTO_COMPOSICAO()));
                  newItemPP.setPRECO_TABELA_EMBALAGEM((produto.getTP_AJUSTE_COMPOSICAO().equals("A") ? produto.getPRECOVENDA() : produto.getPRECOVENDA().multiply(new BigDecimal(100)).divide(new BigDecimal(100).subtract(produto.getDESCONTO_COMPOSICAO()), 8, RoundingMode.HALF_DOWN)));
                  newItemPP.setPRECO_TABELA_UNIT(newItemPP.getPRECO_TABELA_EMBALAGEM());
                  newItemPP.setPRECO_TABELA_MARKUP_EMBALAGEM((produto.getTP_AJUSTE_COMPOSICAO().equals("A") ? produto.getPRECOVENDA_MARKUP() : produto.getPRECOVENDA_MARKUP().multiply(new BigDecimal(100)).divide(new BigDecimal(100).subtract(produto.getDESCONTO_COMPOSICAO()), 8, RoundingMode.HALF_DOWN)));
                  newItemPP.setPRECO_TABELA_MARKUP_UNIT(newItemPP.getPRECO_TABELA_MARKUP_EMBALAGEM());
               }

               // Marked "D" when the item carries a positive discount, otherwise "N"; the check
               // below can change it to "A".
               newItemPP.setDESC_ACRES_PRODUTO(newItemPP.getDESCONTO().compareTo(BigDecimal.ZERO) == 1? "D" : "N");
               newItemPP.setPERC_ANTERIOR_DESC_ACRESCIMO_PROD(newItemPP.getDESCONTO());
               newItemPP.setVALOR_ANTERIOR_DESC_ACRES_TOT_ITEM(newItemPP.getTOTAL_ITEM());

               // A sale price above the markup table price becomes a surcharge: 110 against 100
               // gives 110/100 = 1.1000, minus 1, times 100 = 10.00 percent; rounding mode 4 is
               // BigDecimal's ROUND_HALF_UP.
               if (newItemPP.getPRECO_VENDA_EMBALAGEM().compareTo(newItemPP.getPRECO_TABELA_MARKUP_EMBALAGEM()) == 1) {
                  newItemPP.setDESC_ACRES_PRODUTO("A");
                  BigDecimal percAcres = newItemPP.getPRECO_VENDA_EMBALAGEM().divide(newItemPP.getPRECO_TABELA_MARKUP_EMBALAGEM(), 4, 4).subtract(BigDecimal.ONE).multiply(new BigDecimal(100));
                  newItemPP.setPERC_ANTERIOR_DESC_ACRESCIMO_PROD(UtilCalculos.ArredondarPadraoEMC1(percAcres, 2));
               }

               // Seller credit/debit compares three totals: the table price at the table's maximum
               // discount, the item's actual total, and the table price with no discount.
               if (itemTabelaPreco != null) {
                  CalculosPedidoGestao objCalculoPedidoGestao = new Pedido_BLL(this.getBaseContext()).RetornaCalculoPedidoGestao();
                  RetornoCalDescItem objRetornoCalculoDescontoItemTabPreco = objCalculoPedidoGestao.CalculaDescontoItem(newItemPP.getPRECO_TABELA_EMBALAGEM(), newItemPP.getQUANTIDADE_EMBALAGEM(), itemTabelaPreco.getDESC_MAX_PERC());
                  RetornoCalDescItem objRetornoCalculoDescontoItemSemDesconto = objCalculoPedidoGestao.CalculaDescontoItem(newItemPP.getPRECO_TABELA_EMBALAGEM(), newItemPP.getQUANTIDADE_EMBALAGEM(), BigDecimal.ZERO);
                  newItemPP.setCRED_DEB_VENDEDOR(new PedidoProdutos_BLL(this.getBaseContext()).CalculaDebCredVendedor(objRetornoCalculoDescontoItemTabPreco.PrecoTotal, newItemPP.getTOTAL_ITEM(), objRetornoCalculoDescontoItemSemDesconto.PrecoTotal));
               }
               else {
                  newItemPP.setCRED_DEB_VENDEDOR(BigDecimal.ZERO);
               }
               lstProdutosPedidoTemp.add(newItemPP);
            }
         }
         // Result goes back as a parcelable list with RESULT_OK; the list may be empty if no row
         // has a quantity.
         Intent outIntent = new Intent();
         outIntent.putParcelableArrayListExtra("lstProdutoVenda", lstProdutosPedidoTemp);
         setResult(RESULT_OK, outIntent);
         finish();
      }
      else if (id == R.id.item_menu_produto_similar_cancelar) {
         // Cancel returns RESULT_CANCELED with an empty intent, so the caller receives no items.
         Intent returnIntent = new Intent();
         setResult(RESULT_CANCELED, returnIntent);
         finish();
      }
      // Reached after finish as well, so the base class still sees every menu click.
      return super.onOptionsItemSelected(item);
   }

   private void CarregarEventos()
   {
      // Ticking or unticking the checkbox reapplies the chosen item's conditions to every row, not
      // just to its own product.
      CheckBox chkProdSimilarAplicarNegociacao = (CheckBox) findViewById(R.id.chkProdSimilarAplicarNegociacao);
      chkProdSimilarAplicarNegociacao.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            AplicarCondicoesItemSelecionado(false);
         }
      });

   }


   /**
    * Tells CalcularDescAcrescimo which value is the input: the quantity (total follows), the
    * discount (unit price and total follow) or the unit sale price (discount follows).
    */
   public enum TipoCalculo {
      Quatidade,
      Desconto,
      ValorVenda;
   }

   /**
    * With ApenasProdutoSelecionado true only the row whose code equals the chosen item's product
    * is touched; with false every row is. The chosen item's surcharge, sale price or discount is
    * copied onto each row before it is recalculated, and the whole list is then redrawn.
    */
   private void AplicarCondicoesItemSelecionado(boolean ApenasProdutoSelecionado)
   {
      if (itemProdutoSelecionado == null) {
         return;
      }
      CheckBox chkProdSimilarAplicarNegociacao = (CheckBox) findViewById(R.id.chkProdSimilarAplicarNegociacao);

      boolean AplicarOpcoesPaiMarcadas = chkProdSimilarAplicarNegociacao.isChecked();
      // Set once before the loop and not reset per row, so a row that falls into none of the
      // branches below is recalculated with the mode the previous row left, or Quatidade if it is
      // the first.
      TipoCalculo tipoCalculo = TipoCalculo.Quatidade;
      BigDecimal percValorVenda = BigDecimal.ZERO;
      // For a surcharge item the ratio over the markup table price is kept as a fraction, e.g.
      // sale 110 over table 100 gives 0.10000000.
      if (itemProdutoSelecionado.getDESC_ACRES_PRODUTO().equals("A")) {

         percValorVenda = itemProdutoSelecionado.getPRECO_VENDA_EMBALAGEM().divide(itemProdutoSelecionado.getPRECO_TABELA_MARKUP_EMBALAGEM(), 8, RoundingMode.HALF_DOWN).subtract(BigDecimal.ONE);
      }
      for (PRODUTO_SIMILAR item : lstProdutosSimilares) {
         if (!ApenasProdutoSelecionado || item.getCODIGO().equals(itemProdutoSelecionado.getPRODUTO())) {
            // Checkbox unticked while applying to all rows: every other product goes back to its
            // table price with no discount, and its discount is then derived from that price.
            if (!ApenasProdutoSelecionado && !AplicarOpcoesPaiMarcadas)
            {
               if (!item.getCODIGO().equals(itemProdutoSelecionado.getPRODUTO())) {
                  tipoCalculo = TipoCalculo.ValorVenda;
                  item.setDESCONTO(BigDecimal.ZERO);
                  item.setVALOR_UNITARIO(item.getVALOR_TABELA_VENDA());
               }
            }
            else if (itemProdutoSelecionado.getDESC_ACRES_PRODUTO().equals("A")) {
               if (item.getVALOR_TABELA_VENDA().compareTo(itemProdutoSelecionado.getPRECO_TABELA_MARKUP_EMBALAGEM()) == 0) {
                  item.setVALOR_UNITARIO(itemProdutoSelecionado.getPRECO_VENDA_EMBALAGEM());
               }
               else {
                  item.setVALOR_UNITARIO(UtilCalculos.AcertarDecimais(item.getVALOR_TABELA_VENDA().multiply(BigDecimal.ONE.add(percValorVenda)), 2, context));
               }

               tipoCalculo = TipoCalculo.ValorVenda;
            }
            else if (item.getVALOR_TABELA_VENDA().compareTo(itemProdutoSelecionado.getPRECO_TABELA_MARKUP_EMBALAGEM()) == 0 &&
                         itemProdutoSelecionado.getTIPO_DESC_ACRES() != null && itemProdutoSelecionado.getTIPO_DESC_ACRES().equals("D")) {
               item.setVALOR_UNITARIO(itemProdutoSelecionado.getPRECO_VENDA_EMBALAGEM());
               tipoCalculo = TipoCalculo.ValorVenda;
            }
            else
            {
               // Otherwise only the discount percentage is copied, and unit price and total are
               // derived from it.
               item.setDESCONTO(itemProdutoSelecionado.getDESCONTO());
               tipoCalculo = TipoCalculo.Desconto;
            }
            CalcularDescAcrescimo(item, tipoCalculo);
         }
      }
      // Rows are redrawn from the list so the new unit prices, discounts and totals appear.
      CriarListView();
   }

   /**
    * Changes the given row in place and returns the same object; an empty quantity is taken as
    * zero.
    */
   private PRODUTO_SIMILAR CalcularDescAcrescimo(PRODUTO_SIMILAR item, TipoCalculo tipoCalculo)
   {
      //Quatidade - ajustar valor com base na quantidade;
      //Desconto - ajustar valor com base no desconto;
      //ValorVenda - ajustar desconto com base no valor de venda.
      BigDecimal qtde = BigDecimal.ZERO;
      if (item.getQUANTIDADE() != null) qtde = item.getQUANTIDADE();
      BigDecimal desc = item.getDESCONTO();
      BigDecimal valorUnit = item.getVALOR_UNITARIO();
      BigDecimal valorUnitTotal = item.getVALOR_TABELA_VENDA();
      BigDecimal ValorTotal = item.getVALOR_TOTAL();

      BigDecimal ValorTotalCalculado = BigDecimal.ZERO;
      CalculosPedidoGestao objCalculoPedidoGestao = new Pedido_BLL(this.getBaseContext()).RetornaCalculoPedidoGestao();
      if (tipoCalculo == TipoCalculo.ValorVenda)
      {
         // In ValorVenda mode a zero quantity is priced as one unit, so a row with no quantity
         // still gets a discount, e.g. table 50 and unit 45 compare gross 50.00 with net 45.00.
         ValorTotal = UtilCalculos.AcertarDecimais(valorUnitTotal.multiply(qtde.compareTo(BigDecimal.ZERO) == 0 ? BigDecimal.ONE : qtde), 2, this.getBaseContext());

         ValorTotalCalculado = UtilCalculos.AcertarDecimais(valorUnit.multiply(qtde.compareTo(BigDecimal.ZERO) == 0 ? BigDecimal.ONE : qtde), 2, this.getBaseContext());
         desc = objCalculoPedidoGestao.CalculaDescontoToPercentual(ValorTotal, ValorTotalCalculado);
         // A unit price above the table price would give a negative discount, so it is clamped to
         // zero.
         desc = (desc.compareTo(BigDecimal.ZERO) < 0 ? BigDecimal.ZERO : desc);
         // The stored total uses the real quantity, so a row with quantity zero ends with total
         // zero even though its discount was worked out on one unit.
         ValorTotal = UtilCalculos.AcertarDecimais(qtde.multiply(valorUnit), 2, this.getBaseContext());
      }
      else if (tipoCalculo == TipoCalculo.Quatidade)
      {
         // Quantity mode keeps the row's discount and asks the order calculator for the total at
         // the new quantity.
         RetornoCalDescItem objRetornoCalculoDescontoItem = objCalculoPedidoGestao.CalculaDescontoItem(valorUnitTotal, qtde, desc);
         ValorTotal = objRetornoCalculoDescontoItem.PrecoTotal;
      }
      else if (tipoCalculo == TipoCalculo.Desconto)
      {
         // Discount mode also prices a zero quantity as one unit, so such a row shows a one-unit
         // total.
         RetornoCalDescItem objRetornoCalculoDescontoItem = objCalculoPedidoGestao.CalculaDescontoItem(valorUnitTotal, (qtde.compareTo(BigDecimal.ZERO) == 0 ? BigDecimal.ONE : qtde), desc);
         // The calculator's unit price is rounded to 2 decimals before it is stored.
         valorUnit = UtilCalculos.ArredondarPadraoEMC1(objRetornoCalculoDescontoItem.PrecoUnit, 2);
         ValorTotal = objRetornoCalculoDescontoItem.PrecoTotal;
      }
      item.setDESCONTO(desc);
      item.setVALOR_UNITARIO(valorUnit);
      item.setVALOR_TOTAL(ValorTotal);
      ValorTotal = UtilCalculos.AcertarDecimais(ValorTotal, 2, this.getBaseContext());

      return item;
   }

   /**
    * Fills the header with the chosen item's code, description, quantity, sale price, discount and
    * total, all at 2 decimals; nothing happens without a chosen item.
    */
   private void CarregaDadosProdutoSelecionado()
   {
      if (itemProdutoSelecionado != null) {
         //exibir dados do produto selecionado
         TextView lblProdSimilarItemSelcionadoCodigo = (TextView) findViewById(R.id.lblProdSimilarItemSelcionadoCodigo);
         TextView lblProdSimilarItemSelcionadoDescricao = (TextView) findViewById(R.id.lblProdSimilarItemSelcionadoDescricao);
         TextView lblProdSimilarItemSelcionadoQtde = (TextView) findViewById(R.id.lblProdSimilarItemSelcionadoQtde);
         TextView lblProdSimilarItemSelcionadoValorItem = (TextView) findViewById(R.id.lblProdSimilarItemSelcionadoValorItem);
         TextView lblProdSimilarItemSelcionadoDesconto = (TextView) findViewById(R.id.lblProdSimilarItemSelcionadoDesconto);
         TextView lblProdSimilarItemSelcionadoValorTotal = (TextView) findViewById(R.id.lblProdSimilarItemSelcionadoValorTotal);
         lblProdSimilarItemSelcionadoCodigo.setText(itemProdutoSelecionado.getPRODUTO());
         lblProdSimilarItemSelcionadoDescricao.setText(itemProdutoSelecionado.getDESCRICAO_EXIBICAO());
         lblProdSimilarItemSelcionadoQtde.setText(UtilEMC.FormatarNumero(itemProdutoSelecionado.getQUANTIDADE_EMBALAGEM(),2));
         lblProdSimilarItemSelcionadoValorItem.setText(UtilEMC.FormatarNumero(itemProdutoSelecionado.getPRECO_VENDA_EMBALAGEM(),2));
         lblProdSimilarItemSelcionadoDesconto.setText(UtilEMC.FormatarNumero(itemProdutoSelecionado.getDESCONTO(),2));
         lblProdSimilarItemSelcionadoValorTotal.setText(UtilEMC.FormatarNumero(itemProdutoSelecionado.getTOTAL_ITEM(),2));
      }
   }

   private void PopulaPesquisa()
   {
         // Products are fetched with the same table, wholesale flag and markup as on confirm, plus
         // CodigoSimilar; each becomes a row at zero quantity and discount whose unit and table
         // price are both the markup sale price.
         List<PRODUTO> lstListaTodosProdutos = new Produto_BLL(this.getBaseContext()).BuscarTodosProdutos(CodTabelaPreco, ExibirPrecoAtacado, null, null, null, null, null, null, null, null, PercMarkupVenda, CodigoSimilar);
         lstProdutosSimilares = new ArrayList<PRODUTO_SIMILAR>();
         boolean PrecoTabelaCombina = true;

         for (PRODUTO item : lstListaTodosProdutos) {
            PRODUTO_SIMILAR itemLeadTemp = new PRODUTO_SIMILAR();
            itemLeadTemp.setSELECIONADO("N");
            itemLeadTemp.setCODIGO(item.getCODIGO());
            itemLeadTemp.setDESCRICAO(item.getDESCRICAO());
            itemLeadTemp.setQUANTIDADE(BigDecimal.ZERO);
            itemLeadTemp.setDESCONTO(BigDecimal.ZERO);
            itemLeadTemp.setVALOR_UNITARIO(item.getPRECOVENDA_MARKUP());
            itemLeadTemp.setVALOR_TABELA_VENDA(item.getPRECOVENDA_MARKUP());
            itemLeadTemp.setVALOR_TOTAL(BigDecimal.ZERO);
            itemLeadTemp.setESTOQUE(item.getESTOQUE_DISPONIVEL());
            // The chosen product's own row starts with the quantity already on the order item.
            if (itemProdutoSelecionado != null && item.getCODIGO().equals(itemProdutoSelecionado.getPRODUTO()))
            {
               itemLeadTemp.setQUANTIDADE(itemProdutoSelecionado.getQUANTIDADE_EMBALAGEM());
            }
            lstProdutosSimilares.add(itemLeadTemp);
            //verificar se valor item e tabela são iguais para apliccar condiçẽos no restante dos itens
            if (itemProdutoSelecionado != null && PrecoTabelaCombina == true
                    && itemProdutoSelecionado.getPRECO_TABELA_MARKUP_EMBALAGEM().compareTo(item.getPRECOVENDA_MARKUP()) != 0) {
               PrecoTabelaCombina = false;
            }
         }
         PRODUTO_SIMILAR itemLeadTemp2 = new PRODUTO_SIMILAR();
         itemLeadTemp2.setSELECIONADO("");
         itemLeadTemp2.setCODIGO("");
         itemLeadTemp2.setDESCRICAO("");
         itemLeadTemp2.setQUANTIDADE(BigDecimal.ZERO);
         itemLeadTemp2.setDESCONTO(BigDecimal.ZERO);
         itemLeadTemp2.setVALOR_UNITARIO(BigDecimal.ZERO);
         itemLeadTemp2.setVALOR_TABELA_VENDA(BigDecimal.ZERO);
         itemLeadTemp2.setVALOR_TOTAL(BigDecimal.ZERO);
         itemLeadTemp2.setESTOQUE(BigDecimal.ZERO);

         // Drawn once here with the raw table prices; the branch below redraws after applying
         // conditions.
         CriarListView();
         //Aplicar condições do produto selecionado nos outros itens da lista
         if (PrecoTabelaCombina)
         {
            CheckBox chkProdSimilarAplicarNegociacao = (CheckBox) findViewById(R.id.chkProdSimilarAplicarNegociacao);
            chkProdSimilarAplicarNegociacao.setChecked(true);
            AplicarCondicoesItemSelecionado(false);
         }
         else
         {
            AplicarCondicoesItemSelecionado(true);
         }
   }

   /**
    * Clears the container and inflates one row per list entry in list order, which keeps each
    * child's index equal to its list position.
    */
   private void CriarListView()
   {
      LayoutInflater inflater = LayoutInflater.from(context);
      LinearLayout itemslist = (LinearLayout) findViewById(R.id.linearProdSimilarListLinear);
      View linhaView;
      itemslist.removeAllViews();
      for(int i=0; i<lstProdutosSimilares.size(); i++){
         itemSimilar = lstProdutosSimilares.get(i);
         linhaView = inflater.inflate(R.layout.list_item_produto_similar, null);
         lblItemProdSimilarCodigo = (TextView) linhaView.findViewById(R.id.lblItemProdSimilarCodigo);
         lblItemProdSimilarDescricao = (TextView) linhaView.findViewById(R.id.lblItemProdSimilarDescricao);
         txtItemProdSimilarQtde = (EditText) linhaView.findViewById(R.id.txtItemProdSimilarQtde);
         lblItemProdSimilarValorItem = (TextView) linhaView.findViewById(R.id.lblItemProdSimilarValorItem);
         lblItemProdSimilarEstoque = (TextView) linhaView.findViewById(R.id.lblItemProdSimilarEstoque);
         lblItemProdSimilarDesconto = (TextView) linhaView.findViewById(R.id.lblItemProdSimilarDesconto);
         lblItemProdSimilarValorTotal = (TextView) linhaView.findViewById(R.id.lblItemProdSimilarValorTotal);
         txtItemProdSimilarQtde.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(8, 3)});
         lblItemProdSimilarCodigo.setText(itemSimilar.getCODIGO());
         lblItemProdSimilarDescricao.setText(itemSimilar.getDESCRICAO());
         // A zero quantity shows as an empty box rather than "0,00".
         txtItemProdSimilarQtde.setText(itemSimilar.getQUANTIDADE().compareTo(BigDecimal.ZERO) > 0 ? UtilEMC.FormatarNumero(itemSimilar.getQUANTIDADE(), 2) : "");
         lblItemProdSimilarValorItem.setText(UtilEMC.FormatarNumero(itemSimilar.getVALOR_UNITARIO(),2));
         lblItemProdSimilarEstoque.setText(UtilEMC.FormatarNumero(itemSimilar.getESTOQUE(),2, true, true));
         lblItemProdSimilarDesconto.setText(UtilEMC.FormatarNumero(itemSimilar.getDESCONTO(),2));
         lblItemProdSimilarValorTotal.setText(UtilEMC.FormatarNumero(itemSimilar.getVALOR_TOTAL(),2));

         // Text is filled before the watcher is attached, so drawing the rows does not fire the
         // quantity handler.
         itemslist.addView(linhaView);
         //adicionar evento de alteração de texto para quantidade
         txtItemProdSimilarQtde.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            }
            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

            }
            @Override
            public void afterTextChanged(Editable arg0) {
               //linha da lista que contém o campo em edição
               View currentView = (View)getCurrentFocus().getParent().getParent().getParent();
               LinearLayout ll = (LinearLayout) findViewById(R.id.linearProdSimilarListLinear);
               int index = ll.indexOfChild(currentView);

               if (index >= 0)
               {
                  itemSimilar = lstProdutosSimilares.get(index);
                  TextView lblItemProdSimilarCodigo = (TextView) currentView.findViewById(R.id.lblItemProdSimilarCodigo);
                  TextView lblItemProdSimilarDescricao = (TextView) currentView.findViewById(R.id.lblItemProdSimilarDescricao);
                  EditText txtItemProdSimilarQtde = (EditText) currentView.findViewById(R.id.txtItemProdSimilarQtde);
                  TextView lblItemProdSimilarValorItem = (TextView) currentView.findViewById(R.id.lblItemProdSimilarValorItem);
                  TextView lblItemProdSimilarDesconto = (TextView) currentView.findViewById(R.id.lblItemProdSimilarDesconto);
                  TextView lblItemProdSimilarValorTotal = (TextView) currentView.findViewById(R.id.lblItemProdSimilarValorTotal);

                  String VALOR_UNITARIO = lblItemProdSimilarCodigo.getText().toString();
                  try
                  {
                     // Typed text uses "." for thousands and "," for decimals, so "1.234,5"
                     // becomes 1234.5; a negative value is ignored and leaves the row as it was.
                     BigDecimal QTDE = new BigDecimal(txtItemProdSimilarQtde.getText().toString().replace(".", "").replace(",", "."));
                     if (QTDE.compareTo(BigDecimal.ZERO) >= 0)
                     {
                        itemSimilar.setQUANTIDADE(QTDE);
                        // Only the total is recomputed, as unit price times quantity at 2
                        // decimals; discount and unit price are left as they are.
                        itemSimilar.setVALOR_TOTAL(UtilCalculos.AcertarDecimais(itemSimilar.getVALOR_UNITARIO().multiply(QTDE), 2, context));
                     }
                  }
                  catch (Exception ex)
                  {
                     // Text that does not parse, such as an empty box, resets the row to zero
                     // quantity and zero total.
                     itemSimilar.setQUANTIDADE(BigDecimal.ZERO);
                     itemSimilar.setVALOR_TOTAL(BigDecimal.ZERO);
                  }
                  // Only the total label of the edited row is refreshed; the rest of the list is
                  // not redrawn while typing.
                  lblItemProdSimilarValorTotal.setText(UtilEMC.FormatarNumero(itemSimilar.getVALOR_TOTAL(),2));

                  lstProdutosSimilares.set(index, itemSimilar);
               }
            }
         });
      }
   }

}
