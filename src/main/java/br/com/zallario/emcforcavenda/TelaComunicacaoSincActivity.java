/*
 * Activity with two action-bar tabs, data update and order sending, each tied to its fragment
 * through EMCTabListener. onCreate reads an optional ForcarAtualizacao extra and hands it to the
 * update fragment, then adds the tabs with the update tab first. forceTabs then calls the action
 * bar's non-public setHasEmbeddedTabs through reflection so the tabs sit on their own row. The
 * options handler reacts only to the close item.
 */
package br.com.zallario.emcforcavenda;

import android.app.ActionBar;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import br.com.zallario.emcforcavenda.EMC.EMCTabListener;

import java.lang.reflect.Method;

public class TelaComunicacaoSincActivity extends ActivityEMC {
    Fragment fragmentTabAtualizacaoDados;
    ActionBar.Tab tabAtualizacaoDados;
    Fragment fragmentTabEnviarPedidos;
    ActionBar.Tab tabEnviarPedidos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tela_comunicacao_sinc);

        // Asks the VM for a garbage collection before the fragments are built; the VM may ignore
        // the request.
        System.gc();

        //Verifica se a atualização dos dados deve ser forçada.
        boolean ForcarAtualizacao = false;
        Intent it = getIntent();
        if (it != null) {
            Bundle extras = it.getExtras();
            // The flag defaults to false when there are no extras or the key is absent.
            if (extras != null && extras.containsKey("ForcarAtualizacao"))
                ForcarAtualizacao = extras.getBoolean("ForcarAtualizacao");
        }

        fragmentTabAtualizacaoDados = new TelaComunicacaoAtuaDadosFragment(ForcarAtualizacao);
        fragmentTabEnviarPedidos = new TelaComunicacaoEnviarPedidosFragment();

        ActionBar actionBar = getActionBar();
        actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);

        tabAtualizacaoDados = actionBar.newTab().setText("Atualização de Dados");
        tabEnviarPedidos = actionBar.newTab().setText("Sincronizar Pedidos e Agenda vendedor");

        tabAtualizacaoDados.setTabListener(new EMCTabListener(fragmentTabAtualizacaoDados));
        tabEnviarPedidos.setTabListener(new EMCTabListener(fragmentTabEnviarPedidos));

        actionBar.addTab(tabAtualizacaoDados);
        actionBar.addTab(tabEnviarPedidos);

        forceTabs();
    }

    public void forceTabs() {
        try {
            ActionBar actionBar = getActionBar();
            Method setHasEmbeddedTabsMethod = actionBar.getClass().getDeclaredMethod("setHasEmbeddedTabs", boolean.class);
            setHasEmbeddedTabsMethod.setAccessible(true);
            // Passing false asks the bar not to embed the tabs. Any failure, such as the method
            // being absent in the runtime class, is swallowed and leaves the default tab layout.
            setHasEmbeddedTabsMethod.invoke(actionBar, false);
        } catch (Exception e) {
            // This error handling simply makes sure the application still runs
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.tela_comunicacao, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        //Trata eventos do menu.
        int id = item.getItemId();
        // Closing finishes the activity, and the super call still runs afterwards.
        if (id == R.id.item_menu_comunicacao_fechar) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

}
