/*
 * Screen where the seller records a collection note for a client with overdue debt, returning the
 * note to the calling screen as the activity result. onCreate reads the client code from the
 * launching intent, loads the configuration and the client's credit situation, and sets
 * CobrancaDentroPrazo when the oldest debt is no older than the tolerance in days. That flag then
 * decides, in onOptionsItemSelected, whether an empty note or a cancel still returns RESULT_OK.
 * Any other exit goes through SaidaTelaSemObservacao, which asks for confirmation and returns
 * RESULT_CANCELED.
 */
package br.com.zallario.emcforcavenda;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import br.com.zallario.emcforcavenda.BLL.Configuracao_BLL;
import br.com.zallario.emcforcavenda.BLL.SituacaoCredito_BLL;
import br.com.zallario.emcforcavenda.ENT.CONFIGURACAO;
import br.com.zallario.emcforcavenda.ENT.SITUACAO_CREDITO;

import java.util.Date;

public class TelaCobrancaDebitoClienteActivity extends ActivityEMC {

    private String CodigoCliente;
    /**
     * True only when the tolerance is positive, an oldest debt date exists and its age in days
     * does not exceed the tolerance; otherwise it stays false. When true, an empty note is
     * accepted and cancel returns RESULT_OK.
     */
    private boolean CobrancaDentroPrazo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tela_cobranca_debito_cliente);

        Intent intent = this.getIntent();
        if (intent != null) {
            // The launching intent must carry extras holding CodigoCliente; with no intent the
            // code stays null.
            CodigoCliente = intent.getExtras().getString("CodigoCliente");
        }

        TextView lblAindaPrazoJuros = (TextView) findViewById(R.id.lblTelaCobrancaClienteAindaPrazoJuros);
        lblAindaPrazoJuros.setVisibility(View.GONE);

        final CONFIGURACAO parametro = new Configuracao_BLL(this.getBaseContext()).BuscarConfiguracao();
        if (parametro.getTOLERANCIA_DIAS_JUROS1() > 0) {
            SITUACAO_CREDITO situacao = new SituacaoCredito_BLL(getBaseContext()).BuscarSituacaoCreditoCliente(CodigoCliente);
            if (situacao != null && situacao.getDATA_DEBITO_MAIS_ANTIGO() != null) {
                Date dataAtual = new Date();
                // Moving "today" to midnight makes the difference below count whole days since the
                // debt date.
                dataAtual.setHours(0);
                dataAtual.setMinutes(0);
                dataAtual.setSeconds(0);

                // Integer division truncates partial days. For a debt three days back at midnight,
                // 3 × 86,400,000 ms / 86,400,000 = 3, and a tolerance of 5 gives 5 >= 3, so the
                // charge is still within the grace period.
                int dias = (int) ((dataAtual.getTime() - situacao.getDATA_DEBITO_MAIS_ANTIGO().getTime()) / (1000L * 60 * 60 * 24));
                CobrancaDentroPrazo = parametro.getTOLERANCIA_DIAS_JUROS1() >= dias;
                lblAindaPrazoJuros.setVisibility(CobrancaDentroPrazo ? View.VISIBLE : View.GONE);
            }
        } else {
            // A zero or negative tolerance never grants a grace period.
            CobrancaDentroPrazo = false;
        }

    }

    @Override
    public void onBackPressed() {
        // Back always asks for confirmation instead of finishing, whatever the grace flag is.
        SaidaTelaSemObservacao();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.tela_cobranca_debito_cliente, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        //Trata eventos do menu.
        int id = item.getItemId();
        if (id == R.id.item_menu_cobranca_confirmar) {
            EditText txtObservacao = (EditText) findViewById(R.id.txtTelaCobrancaObservacao);
            // The note counts only if it is non-blank after trimming, unless the grace period
            // allows it to be empty; the trimmed text goes back under ObservacaoCobranca.
            if (txtObservacao.getText().toString().trim().length() > 0 || CobrancaDentroPrazo) {
                Intent intentRetorno = new Intent();
                intentRetorno.putExtra("ObservacaoCobranca", txtObservacao.getText().toString().trim());
                setResult(RESULT_OK, intentRetorno);
                finish();
            } else {
                MensagemAlerta("Será necessário informar a cobrança para continuar.");
            }

        } else if (id == R.id.item_menu_cobranca_cancelar) {
            // Within the grace period, cancelling still lets the caller proceed, and the result
            // carries no note.
            if (CobrancaDentroPrazo) {
                Intent intentRetorno = new Intent();
                setResult(RESULT_OK, intentRetorno);
                finish();
            } else {
                SaidaTelaSemObservacao();
            }

        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Only the positive button ends the screen with RESULT_CANCELED; any other button leaves it
     * open.
     */
    private void SaidaTelaSemObservacao() {
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    Intent intentRetorno = new Intent();
                    setResult(RESULT_CANCELED, intentRetorno);
                    finish();
                }
            }
        };

        MensagemConfirmacao("Se a cobrança não for realizada não será possível fazer o lançamento do pedido. Deseja abandonar o lançamento do pedido?", listener);

    }

}
