/*
 * Lists sales orders for one situation, by default those still pending, and lets the user act on
 * the order picked in the list through the options menu. onCreate reads the configuration and the
 * intent extras, sets the screen mode and the date buttons, then calls PopulaPesquisa.
 * PopulaPesquisa queries Pedido_BLL by date range, situation and the ticked order types, can
 * narrow the result by STATUS_OS, updates the count and total labels, and rebuilds the adapter. A
 * row click stores the order number in CodigoItemSelecionado, which the menu handlers read and
 * each PopulaPesquisa clears. Actions that change data refresh the list directly, and child
 * screens started for a result refresh it when they return RESULT_OK.
 */
package br.com.zallario.emcforcavenda;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import br.com.zallario.emcforcavenda.Adapter.PedidoAdapterListView;
import br.com.zallario.emcforcavenda.Adapter.UtilEMC;
import br.com.zallario.emcforcavenda.BLL.Configuracao_BLL;
import br.com.zallario.emcforcavenda.BLL.ImpressaoBT_BLL;
import br.com.zallario.emcforcavenda.BLL.Pedido_BLL;
import br.com.zallario.emcforcavenda.BLL.Produto_BLL;
import br.com.zallario.emcforcavenda.BLL.TabelaPrecos_BLL;
import br.com.zallario.emcforcavenda.BLL.WS.RetornoConsultaWS;
import br.com.zallario.emcforcavenda.ENT.CONFIGURACAO;
import br.com.zallario.emcforcavenda.ENT.PEDIDO;
import br.com.zallario.emcforcavenda.Interface.IRetornoActivityTarefaCompleta;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class TelaPedidosListActivity extends ActivityEMC implements AdapterView.OnItemClickListener, IRetornoActivityTarefaCompleta {

    /**
     * Dialog ids passed to showDialog. They are also stored in DataSelecionada so that
     * datePickerListener knows which date button the picked date belongs to.
     */
    static final int DATE_DIALOG_INCIAL = 1;
    static final int DATE_DIALOG_FINAL = 2;
    /**
     * Request codes for startActivityForResult; onActivityResult refreshes the list for any of the
     * three. They share values with the dialog ids, but showDialog and startActivityForResult use
     * separate numbering, so the overlap does not matter.
     */
    static final int EDITAR_PEDIDO = 1;
    static final int ENVIAR_PEDIDO = 2;
    static final int REALIZAR_TROCA = 3;
    /**
     * The orders currently shown. PopulaPesquisa replaces it on every refresh and hands it to a
     * new adapter.
     */
    List<PEDIDO> lstPedidos;
    private PedidoAdapterListView adapterListView;
    private ListView listView;
    /**
     * Assigned only in onCreateOptionsMenu, so that onItemClick can change menu items outside the
     * menu callbacks.
     */
    Menu menuTela;
    /**
     * Which date dialog was opened last: 0 for none, else DATE_DIALOG_INCIAL or DATE_DIALOG_FINAL.
     * It is saved in the instance state, so after recreation datePickerListener still fills the
     * right button.
     */
    private int DataSelecionada = 0;

    /**
     * PENDENTE unless the intent supplies another situation. Any other value switches the screen
     * into its report mode, with a different title, the status filter panel and the report menu
     * items.
     */
    private String SituacaoPedido = PEDIDO.SituacaoPedido.PENDENTE;
    /**
     * Loaded once in onCreate. Menu creation and the old-order purge read it; other methods
     * re-read the configuration instead.
     */
    CONFIGURACAO itemConfig;
    /**
     * Comes from an intent extra. It is passed to the query, the adapter and the detail screens,
     * and it hides the debit/credit menu item when already true.
     */
    boolean ExibirSaldoDebCredito = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restored before the layout is set, so a date dialog reopened by the system after
        // recreation still maps to the right button.
        if (savedInstanceState != null)
            DataSelecionada = savedInstanceState.getInt("DataSelecionada", 0);
        setContentView(R.layout.activity_tela_pedidos_list);

        Configuracao_BLL configuracaoBll = new Configuracao_BLL(getBaseContext());
        itemConfig = configuracaoBll.BuscarConfiguracao();

        // The type checkbox listeners are wired before the first query, so every later tick or
        // untick re-runs PopulaPesquisa.
        EventosCheckBoxLegenda();

        Intent origemIncent = getIntent();
        if (origemIncent != null) {
            Bundle conteudo = origemIncent.getExtras();
            if (conteudo != null) {
                if (conteudo.containsKey("SituacaoPedido")) {
                    SituacaoPedido = conteudo.getString("SituacaoPedido");
                }
                if (conteudo.containsKey("ExibirSaldoDebCredito"))
                    ExibirSaldoDebCredito = conteudo.getBoolean("ExibirSaldoDebCredito");

                // A single-day extra pins both date buttons to that day and disables them, so the
                // user cannot widen the range. Parsing and then formatting normalises the text to
                // the format PopulaPesquisa parses back.
                if (conteudo.containsKey("DataItemSelecionada")) {
                    Button btnDataInicial = ((Button) findViewById(R.id.btnPedidoListDataInicial));
                    Button btnDataFinal = ((Button) findViewById(R.id.btnPedidoListDataFinal));
                    Date dataAtual = UtilEMC.ConvertData(conteudo.getString("DataItemSelecionada"), UtilEMC.FormatoData.Data);

                    btnDataInicial.setText(UtilEMC.FormartarData(dataAtual, UtilEMC.FormatoData.Data));
                    btnDataFinal.setText(UtilEMC.FormartarData(dataAtual, UtilEMC.FormatoData.Data));
                    btnDataInicial.setEnabled(false);
                    btnDataFinal.setEnabled(false);
                }
            }
        }

        // Pending mode hides the STATUS_OS filter panel, and PopulaPesquisa checks that panel's
        // visibility to decide whether to filter by status. Report mode hides the not-to-send
        // legend row instead.
        if (SituacaoPedido.equals(PEDIDO.SituacaoPedido.PENDENTE)){
            setTitle("Pedidos Pendentes");
            ((LinearLayout) findViewById(R.id.lnPedidoListFiltroStatusPedido)).setVisibility(View.GONE);
        }else{
            setTitle("Relatórios");
            ((LinearLayout)findViewById(R.id.linPedListLegNaoEnviar)).setVisibility(View.GONE);
        }
        
        listView = (ListView) findViewById(R.id.lstPedidos);
        listView.setOnItemClickListener(this);

        addButtonListener();

        // The first query runs only after addButtonListener has set any default date texts,
        // because PopulaPesquisa reads the range from the buttons.
        PopulaPesquisa();
    }

    /**
     * Registers the same refresh on each of the five order-type checkboxes. A checkbox absent from
     * the layout is skipped here.
     */
    private void EventosCheckBoxLegenda(){
        CheckBox chbPedido = (CheckBox)findViewById(R.id.chbPedidoListPedido);
        CheckBox chbBonificacao = (CheckBox)findViewById(R.id.chbPedidoListBonificacao);
        CheckBox chbOrcamento = (CheckBox)findViewById(R.id.chbPedidoListOrcamento);
        CheckBox chbTroca = (CheckBox)findViewById(R.id.chbPedidoListTroca);
        CheckBox chbDevolucao = (CheckBox)findViewById(R.id.chbPedidoListDevolucao);
        
        if (chbPedido != null){
            chbPedido.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PopulaPesquisa();
                }
            });
        }
        if (chbBonificacao != null){
            chbBonificacao.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PopulaPesquisa();
                }
            });
        }
        if (chbOrcamento != null){
            chbOrcamento.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PopulaPesquisa();
                }
            });
        }        
        if (chbTroca != null){
            chbTroca.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PopulaPesquisa();
                }
            });
        }        
        if (chbDevolucao != null){
            chbDevolucao.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PopulaPesquisa();
                }
            });
        }        

    }
    
    private void PopulaPesquisa() {
        // The list is rebuilt, so the old highlighted row and its order number no longer apply.
        // Clearing the selection makes onPrepareOptionsMenu disable the per-order items again.
        CodigoItemSelecionado = null;

        Button btnDataInicial = ((Button) findViewById(R.id.btnPedidoListDataInicial));
        Button btnDataFinal = ((Button) findViewById(R.id.btnPedidoListDataFinal));

        CheckBox chbPedido = (CheckBox)findViewById(R.id.chbPedidoListPedido);
        CheckBox chbBonificacao = (CheckBox)findViewById(R.id.chbPedidoListBonificacao);
        CheckBox chbOrcamento = (CheckBox)findViewById(R.id.chbPedidoListOrcamento);
        CheckBox chbTroca = (CheckBox)findViewById(R.id.chbPedidoListTroca);
        CheckBox chbDevolucao = (CheckBox)findViewById(R.id.chbPedidoListDevolucao);
        
        // An empty button text means no bound on that side, and null is passed to the query. In
        // pending mode without a single-day extra, both buttons start empty, so every date is
        // listed.
        Date DataIncialPesquisa = !btnDataInicial.getText().toString().equals("") ? UtilEMC.ConvertData(btnDataInicial.getText().toString(), UtilEMC.FormatoData.Data) : null;
        Date DataFinalPesquisa = !btnDataFinal.getText().toString().equals("") ? UtilEMC.ConvertData(btnDataFinal.getText().toString(), UtilEMC.FormatoData.Data) : null;

        boolean exibSaldoDebCred = this.ExibirSaldoDebCredito;

        // Collects the type codes of the ticked boxes. The query matches orders against this list,
        // so ticking more boxes widens the result.
        List<String> lstTipo = new ArrayList<String>();
        if (chbPedido.isChecked())
            lstTipo.add(PEDIDO.TipoPedido.PEDIDO);
        if (chbBonificacao.isChecked())
            lstTipo.add(PEDIDO.TipoPedido.BONIFICACAO);
        if (chbOrcamento.isChecked())
            lstTipo.add(PEDIDO.TipoPedido.ORCAMENTO);
        if (chbTroca.isChecked())
            lstTipo.add(PEDIDO.TipoPedido.TROCA);
        if (chbDevolucao.isChecked())
            lstTipo.add(PEDIDO.TipoPedido.DEVOLUCAO);

        if (lstTipo.size() == 0)
            lstTipo.add("-"); //Define que não irá retornar nenhum tipo de item!
        
        Pedido_BLL pedidoBll = new Pedido_BLL(this.getBaseContext());
        // Queries by date range, situation, balance flag and type list; the first, fifth and sixth
        // filters are left null.
        List<PEDIDO> lstPedidosAux = pedidoBll.BuscarPedidos(
                null,
                DataIncialPesquisa,
                DataFinalPesquisa,
                SituacaoPedido,
                null,
                null,
                exibSaldoDebCred,
                lstTipo
        );
        
        LinearLayout lnFiltroNotasFiscais = (LinearLayout) findViewById(R.id.lnPedidoListFiltroStatusPedido);
        CheckBox chbAberto = (CheckBox) findViewById(R.id.chbPedidoListAberto);
        CheckBox chbAguardFaturamento = (CheckBox) findViewById(R.id.chbPedidoListAguardFaturamento);
        CheckBox chbFaturado = (CheckBox) findViewById(R.id.chbPedidoListFaturado);
        CheckBox chbCancelado = (CheckBox) findViewById(R.id.chbPedidoListCancelado);
        // The status filter applies only while its panel is visible. onCreate hides the panel in
        // pending mode, so there the query result is shown as is.
        if (lnFiltroNotasFiscais.getVisibility() == View.VISIBLE) {
            TextView lblDetalhesFiltro = (TextView) findViewById(R.id.lblPedidoListDetalhesFiltro);

            // With all four status boxes ticked, the result is used unchanged and the per-order
            // loop is skipped. Orders with a status code outside the four handled below are then
            // included.
            if (chbAberto.isChecked() && chbAguardFaturamento.isChecked() && chbFaturado.isChecked() && chbCancelado.isChecked()) {
                lblDetalhesFiltro.setText("Filtro: Todos");
                lstPedidos = lstPedidosAux;
            } else {
                lstPedidos = new ArrayList<PEDIDO>();
                // Maps STATUS_OS to the boxes: null, empty or "N" means open, "P" awaiting
                // invoicing, "F" invoiced, "C" cancelled. The else-if chain adds each order at
                // most once. A code outside these four is dropped whenever not every box is
                // ticked.
                for (PEDIDO item : lstPedidosAux) {
                    if (chbAberto.isChecked() && (item.getSTATUS_OS() == null || item.getSTATUS_OS().equals("") || item.getSTATUS_OS().equals("N"))) {
                        lstPedidos.add(item);
                    } else if (chbAguardFaturamento.isChecked() && item.getSTATUS_OS() != null && item.getSTATUS_OS().equals("P")) {
                        lstPedidos.add(item);
                    } else if (chbFaturado.isChecked() && item.getSTATUS_OS() != null && item.getSTATUS_OS().equals("F")) {
                        lstPedidos.add(item);
                    } else if (chbCancelado.isChecked() && item.getSTATUS_OS() != null && item.getSTATUS_OS().equals("C")) {
                        lstPedidos.add(item);
                    }
                }

                // Builds the filter label from the ticked boxes' own texts. For example, boxes A
                // and C ticked first give "Filtro: A, C, ", and the trailing separator is then cut
                // to "Filtro: A, C".
                String Detalhes = "Filtro: ";
                if (chbAberto.isChecked()) {
                    Detalhes += chbAberto.getText().toString() + ", ";
                }
                if (chbAguardFaturamento.isChecked())
                    Detalhes += chbAguardFaturamento.getText().toString() + ", ";
                if (chbFaturado.isChecked()) {
                    Detalhes += chbFaturado.getText().toString() + ", ";
                }
                if (chbCancelado.isChecked()) {
                    Detalhes += chbCancelado.getText().toString() + ", ";
                }

                // With no status box ticked, no ", " exists, lastIndexOf returns -1, and the label
                // becomes "Filtro: -"; the loop above has then kept no order.
                if (Detalhes.lastIndexOf(", ") > 0) {
                    Detalhes = Detalhes.substring(0, Detalhes.lastIndexOf(", "));
                } else {
                    Detalhes += "-";
                }
                lblDetalhesFiltro.setText(Detalhes);
            }
        }else{
            //não foi exibido o painel para selecionar as notas fiscais
            lstPedidos = lstPedidosAux;
        }

        TextView lblNenhumRegistro = (TextView) findViewById(R.id.lblPedidoListNenhumRegistro);
        // The "no records" label shows only when the filtered list is empty.
        lblNenhumRegistro.setVisibility(lstPedidos.size() > 0 ? View.GONE : View.VISIBLE);

        // Sums TOTAL over the shown orders only, after status filtering. Each TOTAL must be
        // non-null, since BigDecimal.add throws on a null argument.
        BigDecimal VlrTotal = BigDecimal.ZERO;
        for (PEDIDO itemPedido : lstPedidos) {
            VlrTotal = VlrTotal.add(itemPedido.getTOTAL());
        }

        TextView lblNumPedidos = (TextView) findViewById(R.id.lblPedListNumeroPedidos);
        lblNumPedidos.setText("Nº Pedidos: " + lstPedidos.size());

        TextView lblTotalPedidos = (TextView) findViewById(R.id.lblPedListTotalPedidos);
        // The total is formatted with two decimals, for example 1234.5 is formatted to two places
        // as 1234.50.
        lblTotalPedidos.setText("Total: " + UtilEMC.FormatarNumero(VlrTotal, 2));

        // A new adapter is built on each refresh, so the rows always reflect the freshly filtered
        // list.
        CriarListView();
    }

    private void CriarListView() {
        // The adapter gets the list, the seller code from a fresh configuration read, this
        // activity a second time as its completion callback, whether the screen is in pending
        // mode, and the balance flag.
        adapterListView = new PedidoAdapterListView(this, lstPedidos, (new Configuracao_BLL(this.getBaseContext())).BuscarConfiguracao().getCODIGO_VENDEDOR(), this, SituacaoPedido.equals(PEDIDO.SituacaoPedido.PENDENTE), this.ExibirSaldoDebCredito);

        listView.setAdapter(adapterListView);
        // A zero cache colour hint makes the list draw transparently while scrolling, instead of a
        // solid colour behind the rows.
        listView.setCacheColorHint(0);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the open-dialog marker is kept. The date texts, the filters and the selection are
        // rebuilt or cleared on recreation.
        outState.putInt("DataSelecionada", DataSelecionada);
    }

    /**
     * Runs each time the menu is about to show. It enables the per-order actions only while an
     * order is selected, because PopulaPesquisa clears the selection on every refresh.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem itemEditarPedido = menu.findItem(R.id.item_menu_pedido_list_editar);
        MenuItem itemExcluirPedido = menu.findItem(R.id.item_menu_pedido_list_excluir);
        MenuItem itenEnviarEmailPed = menu.findItem(R.id.item_menu_pedido_list_enviar_email_ped);
        MenuItem itemImprimirPedido = menu.findItem(R.id.item_menu_pedido_list_imprimir_ped);
        MenuItem itemVotarPedidoAberto = menu.findItem(R.id.item_menu_pedido_list_voltar_pedido_aberto);
        MenuItem itemConverterOrcamento = menu.findItem(R.id.item_menu_pedido_list_converter_orcamento_pedido);
        MenuItem itemDebCreditoVendedor = menu.findItem(R.id.item_menu_pedido_list_deb_cred_vend2);
        MenuItem itemMaisVendidos = menu.findItem(R.id.item_menu_pedido_list_mais_vendidos2);
        MenuItem itemRealizarTroca = menu.findItem(R.id.item_menu_pedido_list_realizar_troca);

        itemEditarPedido.setEnabled(CodigoItemSelecionado != null && !CodigoItemSelecionado.equals(""));
        itemExcluirPedido.setEnabled(CodigoItemSelecionado != null && !CodigoItemSelecionado.equals(""));
        itenEnviarEmailPed.setEnabled(CodigoItemSelecionado != null && !CodigoItemSelecionado.equals(""));
        itemImprimirPedido.setEnabled(CodigoItemSelecionado != null && !CodigoItemSelecionado.equals(""));
        itemRealizarTroca.setEnabled(CodigoItemSelecionado != null && !CodigoItemSelecionado.equals(""));

        // The return-to-pending action is hidden on every preparation, so
        // VoltarPedidoPendenteEnvio cannot be reached from this menu.
        itemVotarPedidoAberto.setVisible(false);

        CONFIGURACAO config = (new Configuracao_BLL(this.getBaseContext())).BuscarConfiguracao();

        // Convert is enabled only when budgets are allowed and the selected order is a budget.
        // Without a selection or budget permission, the item keeps whatever enabled state it had
        // before.
        if (CodigoItemSelecionado != null && !CodigoItemSelecionado.equals("") && config.getPERMITIR_ORCAMENTO().equals("S")) {
            Pedido_BLL ped = new Pedido_BLL(this.getBaseContext());

            PEDIDO itemPedido = ped.BuscarItemPedido(CodigoItemSelecionado);

            itemConverterOrcamento.setEnabled(itemPedido.getTIPO_PEDIDO().equals(PEDIDO.TipoPedido.ORCAMENTO));
        }

        // Exchange is hidden unless the configuration allows exchanges, returns, or both.
        if (!config.getPERMITIR_REALIZAR_TROCA().equals("S") && !config.getPERMITIR_REALIZAR_DEVOLUCAO().equals("S")){
            itemRealizarTroca.setVisible(false);
        }
        
        // The debit/credit and best-seller reports are hidden in pending mode, even if
        // onCreateOptionsMenu made the debit/credit item visible.
        if (SituacaoPedido.equals(PEDIDO.SituacaoPedido.PENDENTE)){
            itemDebCreditoVendedor.setVisible(false);
            itemMaisVendidos.setVisible(false);
        }
        
        return true;
    }

    /**
     * Runs once when the menu is built and fixes visibility by mode; onPrepareOptionsMenu then
     * adjusts enabling on each display.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.tela_pedidos_list, menu);
        this.menuTela = menu;

        MenuItem itemEditarPedido = menu.findItem(R.id.item_menu_pedido_list_editar);
        MenuItem itemExcluirPedido = menu.findItem(R.id.item_menu_pedido_list_excluir);
        MenuItem itemLimparPedidos = menu.findItem(R.id.item_menu_pedido_list_limpar_pedidos);
        MenuItem itemDebCreditoVendedor = menu.findItem(R.id.item_menu_pedido_list_deb_cred_vend2);
        MenuItem itemVotarPedidoAberto = menu.findItem(R.id.item_menu_pedido_list_voltar_pedido_aberto);
        MenuItem itemImprimirPedido = menu.findItem(R.id.item_menu_pedido_list_imprimir_ped);
        MenuItem itemConverterOrcamento = menu.findItem(R.id.item_menu_pedido_list_converter_orcamento_pedido);
        MenuItem itemRealizarTroca = menu.findItem(R.id.item_menu_pedido_list_realizar_troca);

        itemEditarPedido.setVisible(SituacaoPedido.equals(PEDIDO.SituacaoPedido.PENDENTE));
        itemConverterOrcamento.setVisible(SituacaoPedido.equals(PEDIDO.SituacaoPedido.PENDENTE));
        itemExcluirPedido.setVisible(SituacaoPedido.equals(PEDIDO.SituacaoPedido.PENDENTE));
        // Purging old sent orders appears only outside pending mode and when a positive number of
        // days is configured, so ConfirmarExclusaoPedidosAnteriores never subtracts zero days from
        // this entry point.
        itemLimparPedidos.setVisible(SituacaoPedido.equals(PEDIDO.SituacaoPedido.PENDENTE) == false && itemConfig.getNUM_DEL_PED_ENVIADO().intValue() > 0);
        // Printing appears only when the configuration flag is "S".
        itemImprimirPedido.setVisible(itemConfig.getFLG_IMPRESSAO().equals("S"));

        itemVotarPedidoAberto.setVisible(false);

        if (!itemConfig.getPERMITIR_REALIZAR_TROCA().equals("S") && !itemConfig.getPERMITIR_REALIZAR_DEVOLUCAO().equals("S")){
            itemRealizarTroca.setVisible(false);
        }
        
        // The debit/credit report is offered only when at least one price table exists, and only
        // if the balance is not already shown on this screen.
        TabelaPrecos_BLL tabelaPrecosBll = new TabelaPrecos_BLL(getApplicationContext());
        if (tabelaPrecosBll.BuscarTodosTabelaPrecos(null).size() > 0){
            itemDebCreditoVendedor.setVisible(!ExibirSaldoDebCredito);            
        }else{
            itemDebCreditoVendedor.setVisible(false);            
        }
        
        return true;
    }

    /**
     * With an order selected, each id is tested independently, so order and non-order actions both
     * work. Without a selection, only the purge, debit/credit, best-seller and coverage reports
     * run, and any other item gets the "no order selected" alert.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (CodigoItemSelecionado != null && !CodigoItemSelecionado.equals("")) {
            // Opens the detail screen with the repeat-order option turned on, passing the balance
            // flag along.
            if (id == R.id.item_menu_pedido_list_detalhes) {
                Intent intPedido = new Intent(this, TelaDetalhesPedidoActivity.class);
                intPedido.putExtra("NumeroPedido", CodigoItemSelecionado);
                intPedido.putExtra("ExibirSaldoDebCredito", ExibirSaldoDebCredito);
                intPedido.putExtra("ExibirRepedirPedido",true);
                startActivity(intPedido);
            }
            if (id == R.id.item_menu_pedido_list_enviar_email_ped) {
                Pedido_BLL pedidoBll = new Pedido_BLL(this.getBaseContext());
                PEDIDO pedidoConsulta = pedidoBll.BuscarItemPedido(CodigoItemSelecionado);
                // Cancelled orders, STATUS_OS "C", cannot be sent or printed. Any other status,
                // including null, passes.
                if (pedidoConsulta.getSTATUS_OS() != null && pedidoConsulta.getSTATUS_OS().equals("C")){
                    MensagemAlerta("Não é possível enviar pedidos cancelados para o cliente.");
                }else{
                    Intent intPedido = new Intent(this, TelaPedidoFinalizadoActivity.class);
                    intPedido.putExtra("NumeroPedido", CodigoItemSelecionado);
                    intPedido.putExtra("PermitirEnviarPedidos", SituacaoPedido.equals(PEDIDO.SituacaoPedido.PENDENTE));
                    // Started for a result, so that sending from that screen refreshes this list
                    // through onActivityResult.
                    startActivityForResult(intPedido, ENVIAR_PEDIDO);                    
                }

            }
            if (id == R.id.item_menu_pedido_list_imprimir_ped) {
                Pedido_BLL pedidoBll = new Pedido_BLL(this.getBaseContext());
                PEDIDO pedidoConsulta = pedidoBll.BuscarItemPedido(CodigoItemSelecionado);
                
                if (pedidoConsulta.getSTATUS_OS() != null && pedidoConsulta.getSTATUS_OS().equals("C")){
                    MensagemAlerta("Não é possível imprimir pedidos cancelados.");
                }else {
                    // Any exception from printing is shown to the user. The finally block hides the
                    // wait screen either way.
                    ExibirTelaAguarde("Imprimindo");
                    try{
                        ImpressaoBT_BLL blImpressao = new ImpressaoBT_BLL(this);
                        blImpressao.ImprimirPedido(CodigoItemSelecionado);
                        // The options menu is closed only after a successful print.
                        this.closeOptionsMenu();
                    }catch(Exception e){
                        MensagemAlerta("Não foi possível imprimir o pedido.\n\n" + e.getMessage());
                    }finally{
                        OcultarTelaAguarde();
                    }
                }

            }            
            if (id == R.id.item_menu_pedido_list_editar) {
                Pedido_BLL pedidoBll = new Pedido_BLL(this.getBaseContext());
                PEDIDO itemPedido = pedidoBll.BuscarItemPedido(CodigoItemSelecionado);

                // Editing is allowed for regular orders, bonuses, budgets and orders with no type;
                // exchanges and returns are refused with their type description.
                if (itemPedido.getTIPO_PEDIDO() == null || itemPedido.getTIPO_PEDIDO().equals("")
                        || itemPedido.getTIPO_PEDIDO().equals(PEDIDO.TipoPedido.PEDIDO)
                        || itemPedido.getTIPO_PEDIDO().equals(PEDIDO.TipoPedido.BONIFICACAO)
                        || itemPedido.getTIPO_PEDIDO().equals(PEDIDO.TipoPedido.ORCAMENTO)) {
                    Produto_BLL produto = new Produto_BLL(getBaseContext());
                    // The editor needs the local product catalogue, so editing is refused when no
                    // products are stored.
                    if (produto.ExisteProdutos()) {
                        Intent intPedido = new Intent(this, TelaNovoPedidoActivity.class);
                        intPedido.putExtra("NumeroPedido", CodigoItemSelecionado);
                        startActivityForResult(intPedido, EDITAR_PEDIDO);
                    } else {
                        MensagemAlerta("Equipamento não cadastrado!\n\nNão é possível editar o pedido!");
                    }
                } else {
                    MensagemAlerta("Não é possivel editar um pedido de " + itemPedido.getTIPO_PEDIDO_DESC());
                }
            }
            if (id == R.id.item_menu_pedido_list_converter_orcamento_pedido) {
                ConfirmarConversaoOrcamentoPedido();
            }
            if (id == R.id.item_menu_pedido_list_excluir) {
                ConfirmarExclusaoPedido();
            }
            if (id == R.id.item_menu_pedido_list_limpar_pedidos) {
                ConfirmarExclusaoPedidosAnteriores();
            }
            if (id == R.id.item_menu_pedido_list_deb_cred_vend2){
                AbrirTelaDebCreditoVendedor();                
            }
            if (id == R.id.item_menu_pedido_list_voltar_pedido_aberto) {
                VoltarPedidoPendenteEnvio();
            }
            if (id == R.id.item_menu_pedido_list_mais_vendidos2) {
                AbrirTelaProdutosMaisVendidosVendedor();
            }
            if (id == R.id.item_menu_pedido_list_positivacao){
                AbrirTelaPositivacao();
            }
            if (id == R.id.item_menu_pedido_list_realizar_troca){
                AbrirTelaTrocaProdutos();
            }                        
        }else{
            if (id == R.id.item_menu_pedido_list_limpar_pedidos) {
                ConfirmarExclusaoPedidosAnteriores();
            }else if (id == R.id.item_menu_pedido_list_deb_cred_vend2){
                AbrirTelaDebCreditoVendedor();                
            }else if (id == R.id.item_menu_pedido_list_mais_vendidos2) {
                AbrirTelaProdutosMaisVendidosVendedor();                
            } else if (id == R.id.item_menu_pedido_list_positivacao) {
                AbrirTelaPositivacao();                
            } else{
                MensagemAlerta("Nenhum pedido foi selecionado");
            }
        }

        // The superclass handler runs for every item, after this screen's own handling.
        return super.onOptionsItemSelected(item);
    }

    private void AbrirTelaDebCreditoVendedor(){
        Intent intent = new Intent(this, TelaRelDebitoCreidtoVendedorActivity.class);
        startActivity(intent);
    }
    
    private void AbrirTelaProdutosMaisVendidosVendedor(){
        Intent intent = new Intent(this, TelaRelProdutosMaisVendidosActivity.class);
        startActivity(intent);
    }    
    
    // Tela de positivação
    private void AbrirTelaPositivacao() {
        Intent intPedido = new Intent(this, TelaRelPositivacao.class);
        startActivity(intPedido);
    }

    // Abre a tela de detalhes do pedido para realizar o pedido de troca/devolução
    private void AbrirTelaTrocaProdutos(){
        if (CodigoItemSelecionado != null && !CodigoItemSelecionado.equals("")) {
            Pedido_BLL pedidoBll = new Pedido_BLL(this.getBaseContext());
            PEDIDO ItemPedido = pedidoBll.BuscarItemPedido(CodigoItemSelecionado);
            
            // A null order type passes this check and is treated like a regular order; any other
            // type besides order and bonus is refused.
            if (   ItemPedido.getTIPO_PEDIDO() != null 
                && ItemPedido.getTIPO_PEDIDO().equals(PEDIDO.TipoPedido.PEDIDO) == false 
                && ItemPedido.getTIPO_PEDIDO().equals(PEDIDO.TipoPedido.BONIFICACAO) == false
            ){
                MensagemAlerta("Somente é possivel solicitar a troca/devolução para Pedidos!");
                return;            
            }
            
            // Also requires the order to have been sent and to be awaiting invoicing ("P") or
            // invoiced ("F"). The screen is started for a result so that a completed exchange
            // refreshes the list.
            if (ItemPedido.getSITUACAO().equals(PEDIDO.SituacaoPedido.ENVIADO)){
                if (   ItemPedido.getSTATUS_OS() != null 
                    && (ItemPedido.getSTATUS_OS().equals("P") 
                    || ItemPedido.getSTATUS_OS().equals("F")
                    )){
                   Intent intPedido = new Intent(this, TelaDetalhesPedidoTrocaActivity.class);
                   intPedido.putExtra("NumeroPedido", CodigoItemSelecionado);
                   intPedido.putExtra("ExibirSaldoDebCredito", ExibirSaldoDebCredito);
                   startActivityForResult(intPedido, REALIZAR_TROCA);                    
                }else{
                    MensagemAlerta("Somente é possível solicitar a troca/devolução para pedidos 'Aguardando Fat./Finalizados'!");
                }                
            }else{
                MensagemAlerta("Somente é possivel solicitar a troca/devolução para Pedidos enviados para Central de Pedidos!");
            }
        } else {
            MensagemAlerta("Nenhum item foi selecionado");
        }        
    }

    /**
     * On confirmation, sets the selected order's situation back to PENDENTE and refreshes, which
     * in report mode drops the order from the current list.
     */
    private void VoltarPedidoPendenteEnvio() {
        MensagemConfirmacao("Deseja voltar o pedido selecionado para pendente de envio novamente? "
                + "Caso o pedido que ja foi enviado para a Central tenha sido aprovado ou cancelado o pedido atual não "
                + "substituirá o mesmo na central.",
                new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    Pedido_BLL pedBll = new Pedido_BLL(getBaseContext());
                    // CodigoItemSelecionado is read when the user confirms, not when the dialog
                    // opens, so the confirmed action uses whatever order is selected at that
                    // moment.
                    pedBll.AtualizaStatusPedido(CodigoItemSelecionado, PEDIDO.SituacaoPedido.PENDENTE);
                    Toast.makeText(TelaPedidosListActivity.this, "O pedido " + CodigoItemSelecionado + " retornou para Pedidos Pendentes.", Toast.LENGTH_LONG).show();
                    PopulaPesquisa();
                }
            }
        });
    }

    /**
     * The warning shows today's date minus NUM_DEL_PED_ENVIADO days. With 7 configured, it names
     * the day seven days back, and orders dated before it are described as deleted.
     */
    private void ConfirmarExclusaoPedidosAnteriores() {
        Date ultimaData = new Date();
        Calendar cal = Calendar.getInstance();
        cal.setTime(ultimaData);
        cal.add(Calendar.DATE, -itemConfig.getNUM_DEL_PED_ENVIADO().intValue());
        ultimaData = cal.getTime();

        String msg = "Serão apagados todos os pedidos com mais de " + itemConfig.getNUM_DEL_PED_ENVIADO() + " dia(s).\n\n";
        msg += "Todos os pedidos com datas anteriores a " + UtilEMC.FormartarData(ultimaData, UtilEMC.FormatoData.Data) + " serão apagados\n\n";
        msg += "Deseja Apagar?";

        MensagemConfirmacao(msg,
                new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    // The deletion cutoff is recomputed on confirmation: today is pushed to
                    // 23:59:59 and then moved back by the configured days. With 7, the cutoff is
                    // the end of the day shown in the warning.
                    Date ultimaData = new Date();
                    ultimaData.setHours(23);
                    ultimaData.setMinutes(59);
                    ultimaData.setSeconds(59);

                    Calendar cal = Calendar.getInstance();
                    cal.setTime(ultimaData);
                    cal.add(Calendar.DATE, -itemConfig.getNUM_DEL_PED_ENVIADO().intValue());
                    ultimaData = cal.getTime();

                    Pedido_BLL pedido = new Pedido_BLL(TelaPedidosListActivity.this.getBaseContext());
                    // Deletion goes through Pedido_BLL with only the cutoff; the refresh
                    // afterwards re-queries with the current filters.
                    pedido.DeletePedidosEnviadosAntigos(ultimaData);

                    PopulaPesquisa();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Only RESULT_OK from editing, sending or an exchange triggers a refresh. Any other result
        // leaves the list and the current selection untouched.
        if (requestCode == EDITAR_PEDIDO || requestCode == ENVIAR_PEDIDO || requestCode == REALIZAR_TROCA) {
            if (resultCode == RESULT_OK) {
                PopulaPesquisa();
            }
        }
    }

    /**
     * Asks for confirmation, then converts the selected budget into a regular order, if it has not
     * expired.
     */
    public void ConfirmarConversaoOrcamentoPedido() {
        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    Pedido_BLL pedidoBll = new Pedido_BLL(getBaseContext());
                    PEDIDO pedidoConverter = pedidoBll.BuscarItemPedido(CodigoItemSelecionado);

                    // Today at midnight is the comparison point, so a budget valid until today is
                    // still accepted. A validity equal to today 00:00 gives compareTo 0 and
                    // converts; yesterday's validity gives a negative result and the expiry alert.
                    Calendar agora = Calendar.getInstance();
                    agora.setTime(new Date());
                    agora.set(Calendar.HOUR_OF_DAY, 0);
                    agora.set(Calendar.MINUTE, 0);
                    agora.set(Calendar.SECOND, 0);
                    agora.set(Calendar.MILLISECOND, 0);

                    if (pedidoConverter.getDATA_VALIDADE() != null && pedidoConverter.getDATA_VALIDADE().compareTo(agora.getTime()) >= 0) {
                        // Conversion marks the order to be sent, changes its type to regular order
                        // and clears the validity, then saves it and writes a history entry using
                        // the updated object.
                        pedidoConverter.setFLG_ENVIAR_PEDIDO("S");
                        pedidoConverter.setTIPO_PEDIDO(PEDIDO.TipoPedido.PEDIDO);
                        pedidoConverter.setDATA_VALIDADE(null);

                        pedidoBll.UpdatePedido(pedidoConverter);
                        pedidoBll.InserirHistoricoPedido1(pedidoConverter, null);
                        Toast.makeText(TelaPedidosListActivity.this, "O orçamento foi transformado no pedido " + CodigoItemSelecionado + ".", Toast.LENGTH_LONG).show();
                    } else {
                        MensagemAlerta("O orçamento já venceu.\n\nSerá necessario editá-lo para atualizar os preços dos produtos.");
                    }
                    // Refreshes in both branches, which also clears the selection.
                    PopulaPesquisa();
                }
            }
        };

        MensagemConfirmacao("Deseja converter o orçamento " + CodigoItemSelecionado + " para um pedido?", dialogClickListener);
    }

    /**
     * Asks for confirmation, then deletes the selected order, reports it and refreshes the list.
     */
    public void ConfirmarExclusaoPedido() {
        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    Pedido_BLL pedido = new Pedido_BLL(TelaPedidosListActivity.this.getBaseContext());
                    pedido.DeletePedido(CodigoItemSelecionado);
                    Toast.makeText(TelaPedidosListActivity.this, "O pedido " + CodigoItemSelecionado + " foi excluído.", Toast.LENGTH_LONG).show();
                    PopulaPesquisa();
                }
            }
        };

        MensagemConfirmacao("Deseja excluir o pedido " + CodigoItemSelecionado + "?", dialogClickListener);
    }

    public void addButtonListener() {
        final Button btnDataInicial = (Button) findViewById(R.id.btnPedidoListDataInicial);
        final Button btnDataFinal = (Button) findViewById(R.id.btnPedidoListDataFinal);
        ImageButton btnExpandir = (ImageButton) findViewById(R.id.btnPedidoListExpandirFiltro);
        Button btnAplicarFiltro = (Button) findViewById(R.id.btnPedidoListAplicarFiltro);

        // In sent-orders mode, the range defaults to the first day of the current month through
        // today. The deprecated Date constructor takes years since 1900, which matches what
        // getYear returns.
        if (SituacaoPedido.equals(PEDIDO.SituacaoPedido.ENVIADO)) {
            Date dataAtual = new Date();

            Date dataInicio = new Date(dataAtual.getYear(), dataAtual.getMonth(), 1);
            btnDataInicial.setText(UtilEMC.FormartarData(dataInicio, UtilEMC.FormatoData.Data));
            btnDataFinal.setText(UtilEMC.FormartarData(dataAtual, UtilEMC.FormatoData.Data));
        }

        btnDataInicial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id is recorded before showDialog, so datePickerListener later knows which
                // button to fill.
                DataSelecionada = DATE_DIALOG_INCIAL;
                showDialog(DataSelecionada);
            }
        });
        btnDataFinal.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                DataSelecionada = DATE_DIALOG_FINAL;
                showDialog(DataSelecionada);
            }
        });
        // Toggles the filter details panel and swaps the icon to match its new state.
        btnExpandir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LinearLayout lnDetalhesFiltro = (LinearLayout) findViewById(R.id.pnPedidoListDetalhesFiltro);
                ImageButton btnExpandir = (ImageButton) findViewById(R.id.btnPedidoListExpandirFiltro);
                if (lnDetalhesFiltro.getVisibility() == View.GONE) {
                    btnExpandir.setImageResource(R.drawable.ico_recolher);
                    lnDetalhesFiltro.setVisibility(View.VISIBLE);
                } else {
                    btnExpandir.setImageResource(R.drawable.ico_expandir);
                    lnDetalhesFiltro.setVisibility(View.GONE);
                }
            }
        });
        // Applying the filter refreshes the list and then collapses the panel, resetting the icon
        // to "expand".
        btnAplicarFiltro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopulaPesquisa();

                LinearLayout lnDetalhesFiltro = (LinearLayout) findViewById(R.id.pnPedidoListDetalhesFiltro);
                ImageButton btnExpandir = (ImageButton) findViewById(R.id.btnPedidoListExpandirFiltro);
                btnExpandir.setImageResource(R.drawable.ico_expandir);
                lnDetalhesFiltro.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Handles a picked date: it formats the date, checks it against the other bound, and on
     * success stores it in the button and refreshes.
     */
    private DatePickerDialog.OnDateSetListener datePickerListener = new DatePickerDialog.OnDateSetListener() {

        // called when the user sets a date in the dialog
        public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {

            // DatePicker months are zero-based, so selectedMonth 0 becomes "01". The result is
            // dd/MM/yyyy, the same text onCreateDialog later splits on "/".
            String dia = String.format("%02d", selectedDay);
            String mes = String.format("%02d", (selectedMonth + 1));
            String ano = String.format("%04d", selectedYear);
            String DtSelecionada = dia + "/" + mes + "/" + ano;

            Date dataSelecionada = UtilEMC.ConvertData(DtSelecionada, UtilEMC.FormatoData.Data);

            Button btnAuxiliar = null;
            Button btnDataInicial = ((Button) findViewById(R.id.btnPedidoListDataInicial));
            Button btnDataFinal = ((Button) findViewById(R.id.btnPedidoListDataFinal));

            // An initial date after the final date, or a final date before the initial date, is
            // refused with an alert. Equal dates pass, because compareTo returns 0. An empty
            // opposite button skips the check.
            switch (DataSelecionada) {
                case DATE_DIALOG_INCIAL:
                    if (!btnDataFinal.getText().toString().equals("") && dataSelecionada.compareTo(UtilEMC.ConvertData(btnDataFinal.getText().toString(), UtilEMC.FormatoData.Data)) > 0) {
                        MensagemAlerta("A data inicial tem que ser menor ou igual que a data final");
                    } else {
                        btnAuxiliar = btnDataInicial;
                    }
                    break;
                case DATE_DIALOG_FINAL:
                    if (!btnDataInicial.getText().toString().equals("") && dataSelecionada.compareTo(UtilEMC.ConvertData(btnDataInicial.getText().toString(), UtilEMC.FormatoData.Data)) < 0) {
                        MensagemAlerta("A data final tem que ser maior ou igual que a data inicial");
                    } else {
                        btnAuxiliar = btnDataFinal;
                    }
                    break;
            }

            // btnAuxiliar is set only when the pick was accepted, so a refused date leaves the
            // button text and the list unchanged.
            if (btnAuxiliar != null) {
                btnAuxiliar.setText(DtSelecionada);

                PopulaPesquisa();
            }
        }
    };

    // Método chamado pelo sistema
    @Override
    protected Dialog onCreateDialog(int id) {
        // The picker is seeded from the button text. Android keeps the dialog created for an id
        // and reuses it on later showDialog calls, so this method runs once per id.
        switch (id) {
            case DATE_DIALOG_INCIAL: {
                // create a new DatePickerDialog with values you want to show
                String DataRetorno = ((Button) findViewById(R.id.btnPedidoListDataInicial)).getText().toString();

                // Text without a "/", such as an empty button, splits into at most one part, so
                // today's date is used instead. Otherwise the text must be dd/MM/yyyy for the
                // three parseInt calls below.
                String[] datas = DataRetorno.split("/");
                if (datas.length <= 1) {
                    Date dataAtual = new Date();
                    DataRetorno = UtilEMC.FormartarData(dataAtual, UtilEMC.FormatoData.Data);

                    datas = DataRetorno.split("/");
                }

                int day = Integer.parseInt(datas[0]);
                int month = Integer.parseInt(datas[1]) - 1;
                int year = Integer.parseInt(datas[2]);

                DatePickerDialog dlg = new DatePickerDialog(this, datePickerListener, year, month, day);
                // Hides the calendar view, so the dialog shows only the date spinners.
                dlg.getDatePicker().setCalendarViewShown(false);

                return dlg;
            }
            // Same seeding as the initial date, but read from the final-date button.
            case DATE_DIALOG_FINAL:
                // create a new DatePickerDialog with values you want to show
                String DataRetorno = ((Button) findViewById(R.id.btnPedidoListDataFinal)).getText().toString();

                String[] datas = DataRetorno.split("/");
                if (datas.length <= 1) {
                    Date dataAtual = new Date();
                    DataRetorno = UtilEMC.FormartarData(dataAtual, UtilEMC.FormatoData.Data);

                    datas = DataRetorno.split("/");
                }

                int day = Integer.parseInt(datas[0]);
                int month = Integer.parseInt(datas[1]) - 1;
                int year = Integer.parseInt(datas[2]);

                DatePickerDialog dlg = new DatePickerDialog(this, datePickerListener, year, month, day);
                dlg.getDatePicker().setCalendarViewShown(false);

                return dlg;
        }
        return null;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Limpa o destaque das linhas visíveis até não haver mais linha a limpar
        int indice = 0;
        // getChildAt returns null past the last attached child, so the call throws and the catch
        // ends the loop. This covers the case where fewer rows are attached than the last visible
        // position suggests.
        while (indice <= listView.getLastVisiblePosition()) {
            try {
                listView.getChildAt(indice).setBackgroundColor(getResources().getColor(R.color.White));
                indice++;
            } catch (Exception e) {
                break;
            }
        }

        // Child views are indexed from the first visible row, so the adapter position is shifted
        // by getFirstVisiblePosition. For example, position 12 with first visible 10 uses child 2.
        View linhaSelecionada = parent.getChildAt(position - parent.getFirstVisiblePosition());
        linhaSelecionada.setBackgroundColor(getResources().getColor(R.color.LightGrey));
        // The selected order number is taken from the text the adapter put in the row, not from
        // lstPedidos.
        CodigoItemSelecionado = ((TextView) linhaSelecionada.findViewById(R.id.lblItemPedNumero)).getText().toString();

        // menuTela is used directly here, so the per-order items are enabled as soon as a row is
        // picked.
        MenuItem itemEditarPedido = menuTela.findItem(R.id.item_menu_pedido_list_editar);
        MenuItem itemExcluirPedido = menuTela.findItem(R.id.item_menu_pedido_list_excluir);
        MenuItem itemVotarPedidoAberto = menuTela.findItem(R.id.item_menu_pedido_list_voltar_pedido_aberto);

        itemEditarPedido.setEnabled(CodigoItemSelecionado != null && !CodigoItemSelecionado.equals(""));
        itemExcluirPedido.setEnabled(CodigoItemSelecionado != null && !CodigoItemSelecionado.equals(""));
        itemVotarPedidoAberto.setVisible(false);
    }

    /**
     * Completion callback for background work: it hides the wait screen and shows the returned
     * message. The result object and the auto-sync flag are ignored.
     */
    @Override
    public void onTaskCompleted(RetornoConsultaWS retorno, Boolean ContinuarAutoSync, String MensagemRetorno) {
        OcultarTelaAguarde();
        MensagemAlerta(MensagemRetorno);
    }
}
