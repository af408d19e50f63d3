/*
 * Communication screen that shows the last update dates stored in the configuration and, when the
 * sync button is pressed, deletes the locally stored clients, products and payment methods whose
 * "clear" boxes are ticked. onCreate fills the date labels first and then wires the button through
 * AddEventListener, passing the activity itself so the click handler can reach a context. The
 * handler shows a wait screen and reads every checkbox, but only the three clear boxes decide what
 * runs. onTaskCompleted, the completion callback this class implements, has an empty body.
 */
package br.com.zallario.emcforcavenda;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import br.com.zallario.emcforcavenda.BLL.Clientes_BLL;
import br.com.zallario.emcforcavenda.BLL.Configuracao_BLL;
import br.com.zallario.emcforcavenda.BLL.Pagamento_BLL;
import br.com.zallario.emcforcavenda.BLL.Produto_BLL;
import br.com.zallario.emcforcavenda.BLL.WS.RetornoConsultaWS;
import br.com.zallario.emcforcavenda.ENT.CONFIGURACAO;
import br.com.zallario.emcforcavenda.Interface.IRetornoActivityTarefaCompleta;

public class TelaComunicacaoActivity extends ActivityEMC implements IRetornoActivityTarefaCompleta {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tela_comunicacao);

        BuscarDatasAtualizacao();

        AddEventListener(this);
    }

    /**
     * Each label is set only when its date is non-null, so a missing date leaves the label with
     * its layout text. Dates use the display format inherited from the base activity.
     */
    private void BuscarDatasAtualizacao() {
        TextView lblComunDataAtualizacao = (TextView) findViewById(R.id.lblComunDataAtualizacao);
        TextView lblComunDataAtualizacaoCli = (TextView) findViewById(R.id.lblComunDataAtualizacaoCli);
        TextView lblComunDataAtualizacaoProd = (TextView) findViewById(R.id.lblComunDataAtualizacaoProd);
        TextView lblComunDataAtualizacaoFormaPagto = (TextView) findViewById(R.id.lblComunDataAtualizacaoFormaPagto);

        CONFIGURACAO configuracao = new Configuracao_BLL(getBaseContext()).BuscarConfiguracao();
        if (configuracao.getDATA_ATUALIZACAO() != null)
            lblComunDataAtualizacao.setText(parseDateFormatExibicao.format(configuracao.getDATA_ATUALIZACAO()));

        if (configuracao.getDATA_ALTERACAO_CLIENTE() != null)
            lblComunDataAtualizacaoCli.setText(parseDateFormatExibicao.format(configuracao.getDATA_ALTERACAO_CLIENTE()));

        if (configuracao.getDATA_ALTERACAO_PRODUTO() != null)
            lblComunDataAtualizacaoProd.setText(parseDateFormatExibicao.format(configuracao.getDATA_ALTERACAO_PRODUTO()));

        if (configuracao.getDATA_ALTERACAO_FORMA_PAGAMENTO() != null)
            lblComunDataAtualizacaoFormaPagto.setText(parseDateFormatExibicao.format(configuracao.getDATA_ALTERACAO_FORMA_PAGAMENTO()));
    }

    /**
     * The activity is passed in because, inside the anonymous listener, this refers to the
     * listener and not to the activity that supplies getBaseContext.
     */
    public void AddEventListener(final TelaComunicacaoActivity telaComunicacaoActivity) {
        final Button btnComunSincronizar = (Button) findViewById(R.id.btnComunSincronizar);
        btnComunSincronizar.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ExibirTelaAguarde("Sistema comunicando com o servidor");

                CheckBox chkComunClientes = (CheckBox) findViewById(R.id.chkComunClientes);
                CheckBox chkComunLimparClientes = (CheckBox) findViewById(R.id.chkComunLimparClientes);
                CheckBox chkComunProdutos = (CheckBox) findViewById(R.id.chkComunProdutos);
                CheckBox chkComunLimparProdutos = (CheckBox) findViewById(R.id.chkComunLimparProdutos);
                CheckBox chkComunFormaPagto = (CheckBox) findViewById(R.id.chkComunFormaPagto);
                CheckBox chkComunLimparFormaPagto = (CheckBox) findViewById(R.id.chkComunLimparFormaPagto);
                CheckBox chkComunParametro = (CheckBox) findViewById(R.id.chkComunParametro);

                // Each clear box is tested on its own, so any combination of tables can be emptied
                // in one click. Deletions run in this order: clients, products, then payment
                // methods.
                if(chkComunLimparClientes.isChecked()){
                    Clientes_BLL clientes_bll = new Clientes_BLL(telaComunicacaoActivity.getBaseContext());
                    clientes_bll.DeleteTodosClientes();
                }

                if(chkComunLimparProdutos.isChecked()){
                    Produto_BLL produto_bll = new Produto_BLL(telaComunicacaoActivity.getBaseContext());
                    produto_bll.DeleteTodosProdutos();
                }

                if(chkComunLimparFormaPagto.isChecked()){
                    Pagamento_BLL pagamento_bll = new Pagamento_BLL(telaComunicacaoActivity.getBaseContext());
                    pagamento_bll.DeleteTodosPagamentos();
                }

            }
        });
    }

    @Override
    public void onTaskCompleted(RetornoConsultaWS retorno, Boolean Sucesso, String Msg) {
    }
}
