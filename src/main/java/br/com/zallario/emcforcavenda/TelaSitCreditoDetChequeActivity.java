/*
 * Shows the cheques of one customer, received as a parcelable array in the extra ChqCliente,
 * together with a header and their summed value. onCreate copies the extras into the fields.
 * BuscarDadosCliente then fills the header from local lookups by CodigoCliente, and
 * CarregarCheques binds the list and writes the total. The close menu item ends the screen with
 * RESULT_OK and an empty intent.
 */
package br.com.zallario.emcforcavenda;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.TextView;

import br.com.zallario.emcforcavenda.Adapter.ChequeClienteAdapterListView;
import br.com.zallario.emcforcavenda.Adapter.UtilEMC;
import br.com.zallario.emcforcavenda.BLL.Clientes_BLL;
import br.com.zallario.emcforcavenda.BLL.SituacaoCredito_BLL;
import br.com.zallario.emcforcavenda.BLL.WS.wsSituaCredCheq;
import br.com.zallario.emcforcavenda.ENT.CLIENTES;
import br.com.zallario.emcforcavenda.ENT.SITUACAO_CREDITO;
import br.com.zallario.emcforcavenda.PedidoGestaoDLL.UtilCalculos;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class TelaSitCreditoDetChequeActivity extends ActivityEMC {
    private ListView listView;
    private ChequeClienteAdapterListView adapterListView;
    /**
     * Replaced by the CodigoCliente extra. getString yields null when that key is missing.
     */
    private String CodigoCliente = "";
    private List<wsSituaCredCheq> lstChqCliente = new ArrayList<wsSituaCredCheq>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tela_sit_credito_det_cheque);

        Intent it = getIntent();
        if (it != null) {
            Bundle param = it.getExtras();
            if (param != null) {
                // Once extras exist, ChqCliente must be present, because the loop iterates the
                // array directly. Each element must be a wsSituaCredCheq, or the cast fails.
                Parcelable[] lst = param.getParcelableArray("ChqCliente");
                for(Parcelable chq : lst) {
                    lstChqCliente.add((wsSituaCredCheq) chq);
                }
                CodigoCliente = param.getString("CodigoCliente");
            }
        }

        listView = (ListView) findViewById(R.id.lstDetCheque);

        // Both calls rely on CodigoCliente and lstChqCliente, which are filled just above.
        BuscarDadosCliente();
        CarregarCheques();
    }

    private void CarregarCheques() {
        adapterListView = new ChequeClienteAdapterListView(this,lstChqCliente,this);
        listView.setAdapter(adapterListView);
        listView.setCacheColorHint(0);

        // Each VALOR is converted at 2 decimal places and added from zero, so an empty list shows
        // 0. Example: 10.5 and 4.25 give 14.75.
        BigDecimal vTotal = BigDecimal.ZERO;
        for (wsSituaCredCheq chq: lstChqCliente){
            vTotal = vTotal.add(UtilCalculos.ConvertValorToBigDecimal(chq.VALOR,2));
        }

        TextView lblSitCredChequeValorTotal = (TextView) findViewById(R.id.lblSitCredChequeValorTotal);
        lblSitCredChequeValorTotal.setText("Total: " + UtilEMC.FormatarNumero(vTotal,2));
    }

    private void BuscarDadosCliente() {
        CLIENTES entCliente = new Clientes_BLL(this.getBaseContext()).BuscarCliente(this.CodigoCliente);
        SITUACAO_CREDITO entSitCred = new SituacaoCredito_BLL(this.getBaseContext()).BuscarSituacaoCreditoCliente(this.CodigoCliente);
        TextView lblCliente;
        TextView lblDtAtualizacao;

        lblCliente = (TextView) findViewById(R.id.lblSitCredChequeCliente);
        lblDtAtualizacao = (TextView) findViewById(R.id.lblSitCredChequeDtAtualizacao);

        lblCliente.setText(entCliente.getCODIGO() + " - " + entCliente.getNOME());
        // The last update is shown with date, hours, minutes and seconds.
        lblDtAtualizacao.setText("Últ. Atualização: " + UtilEMC.FormartarData(entSitCred.getDATA_ATUALIZACAO(), UtilEMC.FormatoData.Data_Hora_Min_Seg));

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.tela_sit_credito_det_cheque, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == R.id.item_menu_sit_cred_det_chq_fechar) {
           FecharTela();
        }

        return super.onOptionsItemSelected(item);
    }

    private void FecharTela() {
        // The result carries no extras; the caller only sees RESULT_OK.
        Intent it = new Intent();
        setResult(RESULT_OK,it);
        finish();
    }

}
