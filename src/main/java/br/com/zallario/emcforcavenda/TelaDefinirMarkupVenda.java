/*
 * Opens a single-tab screen hosting the markup configuration fragment, with the action bar in tab
 * mode and the EMCTabListener swapping that fragment in when the tab is selected. After the tab is
 * added, forceTabs asks the action bar by reflection to keep its tabs out of the title bar.
 */
package br.com.zallario.emcforcavenda;

import android.app.ActionBar;
import android.app.Fragment;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import br.com.zallario.emcforcavenda.EMC.EMCTabListener;

import java.lang.reflect.Method;

public class TelaDefinirMarkupVenda extends ActivityEMC {
	ActionBar.Tab tabMarkupVenda;
	Fragment fragmentTabMarkupVenda;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tela_definir_markup_venda);
		fragmentTabMarkupVenda = new TelaConfiguracaoMarkupVendaFragment();

		ActionBar actionBar = getActionBar();
		actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);

		tabMarkupVenda = actionBar.newTab().setText("Markup de Venda");
		tabMarkupVenda.setTabListener(new EMCTabListener(fragmentTabMarkupVenda));

		actionBar.addTab(tabMarkupVenda);

		forceTabs();
	}

	/**
	 * Calls the action bar's non-public setHasEmbeddedTabs(false) so the tab row stays separate
	 * from the action bar. getDeclaredMethod looks only at the runtime class itself, and any
	 * failure is swallowed, leaving the tabs in their default layout.
	 */
	public void forceTabs() {		
		try {
			ActionBar actionBar = getActionBar();
			Method setHasEmbeddedTabsMethod = actionBar.getClass().getDeclaredMethod("setHasEmbeddedTabs", boolean.class);
			setHasEmbeddedTabsMethod.setAccessible(true);
			setHasEmbeddedTabsMethod.invoke(actionBar, false);
		} catch (Exception e) {
		}
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.tela_definir_markup_venda, menu);
		return true;
	}

	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.item_menu_markup_venda_fechar) {
			finish();
		}

		return super.onOptionsItemSelected(item);
	}
}
