/*
 * Shows the open debts a previous screen passed in, together with the customer's header data and
 * the sum of the adjusted values. onCreate reads the extras, fills the header through
 * BuscarDadosCliente and then binds the list and total in CarregarDebitos. Closing from the menu
 * returns RESULT_OK with an empty intent.
 */
package br.com.zallario.emcforcavenda;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.TextView;

import br.com.zallario.emcforcavenda.Adapter.DebitoClienteAdapterListView;
import br.com.zallario.emcforcavenda.Adapter.UtilEMC;
import br.com.zallario.emcforcavenda.BLL.Clientes_BLL;
import br.com.zallario.emcforcavenda.BLL.SituacaoCredito_BLL;
import br.com.zallario.emcforcavenda.BLL.WS.wsSituaCredDeb;
import br.com.zallario.emcforcavenda.ENT.CLIENTES;
import br.com.zallario.emcforcavenda.ENT.SITUACAO_CREDITO;
import br.com.zallario.emcforcavenda.PedidoGestaoDLL.UtilCalculos;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class TelaSitCreditoDetContasActivity extends ActivityEMC {

    private ListView listView;
    private DebitoClienteAdapterListView adapterListView;
    /**
     * Filled once in onCreate from the "DebCliente" array; the same list backs the adapter and the
     * total.
     */
    private List<wsSituaCredDeb> lstDebCliente = new ArrayList<wsSituaCredDeb>();
    private String CodigoCliente = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tela_sit_credito_det_contas);

        Intent intent = getIntent();
        if(intent != null)
        {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {

                // Each element of the array is cast to wsSituaCredDeb, so the caller must put debt
                // records under this key.
                for(Parcelable p : bundle.getParcelableArray("DebCliente"))
                    lstDebCliente.add((wsSituaCredDeb) p);

                // Must be set before BuscarDadosCliente runs, because both lookups there search by
                // this code.
                CodigoCliente = bundle.getString("CodigoCliente");
            }
        }

        listView = (ListView) findViewById(R.id.lstDetContas);

        BuscarDadosCliente();

        this.CarregarDebitos();
    }

    private void CarregarDebitos()
    {
        adapterListView = new DebitoClienteAdapterListView(this, lstDebCliente, this);
        listView.setAdapter(adapterListView);
        // A cache colour hint of 0 is transparent, so the list's own background stays visible
        // while it scrolls.
        listView.setCacheColorHint(0);

        // Each VALOR_REAJUSTADO is converted to a two-decimal BigDecimal and added; for example
        // 10.50 and 4.25 give 14.75. An empty list leaves the total at zero.
        BigDecimal valorTotal = BigDecimal.ZERO;

        for(wsSituaCredDeb Deb : lstDebCliente)
        {
            valorTotal = valorTotal.add(UtilCalculos.ConvertValorToBigDecimal(Deb.VALOR_REAJUSTADO, 2));
        }

        TextView lblSitCredContaValorTotal = (TextView) findViewById(R.id.lblSitCredContaValorTotal);

        lblSitCredContaValorTotal.setText("Total Reaj.: " + UtilEMC.FormatarNumero(valorTotal, 2));
    }

    private void BuscarDadosCliente()
    {
        //-------------------SETAR COMPONENTES DA TELA-------------------//
        Clientes_BLL clientes_bll = new Clientes_BLL(getBaseContext());
        CLIENTES Cliente = clientes_bll.BuscarCliente(CodigoCliente);

        SituacaoCredito_BLL sitCredito_bll = new SituacaoCredito_BLL(getBaseContext());
        SITUACAO_CREDITO situacaoCredito = sitCredito_bll.BuscarSituacaoCreditoCliente(CodigoCliente);

        TextView lblSitCredContaCliente = (TextView) findViewById(R.id.lblSitCredContaCliente);
        TextView lblSitCredContaDtAtualizacao = (TextView) findViewById(R.id.lblSitCredContaDtAtualizacao);

        lblSitCredContaCliente.setText(Cliente.getCODIGO() + " - " + Cliente.getNOME());
        lblSitCredContaDtAtualizacao.setText("Últ. Atualização: " + UtilEMC.FormartarData(situacaoCredito.getDATA_ATUALIZACAO(), UtilEMC.FormatoData.Data_Hora_Min_Seg));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.tela_sit_credito_det_contas, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int idMenu = item.getItemId();

        if (idMenu == R.id.item_menu_sit_cred_det_deb_fechar) {

            FecharTela();
        }


        return super.onOptionsItemSelected(item);
    }

    private void FecharTela()
    {
        Intent intentResultado = new Intent();
        // The caller gets RESULT_OK with no extras; the menu handler still passes the item on to
        // super afterwards.
        setResult(Activity.RESULT_OK, intentResultado);
        finish();
    }
}
