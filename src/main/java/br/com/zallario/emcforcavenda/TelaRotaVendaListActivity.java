/*
 * Shows the route customers for one agenda date, lets the user step between the available dates,
 * and either opens customer screens or hands the chosen customer back to the calling activity.
 * onCreate loads the configuration into flags. PopulaPesquisa then loads the date list and the
 * route rows for the DataInicio/DataFim pair, and the arrow listeners move DataFim through that
 * date list and reload. The inherited CodigoItemSelecionado holds the selected row's RVD_CODIGO as
 * text and decides which menu items are enabled. onItemClick, onPrepareOptionsMenu and the arrow
 * listeners all read and write the shared fields menuTela, lstRetornoDatasDisponiveisAgenda and
 * lstRotaDetVendedor. Confirming a sale ends the activity with RESULT_OK and the extras RVD_CODIGO
 * and ClienteSelecionado, while the search button ends it with PesquisarCliente = "S".
 */
package br.com.zallario.emcforcavenda;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import br.com.zallario.emcforcavenda.Adapter.RotaClienteAdapterListView;
import br.com.zallario.emcforcavenda.Adapter.UtilEMC;
import br.com.zallario.emcforcavenda.BLL.Configuracao_BLL;
import br.com.zallario.emcforcavenda.BLL.RotaVendedorDetalhes_BLL;
import br.com.zallario.emcforcavenda.BLL.Util;
import br.com.zallario.emcforcavenda.ENT.CONFIGURACAO;
import br.com.zallario.emcforcavenda.ENT.ROTA_VENDEDOR_DETALHES;

import java.util.Date;
import java.util.List;

public class TelaRotaVendaListActivity extends ActivityEMC implements AdapterView.OnItemClickListener {
    //region Propriedades
    private Date DataInicio;
    /**
     * DataFim is the date shown in the label and the upper bound of the route query. DataInicio is
     * null while the first available date is shown, and equal to DataFim on any later date.
     */
    private Date DataFim;
    /**
     * Reloaded on every PopulaPesquisa. The arrows locate DataFim with indexOf, which uses
     * Date.equals (exact milliseconds), so DataFim must be one of these entries for the previous
     * arrow to move.
     */
    List<Date> lstRetornoDatasDisponiveisAgenda;

    private ListView listView;
    private RotaClienteAdapterListView adapterListView;
    /**
     * Rows bound to the list, in the same order as adapter positions. After truncation this can be
     * a subList view of the query result.
     */
    List<ROTA_VENDEDOR_DETALHES> lstRotaDetVendedor;
    /**
     * Set in onCreateOptionsMenu. onItemClick, ConfirmarSelecaoClienteVenda and the arrow
     * listeners (through onPrepareOptionsMenu) call findItem on it, so the menu must exist before
     * those run.
     */
    Menu menuTela;

    /**
     * Request code for the non-sale screen. onActivityResult reloads the list only when that
     * screen returns RESULT_OK.
     */
    private final int MOTIVO_NAO_VENDA = 1;
    //endregion

    /**
     * Logica do Aplicativo se o Activity for selecionada para vender ao cliente e retornando a activity
     * de pedido;
     */
    private boolean SelecionarClienteVenda = false;
    /**
     * Loaded once in onCreate. Its flags are compared against "S".
     */
    CONFIGURACAO itemConfig;
    /**
     * When true, selling is allowed only on the first available date and only for the first row of
     * the route.
     */
    private boolean VenderSomenteSequencia = false;
    /**
     * Zero or less means no limit. For example, with 5 and 12 route rows, only the first 5 are
     * shown.
     */
    private int QtdClienteVisualizar = 0;

    // region Eventos
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_tela_rota_venda_list);

        // Null start plus today's date is the pair that PopulaPesquisa treats as the first load,
        // and on that load it replaces DataFim with the first available date.
        DataInicio = null;
        DataFim = Util.getDataAtual();

        // Must be loaded before VerificarPermissao, which reads every flag from it.
        itemConfig = new Configuracao_BLL(this.getBaseContext()).BuscarConfiguracao();

        // Runs before PopulaPesquisa, so QtdClienteVisualizar is already set when the rows are
        // first truncated.
        VerificarPermissao();

        Intent intent = getIntent();
        if (intent != null) {
            Bundle params = intent.getExtras();
            if (params != null) {
                // Stays false when the extra is absent, and in that case the sell menu item is
                // never shown.
                if (params.containsKey("SelecionarClienteVenda"))
                    SelecionarClienteVenda = params.getBoolean("SelecionarClienteVenda");
            }
        }

        listView = (ListView) findViewById(R.id.list);
        listView.setOnItemClickListener(this);

        // PopulaPesquisa must run before CarregarEventosClickDataFiltro, which reads the size of
        // the date list it fills.
        PopulaPesquisa();
        OcultarTelaAguarde();
        CarregarEventosClickDataFiltro();
        EventosClickBotoes();
    }

    private void EventosClickBotoes() {
        Button btnRotaVendPesquisaCliente = (Button) findViewById(R.id.btnRotaVendPesquisaCliente);

        // Returns RESULT_OK with PesquisarCliente = "S" and no customer. The button is visible
        // only when AG_INT_VENDAS_FORA_AGENDA is "S".
        btnRotaVendPesquisaCliente.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent it = new Intent();
                        it.putExtra("PesquisarCliente", "S");
                        setResult(RESULT_OK, it);
                        finish();
                    }
                }
        );
    }

    private void VerificarPermissao() {
        ImageView imgDiaAnterior = (ImageView) findViewById(R.id.imgRotaVendPesquisaDiaAnterior);
        ImageView imgDiaSeguinte = (ImageView) findViewById(R.id.imgRotaVendPesquisaDiaSeguinte);
        Button btnPesquisaCliente = (Button) findViewById(R.id.btnRotaVendPesquisaCliente);

        // With AG_INT_VISUALIZAR_PROX_DIAS = "S" the next arrow is enabled. The previous arrow is
        // enabled only when DataFim differs from Util.getDataAtual(); otherwise it keeps its
        // current state. Any other value disables both arrows and shows the greyed images.
        // CarregarEventosClickDataFiltro can disable both again afterwards.
        if (itemConfig.getAG_INT_VISUALIZAR_PROX_DIAS().equals("S")) {
            if (DataFim.compareTo(Util.getDataAtual()) != 0) {
                imgDiaAnterior.setEnabled(true);
                imgDiaAnterior.setImageResource(R.drawable.seta_esquerda);
            }
            imgDiaSeguinte.setEnabled(true);
            imgDiaSeguinte.setImageResource(R.drawable.seta_direita);
        } else {
            imgDiaAnterior.setEnabled(false);
            imgDiaAnterior.setImageResource(R.drawable.seta_esquerda_d);
            imgDiaSeguinte.setEnabled(false);
            imgDiaSeguinte.setImageResource(R.drawable.seta_direita_d);
        }

        //region  Permissao exibir itens de menu
        VenderSomenteSequencia = itemConfig.getAG_INT_VENDA_SOMENTE_SEQ().equals("S");
        QtdClienteVisualizar = itemConfig.getAG_INT_QTD_CLIENTE_VISUALIZAR();

        btnPesquisaCliente.setVisibility(itemConfig.getAG_INT_VENDAS_FORA_AGENDA().equals("S") ? View.VISIBLE : View.GONE);
        // endregion
    }

    @Override
    public void ItemListViewSelecionado(int position) {
        // getChildAt indexes the visible child views, so position matches the adapter position
        // only while row 0 is the first visible row. The click is routed through onItemClick,
        // which applies highlighting, menu rules and double-tap timing.
        listView.performItemClick(listView.getChildAt(position), position, listView.getItemIdAtPosition(position));
    }

    private void CarregarEventosClickDataFiltro() {
        final ImageView imgRotaVendPesquisaDiaAnterior = (ImageView) findViewById(R.id.imgRotaVendPesquisaDiaAnterior);
        final ImageView imgRotaVendPesquisaDiaSeguinte = (ImageView) findViewById(R.id.imgRotaVendPesquisaDiaSeguinte);

        // With zero or one available date there is nowhere to move, so both arrows are disabled
        // regardless of what VerificarPermissao set.
        if (lstRetornoDatasDisponiveisAgenda.size() <= 1) {
            imgRotaVendPesquisaDiaAnterior.setEnabled(false);
            imgRotaVendPesquisaDiaAnterior.setImageResource(R.drawable.seta_esquerda_d);
            imgRotaVendPesquisaDiaSeguinte.setEnabled(false);
            imgRotaVendPesquisaDiaSeguinte.setImageResource(R.drawable.seta_direita_d);
        }

        imgRotaVendPesquisaDiaAnterior.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (menuTela != null) {
                            MenuItem item = menuTela.findItem(R.id.item_menu_rota_vend_vender);
                        }

                        // Example: with dates [d0, d1, d2] and DataFim = d2, the index is 2. One
                        // tap gives DataFim = d1 and DataInicio = d1, and the arrow stays enabled.
                        // A second tap gives d0 with DataInicio null, and the arrow is disabled.
                        // An index of -1 (DataFim not in the list) changes nothing.
                        int indice = lstRetornoDatasDisponiveisAgenda.indexOf(DataFim);
                        if (indice > 0) {
                            imgRotaVendPesquisaDiaSeguinte.setEnabled(true);
                            imgRotaVendPesquisaDiaSeguinte.setImageResource(R.drawable.seta_direita);
                            --indice;
                            DataFim = lstRetornoDatasDisponiveisAgenda.get(indice);
                            if (indice == 0) {
                                // A null start is what PopulaPesquisa uses to preselect the first
                                // row. Later dates query with start and end both equal to the
                                // chosen date.
                                DataInicio = null;
                                imgRotaVendPesquisaDiaAnterior.setEnabled(false);
                                imgRotaVendPesquisaDiaAnterior.setImageResource(R.drawable.seta_esquerda_d);
                            } else {
                                DataInicio = DataFim;
                                imgRotaVendPesquisaDiaAnterior.setEnabled(true);
                                imgRotaVendPesquisaDiaAnterior.setImageResource(R.drawable.seta_esquerda);
                            }
                        }

                        // Reloads for the new date, then reapplies the menu rules, because the
                        // selection may have changed or been cleared.
                        PopulaPesquisa();
                        onPrepareOptionsMenu(menuTela);
                    }
                }
        );

        imgRotaVendPesquisaDiaSeguinte.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (menuTela != null) {
                            MenuItem item = menuTela.findItem(R.id.item_menu_rota_vend_vender);
                        }

                        int indice = lstRetornoDatasDisponiveisAgenda.indexOf(DataFim);
                        // When DataFim is not in the list, indexOf gives -1, the condition holds,
                        // and the index becomes 0. That is the only way the index-0 branch below
                        // is reached.
                        if (indice < lstRetornoDatasDisponiveisAgenda.size() - 1) {
                            imgRotaVendPesquisaDiaAnterior.setEnabled(true);
                            imgRotaVendPesquisaDiaAnterior.setImageResource(R.drawable.seta_esquerda);
                            ++indice;
                            DataFim = lstRetornoDatasDisponiveisAgenda.get(indice);
                            if (indice == 0) {
                                DataInicio = null;
                            } else {
                                DataInicio = DataFim;
                            }
                            // Reaching the last date disables the next arrow; any earlier index
                            // keeps it enabled.
                            if (indice == lstRetornoDatasDisponiveisAgenda.size() - 1) {
                                imgRotaVendPesquisaDiaSeguinte.setEnabled(false);
                                imgRotaVendPesquisaDiaSeguinte.setImageResource(R.drawable.seta_direita_d);
                            } else {
                                imgRotaVendPesquisaDiaSeguinte.setEnabled(true);
                                imgRotaVendPesquisaDiaSeguinte.setImageResource(R.drawable.seta_direita);
                            }
                        }

                        PopulaPesquisa();
                        onPrepareOptionsMenu(menuTela);
                    }
                }
        );
    }
    // endregion

    // region Metodos
    private void CriarListView() {
        adapterListView = new RotaClienteAdapterListView(this, lstRotaDetVendedor, this);
        listView.setAdapter(adapterListView);
        // A cache color hint of 0 (transparent) stops the list from drawing a solid background
        // while scrolling.
        listView.setCacheColorHint(0);
    }

    private void PopulaPesquisa() {

        // Each call reloads the date list and the rows, updates the label, the empty message and
        // the default selection, and rebuilds the adapter.
        ExibirTelaAguarde("");

        lstRetornoDatasDisponiveisAgenda = new RotaVendedorDetalhes_BLL(this.getBaseContext()).BuscarDatasDisponiveisRotaVendedorDetalhes();

        // First load only: DataFim is moved to the first available date. If no date exists,
        // DataFim stays on today.
        if (DataInicio == null && DataFim.compareTo(Util.getDataAtual()) == 0) {
            if (lstRetornoDatasDisponiveisAgenda.size() > 0) {
                DataFim = lstRetornoDatasDisponiveisAgenda.get(0);
            }
        }

        TextView lblDiaPesquisa = (TextView) findViewById(R.id.lblRotaVendPesquisaDiaPesquisa);
        lblDiaPesquisa.setText(UtilEMC.FormartarData(DataFim, UtilEMC.FormatoData.Data));

        // The rows are filtered by status "A" between DataInicio and DataFim.
        lstRotaDetVendedor = new RotaVendedorDetalhes_BLL(this.getBaseContext()).BuscarRotaVendedorDetalhes(null, null, "A", DataInicio, DataFim, null);

        // Quantidade de clientes na rota a ser visualizado;
        if (QtdClienteVisualizar > 0) {
            // Truncates only when the limit is below the row count, so a limit of 12 with 5 rows
            // leaves all 5.
            if (QtdClienteVisualizar < lstRotaDetVendedor.size()) {
                lstRotaDetVendedor = lstRotaDetVendedor.subList(0, QtdClienteVisualizar);
            }
        }

        TextView lblNenhumRegistro = ((TextView) findViewById(R.id.lblRotaVendPesquisaRotaNenhumRegistro));
        lblNenhumRegistro.setVisibility((lstRotaDetVendedor.size() > 0 ? View.GONE : View.VISIBLE));

        // On the first date the first row is selected automatically, so the client menu items are
        // enabled without a tap. Any other date clears the selection.
        if (DataInicio == null && lstRotaDetVendedor.size() > 0) {
            CodigoItemSelecionado = lstRotaDetVendedor.get(0).getRVD_CODIGO().toString();
        } else {
            CodigoItemSelecionado = null;
        }

        CriarListView();
        OcultarTelaAguarde();
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, View v, final int position, long id) {

        // Clears the highlight from every child. getChildAt returns null past the child count, for
        // example when the list is scrolled, and the resulting exception ends the loop.
        for (int i = 0; i <= listView.getLastVisiblePosition(); i++) {
            try {
                listView.getChildAt(i).setBackgroundColor(getResources().getColor(R.color.White));
            } catch (Exception e) {
                break;
            }
        }

        // Pegar o item.
        final View viewLinha;
        // Converts the adapter position into a visible child index. Example: with first visible 3
        // and position 5, child 2 is highlighted.
        viewLinha = parent.getChildAt(position - parent.getFirstVisiblePosition());
        viewLinha.setBackgroundColor(getResources().getColor(R.color.LightGrey));

        final ROTA_VENDEDOR_DETALHES itemLista = lstRotaDetVendedor.get(position);

        MenuItem item;
        item = menuTela.findItem(R.id.item_menu_rota_vend_vender);
        // With sequence-only selling, the sell item shows only on the first available date, only
        // when the caller asked for a selection, and only when the tapped row is the first route
        // row. Tapping row 2 on that date hides it.
        if (VenderSomenteSequencia) {
            if (!lstRetornoDatasDisponiveisAgenda.isEmpty() && lstRetornoDatasDisponiveisAgenda.get(0).compareTo(DataFim) == 0) {
                item.setVisible(SelecionarClienteVenda && itemLista.getRVD_CODIGO().equals(lstRotaDetVendedor.get(0).getRVD_CODIGO()));
            } else {
                item.setVisible(false);
            }
        }

        // Pegando o ID do Item Selecionado
        CodigoItemSelecionado = itemLista.getRVD_CODIGO().toString();

        // Clique duplo
        long clickTime = System.currentTimeMillis();
        // lastClickTime and DOUBLE_CLICK_TIME_DELTA come from the base class. Two taps within the
        // delta count as a double tap even on different rows, and the second tap's row is the one
        // used.
        if (clickTime - lastClickTime < DOUBLE_CLICK_TIME_DELTA) {
            onItemDoubleClick(position);
        }
        lastClickTime = clickTime;
    }

    /**
     * position is not used; the confirmation relies on the CodigoItemSelecionado set by the tap
     * just before.
     */
    private void onItemDoubleClick(int position) {
        ConfirmarSelecaoClienteVenda();
    }

    //endregion

    // region Eventos Menu
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.tela_rota_venda_list, menu);
        menuTela = menu;
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem item;

        item = menu.findItem(R.id.item_menu_rota_vend_editar_clientes);
        MenuItem itemVender = menu.findItem(R.id.item_menu_rota_vend_vender);
        MenuItem itemMaisVendidos = menu.findItem(R.id.item_menu_rota_vend_mais_vendidos);
        MenuItem itemUltimasCompras = menu.findItem(R.id.item_menu_rota_vend_ultimos_pedidos);
        MenuItem itemSitCredito = menu.findItem(R.id.item_menu_rota_vend_situacao_credito);
        MenuItem itemNaoVenda = menu.findItem(R.id.item_menu_rota_vend_nao_vendas);

        // By default the sell item follows only whether the caller requested a customer. The
        // client actions below need a non-empty selection, and editing is shown only when
        // FLG_CADASTRO is "S".
        itemVender.setVisible(SelecionarClienteVenda);

        itemMaisVendidos.setEnabled((CodigoItemSelecionado != null && !CodigoItemSelecionado.equals("")));
        itemUltimasCompras.setEnabled((CodigoItemSelecionado != null && !CodigoItemSelecionado.equals("")));
        itemSitCredito.setEnabled((CodigoItemSelecionado != null && !CodigoItemSelecionado.equals("")));
        item.setEnabled((CodigoItemSelecionado != null && !CodigoItemSelecionado.equals("")));
        itemNaoVenda.setEnabled((CodigoItemSelecionado != null && !CodigoItemSelecionado.equals("")));

        item.setVisible(this.itemConfig.getFLG_CADASTRO().equals("S"));

        // The sequence rule overrides the defaults above. Selling and the non-sale entry are
        // allowed only on the first date and only for the first row. On any other date both are
        // off, even with a selection.
        if (VenderSomenteSequencia) {
            if (!lstRetornoDatasDisponiveisAgenda.isEmpty() && lstRetornoDatasDisponiveisAgenda.get(0).compareTo(DataFim) == 0) {
                itemVender.setVisible(SelecionarClienteVenda && !lstRotaDetVendedor.isEmpty() && lstRotaDetVendedor.get(0).getRVD_CODIGO().toString().equals(CodigoItemSelecionado));
                itemNaoVenda.setEnabled(!lstRotaDetVendedor.isEmpty() && lstRotaDetVendedor.get(0).getRVD_CODIGO().toString().equals(CodigoItemSelecionado));
            } else {
                itemVender.setVisible(false);
                itemNaoVenda.setEnabled(false);
            }
        }

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intent it;
        Bundle bParam;

        // Every client action turns the selected RVD_CODIGO into a customer code through
        // RetornaCodigoCliente. In this class the selection is set only from
        // getRVD_CODIGO().toString(), so parseInt receives that digit string.
        switch (item.getItemId()) {
            case R.id.item_menu_rota_vend_detalhes_clientes:
                if (CodigoItemSelecionado != null && !CodigoItemSelecionado.equals("")) {
                    bParam = new Bundle();
                    bParam.putString("CodigoCliente", RetornaCodigoCliente(Integer.parseInt(CodigoItemSelecionado)));
                    it = new Intent(this, TelaClienteEditActivity.class);
                    it.putExtras(bParam);
                    startActivity(it);
                } else {
                    MensagemAlerta("Nenhum cliente foi selecionado");
                }
                break;
            case R.id.item_menu_rota_vend_editar_clientes:
                if (CodigoItemSelecionado != null && !CodigoItemSelecionado.equals("")) {
                    bParam = new Bundle();
                    bParam.putString("CodigoClienteEdit", RetornaCodigoCliente(Integer.parseInt(CodigoItemSelecionado)));
                    it = new Intent(this, TelaClienteCadActivity.class);
                    it.putExtras(bParam);
                    startActivity(it);
                } else {
                    MensagemAlerta("Nenhum cliente foi selecionado");
                }
                break;
            case R.id.item_menu_rota_vend_mais_vendidos:
                if (CodigoItemSelecionado != null && !CodigoItemSelecionado.equals("")) {
                    bParam = new Bundle();
                    bParam.putString("CodigoCliente", RetornaCodigoCliente(Integer.parseInt(CodigoItemSelecionado)));
                    it = new Intent(this, TelaProdutosMaisVendidosActivity.class);
                    it.putExtras(bParam);
                    startActivity(it);
                } else {
                    MensagemAlerta("Nenhum cliente foi selecionado");
                }
                break;
            case R.id.item_menu_rota_vend_nao_vendas:
                if (CodigoItemSelecionado != null && !CodigoItemSelecionado.equals("")) {
                    bParam = new Bundle();
                    bParam.putString("CodigoCliente", RetornaCodigoCliente(Integer.parseInt(CodigoItemSelecionado)));
                    bParam.putInt("RVD_CODIGO", Integer.parseInt(CodigoItemSelecionado));
                    it = new Intent(this, TelaLanctoNaoVendasActivity.class);
                    it.putExtras(bParam);
                    // Started for a result so that a recorded non-sale reloads the route through
                    // onActivityResult.
                    startActivityForResult(it, MOTIVO_NAO_VENDA);
                } else {
                    MensagemAlerta("Nenhum cliente foi selecionado");
                }
                break;
            case R.id.item_menu_rota_vend_situacao_credito:
                if (CodigoItemSelecionado != null && !CodigoItemSelecionado.equals("")) {
                    it = new Intent(this, TelaSituacaoCreditoActivity.class);
                    it.putExtra("CodigoCliente", RetornaCodigoCliente(Integer.parseInt(CodigoItemSelecionado)));
                    it.putExtra("PedidoEditado", true);
                    it.putExtra("TelaPedido", false);
                    startActivity(it);
                } else {
                    MensagemAlerta("Nenhum cliente foi selecionado");
                }
                break;
            case R.id.item_menu_rota_vend_ultimos_pedidos:
                if (CodigoItemSelecionado != null && !CodigoItemSelecionado.equals("")) {
                    bParam = new Bundle();
                    bParam.putString("CodigoCliente", RetornaCodigoCliente(Integer.parseInt(CodigoItemSelecionado)));
                    it = new Intent(this, TelaUltimosPedidosActivity.class);
                    it.putExtras(bParam);
                    startActivity(it);
                } else {
                    MensagemAlerta("Nenhum cliente foi selecionado");
                }
                break;
            case R.id.item_menu_rota_vend_vender:
                // Uses the same visibility guard as a double tap, so the menu cannot bypass the
                // sequence rule.
                ConfirmarSelecaoClienteVenda();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    private void ConfirmarSelecaoClienteVenda() {
        // Somentes os dados na visualização logica será possivel criar o pedido;
        MenuItem item = menuTela.findItem(R.id.item_menu_rota_vend_vender);
        // The sell item's visibility, set by onPrepareOptionsMenu and onItemClick, is the single
        // gate for both the menu and the double tap.
        if (!item.isVisible()) {
            return;
        }

        Intent it;
        if (CodigoItemSelecionado != null && !CodigoItemSelecionado.equals("")) {
            it = new Intent();
            // The caller receives the route row code as an int and the customer code as a String.
            it.putExtra("RVD_CODIGO", Integer.parseInt(CodigoItemSelecionado));
            it.putExtra("ClienteSelecionado", RetornaCodigoCliente(Integer.parseInt(CodigoItemSelecionado)));
            setResult(RESULT_OK, it);
            finish();
        } else {
            MensagemAlerta("Nenhum cliente foi selecionado");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The wait screen is hidden for every result. Only a RESULT_OK from the non-sale screen
        // triggers a reload.
        OcultarTelaAguarde();
        if (requestCode == MOTIVO_NAO_VENDA) {
            if (resultCode == RESULT_OK) {
                PopulaPesquisa();
            }
        }
    }
    // endregion

    public String RetornaCodigoCliente(int RVD_CODIGO) {
        // Looks up the route row by its RVD_CODIGO and returns that row's CLI_CODIGO.
        ROTA_VENDEDOR_DETALHES rotaVenDet = new RotaVendedorDetalhes_BLL(this.getBaseContext()).RetornaRotaVendedorDetalhes(RVD_CODIGO);
        return rotaVenDet.getCLI_CODIGO();
    }
}
