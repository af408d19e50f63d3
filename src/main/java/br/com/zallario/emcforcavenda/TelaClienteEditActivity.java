/*
 * Shows one client across four action-bar tabs. onCreate reads the client code from the starting
 * intent, loads the client once and hands the same object to all four fragments, each switched in
 * by an EMCTabListener. The options menu closes the screen or opens the best-selling products or
 * last orders screens for the same client code, forwarding the repeat-order flag to the latter.
 */
package br.com.zallario.emcforcavenda;

import android.app.ActionBar;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import br.com.zallario.emcforcavenda.BLL.Clientes_BLL;
import br.com.zallario.emcforcavenda.EMC.EMCTabListener;
import br.com.zallario.emcforcavenda.ENT.CLIENTES;

import java.lang.reflect.Method;

public class TelaClienteEditActivity extends ActivityEMC{

	ActionBar.Tab tabDadosBasicos;
	Fragment fragmentTabDadosBasicos;
	ActionBar.Tab tabCaracteristicas;
	Fragment fragmentTabCaracteristicas;
	ActionBar.Tab tabCondPagto;
	Fragment fragmentTabCondPagto;
	ActionBar.Tab tabReferencias;
	Fragment fragmentTabReferencias;
	boolean ExibirRepedirPedido = false;

	private String CodigoCliente = "";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tela_cliente_edit);

		Intent novoIntent = getIntent();

		if(novoIntent != null) {
			Bundle extras = novoIntent.getExtras();
			// The intent is expected to carry extras with CodigoCliente. ExibirRepedirPedido is
			// optional and stays false when absent.
			CodigoCliente = extras.getString("CodigoCliente");
			if(extras.containsKey("ExibirRepedirPedido")) {
				ExibirRepedirPedido = extras.getBoolean("ExibirRepedirPedido");
			}
		}

		// BuscarCliente's result is passed on without a check. When it is null, the
		// characteristics and payment tabs show only their empty layouts.
		Clientes_BLL clientesBLL = new Clientes_BLL(getBaseContext());
		CLIENTES itemCliente = clientesBLL.BuscarCliente(CodigoCliente);

		fragmentTabDadosBasicos = new TelaClienteEditDadosBasicosFragment(itemCliente);
		fragmentTabCaracteristicas = new TelaClienteEditCaracteristicasFragment(itemCliente);
		fragmentTabCondPagto = new TelaClienteEditCondPagtoFragment(itemCliente);
		fragmentTabReferencias = new TelaClienteEditReferenciasFragment(itemCliente);
		ActionBar actionBar = getActionBar();
		actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
		tabDadosBasicos = actionBar.newTab().setText("Dados Básicos");
		tabCaracteristicas = actionBar.newTab().setText("Caracterist.");
		tabCondPagto = actionBar.newTab().setText("Cond. Pagto");
		tabReferencias = actionBar.newTab().setText("Referências");
		tabDadosBasicos.setTabListener(new EMCTabListener(fragmentTabDadosBasicos));		
		tabCaracteristicas.setTabListener(new EMCTabListener(fragmentTabCaracteristicas));
		tabCondPagto.setTabListener(new EMCTabListener(fragmentTabCondPagto));
		tabReferencias.setTabListener(new EMCTabListener(fragmentTabReferencias));
		// Tabs appear in the order they are added, and the first tab added becomes the selected
		// one, so the basic data fragment shows first.
		actionBar.addTab(tabDadosBasicos);
		actionBar.addTab(tabCaracteristicas);
		actionBar.addTab(tabCondPagto);
		actionBar.addTab(tabReferencias);

		forceTabs();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.tela_cliente_edit, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.item_menu_cli_edit_fechar:
			finish();
			break;
		case R.id.item_menu_cli_edit_mais_vendidos:
			Bundle argsMaisVendidos = new Bundle();
			argsMaisVendidos.putString("CodigoCliente", CodigoCliente);
			Intent telaPedidoMaisVendidosActivity;
			telaPedidoMaisVendidosActivity = new Intent(this, TelaProdutosMaisVendidosActivity.class);
			telaPedidoMaisVendidosActivity.putExtras(argsMaisVendidos);
			startActivity(telaPedidoMaisVendidosActivity);
			break;
		case R.id.item_menu_cli_edit_ultimos_pedidos:
			Bundle argsUltPedidos = new Bundle();
			argsUltPedidos.putString("CodigoCliente", CodigoCliente);
			Intent telaPedidosActivity;
			telaPedidosActivity = new Intent(this, TelaUltimosPedidosActivity.class);
			telaPedidosActivity.putExtras(argsUltPedidos);
			// The flag received at start is forwarded unchanged to the last-orders screen.
			telaPedidosActivity.putExtra("ExibirRepedirPedido", ExibirRepedirPedido);
			startActivity(telaPedidosActivity);
			break;
		default:
			break;
		}
		// Every item, handled here or not, also reaches the superclass, and the superclass's
		// result is what is returned.
		return super.onOptionsItemSelected(item);
	}

	// Keeps the tabs in their own row below the action bar
	public void forceTabs(){
		// The private setHasEmbeddedTabs method is looked up by reflection on the action bar's
		// runtime class. Any failure, such as the method not existing, is swallowed, and the tabs
		// then keep the platform's layout.
		try {
			ActionBar actionBar = getActionBar();
			Method setHasEmbeddedTabsMethod = actionBar.getClass().getDeclaredMethod("setHasEmbeddedTabs", boolean.class);
			setHasEmbeddedTabsMethod.setAccessible(true);
			setHasEmbeddedTabsMethod.invoke(actionBar, false);
		} catch (Exception ex) {
		}
	}

}
