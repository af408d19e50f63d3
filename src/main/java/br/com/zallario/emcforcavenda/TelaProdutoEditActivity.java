/*
 * Shows one product's details, read from the local database with a price worked out from the table
 * code, markup and wholesale flag passed in the launching Intent. It also lets the user ask the
 * server for live stock and prices, the product image or the application text. Each button shows a
 * waiting screen and starts a Comunicacao_BLL request with this activity as the callback. Every
 * answer comes back through onTaskCompleted, which hides the waiting screen and branches on the
 * type of the first returned item. Live stock is shown in separate online fields and is only
 * written to the local product after the user confirms. CodigoProduto, set once in onCreate, keys
 * every lookup and request.
 */
package br.com.zallario.emcforcavenda;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import br.com.zallario.emcforcavenda.Adapter.UtilEMC;
import br.com.zallario.emcforcavenda.BLL.Comunicacao_BLL;
import br.com.zallario.emcforcavenda.BLL.ProdutoAlternativo_BLL;
import br.com.zallario.emcforcavenda.BLL.Produto_BLL;
import br.com.zallario.emcforcavenda.BLL.Util;
import br.com.zallario.emcforcavenda.BLL.WS.RetornoConsultaWS;
import br.com.zallario.emcforcavenda.BLL.WS.wsByteArray;
import br.com.zallario.emcforcavenda.BLL.WS.wsEstoqueProdutos;
import br.com.zallario.emcforcavenda.BLL.WS.wsString;
import br.com.zallario.emcforcavenda.ENT.PRODUTO;
import br.com.zallario.emcforcavenda.ENT.PRODUTO_ALTERNATIVO;
import br.com.zallario.emcforcavenda.Interface.IRetornoActivityTarefaCompleta;
import br.com.zallario.emcforcavenda.PedidoGestaoDLL.UtilCalculos;

import java.math.BigDecimal;
import java.util.List;

public class TelaProdutoEditActivity extends ActivityEMC implements IRetornoActivityTarefaCompleta
{
    /**
     * Holds this activity so the anonymous dialog listener in onTaskCompleted can reach its
     * context and views after the dialog closes.
     */
    private ActivityEMC activityEMC;
    /**
     * Starts empty and is replaced by the "CodigoProduto" extra in onCreate; all local queries and
     * server requests use this value.
     */
    private String CodigoProduto="";

    // Parâmetis para obter o critério do cálculo da lista de preços de acordo com o preço de compra;
    // - Ao chamar a tela atualiza o CodTabelaPreco e PercMarkupVenda para buscar o preço de venda do produto.
    private boolean ExibirPrecoAtacado=false;
    /**
     * Once onCreate reads the extras this is never null, because getInt falls back to 0 when the
     * key is absent.
     */
    private Integer CodTabelaPreco = null;
    /**
     * Stays null unless the caller put a "PercMarkup" extra; BuscarProduto receives null in that
     * case.
     */
    private BigDecimal PercMarkupVenda = null;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The layout must be set before AddClickListener and CarregarDadosProdutos, since both
        // look up views with findViewById.
        setContentView(R.layout.activity_tela_produto_edit);

        activityEMC = this;
        AddClickListener();

        Intent intTelaProduto = getIntent();
        if(intTelaProduto != null)
        {
            Bundle bundle = intTelaProduto.getExtras();
            this.CodigoProduto = bundle.getString("CodigoProduto");
            this.ExibirPrecoAtacado = bundle.getBoolean("ExibirPrecoAtacado");
            // A missing "CodTabelaPreco" key gives 0, and a missing "ExibirPrecoAtacado" key gives
            // false.
            this.CodTabelaPreco = bundle.getInt("CodTabelaPreco", 0);

            if(bundle.containsKey("PercMarkup"))
                this.PercMarkupVenda = new BigDecimal(bundle.getFloat("PercMarkup"));

            // Runs after the three price fields are filled, so the loaded price reflects the
            // table, markup and wholesale flag from the Intent.
            CarregarDadosProdutos(CodigoProduto);
        }
    }

    /**
     * Wires the three buttons; each handler only starts an asynchronous request, and its result is
     * handled later in onTaskCompleted.
     */
    public void AddClickListener()
    {
        Button btnAtualiacaoOnline = (Button) findViewById(R.id.btnProdEditAtualizacaoOnline);
        Button btnVisualizarImagem = (Button) findViewById(R.id.btnProdEditVisualizarImagem);
        Button btnBuscarAplicacao = (Button) findViewById(R.id.btnProdEditBuscarAplicacao);

        btnAtualiacaoOnline.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                //Busca o estoque e preço online.
                BuscarEstoqueOnline();
            }
        });

        btnVisualizarImagem.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                //Busca imagem do produto
                BuscarImagemProduto();
            }
        });

        btnBuscarAplicacao.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                //Busca aplicação do produto
                BuscarAplicacaoProduto();
            }
        });
    }

    /*
        Rotina para buscar o estoque e preço online.
    */
    private void BuscarEstoqueOnline()
    {
        ExibirTelaAguarde("Consultando as informações no servidor");
        // The activity is passed as the receiver of the result; the image and application requests
        // use the same argument list.
        Comunicacao_BLL comunicacao = new Comunicacao_BLL(getBaseContext(), this, true, false, false, false, false, false, false, false, false, false, false, false, false);
        // The answer arrives in onTaskCompleted as a wsEstoqueProdutos item, which fills the
        // online fields and offers to save them.
        comunicacao.BuscarEstoqueProdutosOnLine1(CodigoProduto);
    }

    //Rotina para buscar a imagem do produto.
    private void BuscarImagemProduto()
    {
        //Verifica se existe a imagem no dispositivo antes de buscar no servidor.
        if(!Util.ExisteImagemProduto(getBaseContext(), CodigoProduto))
        {
            // Only reached when no image file exists locally for this code; the server reply
            // arrives as a wsByteArray.
            ExibirTelaAguarde("Consultando as informações no servidor");
            Comunicacao_BLL comunicacao = new Comunicacao_BLL(getBaseContext(), this, true, false, false, false, false, false, false, false, false, false, false, false, false);
            comunicacao.BuscarImagemProduto(CodigoProduto);
        }
        else
        {
            // With a null result, AbrirTelaVisualizarImagem relies only on the local image check.
            AbrirTelaVisualizarImagem(null); //Exibe tela com imagem do dispositivos.
        }
    }

    //Rotina para buscar a aplicação do produto.
    private void BuscarAplicacaoProduto()
    {
        TextView txtAplicacao = (TextView) findViewById(R.id.lblDetProdAplicacao);
        // If the server returns an empty list, onTaskCompleted returns early and the label stays
        // blank instead of showing "-".
        txtAplicacao.setText(""); //Limpa para atualiza a aplicação.

        ExibirTelaAguarde("Consultando as informações no servidor");
        Comunicacao_BLL comunicacao = new Comunicacao_BLL(getBaseContext(), this, true, false, false, false, false, false, false, false, false, false, false, false, false);
        comunicacao.BuscarAplicacaoProduto(CodigoProduto);
    }

    //Rotina para exibir a imagem do produto.
    private void AbrirTelaVisualizarImagem(wsByteArray retorno)
    {
        // Alerts only when there is no local image and the server sent no bytes. For example, a
        // local file with a null result still opens the viewer with just the product code.
        if(!Util.ExisteImagemProduto(getBaseContext(), CodigoProduto) && ((retorno == null || retorno.Arquivo == null)))
        {
            MensagemAlerta("O produto não possui imagem!");
        }
        else
        {
            Bundle bundle = new Bundle();
            bundle.putString("CodigoProduto", CodigoProduto);

            // The byte array is added only when it came from the server; the viewer always
            // receives the product code.
            if(retorno != null)
                bundle.putByteArray("Imagem", retorno.Arquivo);

            Intent intent = new Intent(this, TelaImagemProdutoActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_geral, menu);
        // Returning true makes the inflated menu visible.
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu)
    {
        MenuItem menuItemCancelar = menu.findItem(R.id.item_menu_geral_fechar);
        // Forces the close item visible every time the menu is prepared, whatever its state in the
        // menu resource.
        menuItemCancelar.setVisible(true);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Handle item selection
        int id = item.getItemId();

        if (id == R.id.item_menu_geral_fechar)
        {
            // After finish the call still goes on to the superclass handler, which then returns
            // its own result.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    private void CarregarDadosProdutos(String CodigoProduto)
    {
        Produto_BLL produto_bll = new Produto_BLL(getBaseContext());
        // The price is worked out with the table code, the markup (possibly null) and
        // ExibirPrecoAtacado passed by the product list. If no product is found, the
        // layout keeps its default texts.
        PRODUTO produtoEnt = produto_bll.BuscarProduto(CodTabelaPreco, ExibirPrecoAtacado, CodigoProduto, PercMarkupVenda);

        if (produtoEnt != null)
        {
            TextView lblDetProdCodigo = (TextView) findViewById(R.id.lblDetProdCodigo);
            TextView lblDetProdCodigoGTINTit = (TextView) findViewById(R.id.lblDetProdCodigoGTINTit);
            TextView lblDetProdCodigoGTIN = (TextView) findViewById(R.id.lblDetProdCodigoGTIN);
            TextView lblDetProdDescricao = (TextView) findViewById(R.id.lblDetProdDescricao);
            TextView lblDetProdDescricaoDet = (TextView) findViewById(R.id.lblDetProdDescricaoDet);
            TextView lblDetProdFabrica = (TextView) findViewById(R.id.lblDetProdFabrica);
            TextView lblDetProdGrupo = (TextView) findViewById(R.id.lblDetProdGrupo);
            TextView lblDetProdPrecoVenda = (TextView) findViewById(R.id.lblDetProdPrecoVenda);
            TextView lblDetProdPrecoAtacado = (TextView) findViewById(R.id.lblDetProdPrecoAtacado);
            TextView lblDetProdEstoque = (TextView) findViewById(R.id.lblDetProdEstoque);
            TextView lblDetProdUnidade = (TextView) findViewById(R.id.lblDetProdUnidade);
            TextView lblDetProdMultiploSaida = (TextView) findViewById(R.id.lblDetProdMultiploSaida);
            TextView lblDetProdEmbalagem = (TextView) findViewById(R.id.lblDetProdEmbalagem);
            TextView lblDetProdPromocao = (TextView) findViewById(R.id.lblDetProdPromocao);
            TextView lblDetProdComposicao = (TextView) findViewById(R.id.lblDetProdComposicao);
            TextView lblDetProdPrevChegadaFornecedor = (TextView) findViewById(R.id.lblDetProdPrevChegadaFornecedor);
            TextView lblDetProdAplicacao = (TextView) findViewById(R.id.lblDetProdAplicacao);

            lblDetProdCodigo.setText(produtoEnt.getCODIGO_EXIBICAO());
            lblDetProdDescricao.setText(produtoEnt.getDESCRICAO());
            lblDetProdDescricaoDet.setText(produtoEnt.getDESCRICAO_DETALHADA());
            lblDetProdFabrica.setText(produtoEnt.getFABRICA());
            lblDetProdGrupo.setText(produtoEnt.getGRUPO_DESCRICAO());
            // Prices are formatted with 2 decimals and a currency prefix, while stock and the
            // output multiple use 3 decimals.
            lblDetProdPrecoVenda.setText("R$ " + UtilEMC.FormatarNumero(produtoEnt.getPRECOVENDA(), 2));
            lblDetProdPrecoAtacado.setText("R$ " + UtilEMC.FormatarNumero(produtoEnt.getPRECO_VENDA_ATACADO(), 2));
            lblDetProdEstoque.setText(UtilEMC.FormatarNumero(produtoEnt.getESTOQUE_DISPONIVEL(), 3));
            lblDetProdUnidade.setText(produtoEnt.getUNIDADE_EXIBICAO());
            lblDetProdMultiploSaida.setText(UtilEMC.FormatarNumero(produtoEnt.getMULTIPLO_SAIDA(), 3));
            lblDetProdEmbalagem.setText(produtoEnt.getEMBALAGEM());
            // Only a value of exactly 1 shows "Sim"; any other number shows "Não".
            lblDetProdPromocao.setText(produtoEnt.getPROMOCAO() == 1 ? "Sim" : "Não");
            // Only the exact string "S" counts as composed; "s" or any other value shows "Não".
            lblDetProdComposicao.setText(produtoEnt.getPRODUTO_COMPOSTO().equals("S") ? "Sim" : "Não");
            if (produtoEnt.getPREV_ENTREGA_FORNECEDOR() != null)
                lblDetProdPrevChegadaFornecedor.setText(UtilEMC.FormartarData(produtoEnt.getPREV_ENTREGA_FORNECEDOR(), UtilEMC.FormatoData.Data));
            else
                lblDetProdPrevChegadaFornecedor.setText("-");

            // Black is set first and switched to red when available stock is zero or negative, for
            // example 0.000 or -2.000.
            lblDetProdEstoque.setTextColor(getBaseContext().getResources().getColor(R.color.Black));
            if (produtoEnt.getESTOQUE_DISPONIVEL().compareTo(BigDecimal.ZERO) <= 0)
                lblDetProdEstoque.setTextColor(getBaseContext().getResources().getColor(R.color.Red));

            //Aplicação
            String textoAplicacao = produto_bll.BuscarAplicacaoProduto(CodigoProduto);
            // A null or empty application text shows "-" instead of leaving the label with its
            // layout text.
            if (textoAplicacao != null && !textoAplicacao.equals(""))
                lblDetProdAplicacao.setText(textoAplicacao);
            else
                lblDetProdAplicacao.setText("-");

            //Códigos de Barra
            lblDetProdCodigoGTINTit.setVisibility(View.GONE);
            // The barcode row stays hidden unless an alternate code is marked as the default GTIN.
            lblDetProdCodigoGTIN.setVisibility(View.GONE);
            ProdutoAlternativo_BLL produtoAlternativo_bll = new ProdutoAlternativo_BLL(getBaseContext());
            // Alternates are looked up by the display code, not by CodigoProduto; the first entry
            // whose GTIN_PADRAO is "S" wins because of the break.
            List<PRODUTO_ALTERNATIVO> listPRODUTO_ALTERNATIVO = produtoAlternativo_bll.BuscarTodosProdutoAlternativo1(produtoEnt.getCODIGO_EXIBICAO());
            for (PRODUTO_ALTERNATIVO produtoAlternativoENT : listPRODUTO_ALTERNATIVO)
            {
                if (produtoAlternativoENT.getGTIN_PADRAO().equals("S"))
                {
                    lblDetProdCodigoGTINTit.setVisibility(View.VISIBLE);
                    lblDetProdCodigoGTIN.setVisibility(View.VISIBLE);
                    lblDetProdCodigoGTIN.setText(produtoAlternativoENT.getALTERNATIVO());
                    break;
                }
            }
        }
    }

    //Varaveis para buscar os dados do produto online.

    wsEstoqueProdutos itemConsultaProdutoOnline;
    /**
     * Receives the results of the stock, image and application requests. Only the first list item
     * is inspected, and its runtime type decides which screen update runs; other types are
     * ignored.
     */
    @Override
    public void onTaskCompleted(final RetornoConsultaWS retornoConsultaWS, Boolean UltimaPagina, String Tabela)
    {
        // Hidden before any check, so every path, including the early returns, removes the waiting
        // screen.
        OcultarTelaAguarde();

        // With no items, the error message is shown only when it is non-empty; otherwise the reply
        // is dropped silently.
        if(retornoConsultaWS.lstRetornoWS == null || retornoConsultaWS.lstRetornoWS.size() == 0)
        {
            if(retornoConsultaWS.MsgErro != null && !retornoConsultaWS.MsgErro.equals(""))
                MensagemAlerta(retornoConsultaWS.MsgErro);

            return;
        }

        Object itemRetorno = retornoConsultaWS.lstRetornoWS.get(0);

        // A null first item ends handling without any message.
        if(itemRetorno == null)
            return;

        if(itemRetorno instanceof wsEstoqueProdutos)
        {
            TextView lblDetProdEstoqueOnline = (TextView) findViewById(R.id.lblDetProdEstoqueOnline);
            TextView lblDetProdPrecoVendaOnline = (TextView) findViewById(R.id.lblDetProdPrecoVendaOnline);
            TextView lblDetProdPrecoAtacadoOnline = (TextView) findViewById(R.id.lblDetProdPrecoAtacadoOnline);
            TextView lblDetProdPrevChegadaFornecedorOnLine = (TextView) findViewById(R.id.lblDetProdPrevChegadaFornecedorOnLine);

            // Kept in a field so the confirmation listener, which runs later, reads these values;
            // a newer stock reply arriving first would replace them.
            itemConsultaProdutoOnline = (wsEstoqueProdutos)itemRetorno;

            // Available stock is quantity minus reserve; for example, 10 and 3 display as 7.000.
            // The online prices are shown without the "R$" prefix used by the local fields.
            lblDetProdEstoqueOnline.setText(UtilEMC.FormatarNumero((itemConsultaProdutoOnline.Quantidade - itemConsultaProdutoOnline.Reserva), 3));
            lblDetProdPrecoVendaOnline.setText(UtilEMC.FormatarNumero(itemConsultaProdutoOnline.PrecoVenda, 2));
            lblDetProdPrecoAtacadoOnline.setText(UtilEMC.FormatarNumero(itemConsultaProdutoOnline.PrecoVendaAtacado, 2));

            if (itemConsultaProdutoOnline.PrevEntregaFornecedor != null)
                lblDetProdPrevChegadaFornecedorOnLine.setText(UtilEMC.FormartarData(itemConsultaProdutoOnline.PrevEntregaFornecedor, UtilEMC.FormatoData.Data));
            else
                lblDetProdPrevChegadaFornecedorOnLine.setText("-");

            lblDetProdEstoqueOnline.setTextColor(getBaseContext().getResources().getColor(R.color.Black));
            // Uses the same rule as the local stock label: red when quantity minus reserve is zero
            // or below.
            if ((itemConsultaProdutoOnline.Quantidade - itemConsultaProdutoOnline.Reserva) <= 0)
                lblDetProdEstoqueOnline.setTextColor(getBaseContext().getResources().getColor(R.color.Red));

            // Only the positive button saves; any other choice leaves the local product unchanged.
            final DialogInterface.OnClickListener dialogClickListener =
                new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        if (which == DialogInterface.BUTTON_POSITIVE)
                        {
                            // Quantity and reserve are stored separately, not as their difference,
                            // and all three prices are converted with 3 decimals before saving.
                            new Produto_BLL(activityEMC.getBaseContext()).AtualizarEstoqueProduto(CodigoProduto,
                                            UtilCalculos.ConvertValorToBigDecimal(itemConsultaProdutoOnline.Quantidade, 3),
                                            UtilCalculos.ConvertValorToBigDecimal(itemConsultaProdutoOnline.Reserva, 3),
                                            UtilCalculos.ConvertValorToBigDecimal(itemConsultaProdutoOnline.PrecoVenda,3),
                                            UtilCalculos.ConvertValorToBigDecimal(itemConsultaProdutoOnline.PrecoVendaAtacado, 3),
                                            UtilCalculos.ConvertValorToBigDecimal(itemConsultaProdutoOnline.PrecoCusto, 3),
                                            itemConsultaProdutoOnline.PrevEntregaFornecedor);

                                // The local labels are found through the saved activity reference
                                // because this code runs inside the dialog listener.
                                TextView lblDetProdEstoque = (TextView) activityEMC.findViewById(R.id.lblDetProdEstoque);
                                TextView lblDetProdPrecoVenda = (TextView) activityEMC.findViewById(R.id.lblDetProdPrecoVenda);
                                TextView lblDetProdPrecoAtacado = (TextView) activityEMC.findViewById(R.id.lblDetProdPrecoAtacado);
                                TextView lblDetProdPrevChegadaFornecedor = (TextView) activityEMC.findViewById(R.id.lblDetProdPrevChegadaFornecedor);


                                // The local fields are refreshed from the same online values
                                // without reloading from the database. Stock shows quantity minus
                                // reserve, and prices are rounded to 2 decimals with the "R$"
                                // prefix.
                                lblDetProdEstoque.setText(UtilEMC.FormatarNumero(UtilCalculos.ConvertValorToBigDecimal((itemConsultaProdutoOnline.Quantidade - itemConsultaProdutoOnline.Reserva), 3), 3));
                                lblDetProdPrecoVenda.setText("R$ " + UtilEMC.FormatarNumero(UtilCalculos.ConvertValorToBigDecimal(itemConsultaProdutoOnline.PrecoVenda,2),2));
                                lblDetProdPrecoAtacado.setText("R$ " + UtilEMC.FormatarNumero(UtilCalculos.ConvertValorToBigDecimal(itemConsultaProdutoOnline.PrecoVendaAtacado,2), 2));
                                if (itemConsultaProdutoOnline.PrevEntregaFornecedor != null)
                                    lblDetProdPrevChegadaFornecedor.setText(UtilEMC.FormartarData(itemConsultaProdutoOnline.PrevEntregaFornecedor, UtilEMC.FormatoData.Data));
                                else
                                    lblDetProdPrevChegadaFornecedor.setText("-");
                            }
                        }
                    };

            // Nothing is written locally until the user confirms this question.
            MensagemConfirmacao("Deseja Atualizar o produto gravando os dados da consulta?", dialogClickListener);
        }
        else if(itemRetorno instanceof wsByteArray)
            AbrirTelaVisualizarImagem((wsByteArray)itemRetorno);
        else if(itemRetorno instanceof wsString)
        {
            // The returned wsString itself is not read; on success the text is taken from the
            // local product store, and the label defaults to "-".
            Produto_BLL produto_BLL = new Produto_BLL(getBaseContext());
            String textoAplicacao = "-";
            // On failure the stored application is set to null, and the label shows "-".
            if(retornoConsultaWS.Sucesso)
            {
                String aplicacao = produto_BLL.BuscarAplicacaoProduto(CodigoProduto);

                if(aplicacao != null && !aplicacao.equals(""))
                {
                    MensagemAlerta(aplicacao); //Exibe em uma mensagem de alerta para visualizar melhor.
                    textoAplicacao = aplicacao;
                }
                else
                    MensagemAlerta("O produto não possui aplicação!");
            }
            else
                produto_BLL.AtualizarAplicacaoProduto(CodigoProduto, null);

            //Atualiza os dados exibidos na tela
            TextView txtDetProdAplicacao = (TextView) findViewById(R.id.lblDetProdAplicacao);
            // The label gets the found application text or "-", matching the rule used when the
            // screen first loads.
            txtDetProdAplicacao.setText(textoAplicacao);
        }
    }
}
