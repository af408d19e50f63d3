/*
 * Shows the configuration screen as three action-bar tabs, each backed by a fragment that is
 * handed to its own EMCTabListener. onCreate builds the fragments first, then the tabs and their
 * listeners, then adds the tabs, and finally calls forceTabs. Leaving the screen depends on
 * whether a configuration is stored: pressing back when none exists asks whether to quit the app
 * instead of closing the screen.
 */
package br.com.zallario.emcforcavenda;

import android.app.ActionBar;
import android.app.Fragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import br.com.zallario.emcforcavenda.BLL.Configuracao_BLL;
import br.com.zallario.emcforcavenda.EMC.EMCTabListener;

import java.lang.reflect.Method;

public class TelaConfiguracaoActivity extends ActivityEMC {

	ActionBar.Tab tabMarkupVenda, tabConfiguracaoEquipamento, tabImpressora;
	/**
	 * Each fragment is created once per onCreate and passed to exactly one tab listener.
	 */
	Fragment fragmentTabMarkupVenda, fragmentTabConfiguracaoEquipamento, fragmentTabImpressora;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tela_comunicacao_sinc);

		System.gc();
		
		//Carrega os fragments que farão parte de cada um dos tabs.
		fragmentTabMarkupVenda = new TelaConfiguracaoMarkupVendaFragment();
		fragmentTabConfiguracaoEquipamento = new TelaConfiguracaoEquipamentoFragment();
		fragmentTabImpressora = new TelaConfiguracaoImpressoraFragment();

		ActionBar abTabs = getActionBar();
		abTabs.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
		
		// Add tabs para a Action Bar.			
		tabMarkupVenda = abTabs.newTab().setText("Markup Venda");
		tabConfiguracaoEquipamento = abTabs.newTab().setText("Configuração Equipamento");
		tabImpressora = abTabs.newTab().setText("Impressora");

		// Criando os listeners para cada uma das tabs
		tabMarkupVenda.setTabListener(new EMCTabListener(fragmentTabMarkupVenda));
		tabConfiguracaoEquipamento.setTabListener(new EMCTabListener(fragmentTabConfiguracaoEquipamento));
		tabImpressora.setTabListener(new EMCTabListener(fragmentTabImpressora));

		//Adicionando as tabs para a abTab.
		abTabs.addTab(tabMarkupVenda);
		abTabs.addTab(tabConfiguracaoEquipamento);
		abTabs.addTab(tabImpressora);
		
		// Runs only after all tabs are added, so the change applies to a bar that already has its
		// tabs.
		forceTabs();
	}

	public void forceTabs() {
		 try {
			  ActionBar actionBar = getActionBar();
			  // getDeclaredMethod searches only the runtime class itself, not its superclasses, so
			  // if that class does not declare the method the exception is swallowed and the tabs
			  // keep the platform layout.
			  Method setHasEmbeddedTabsMethod = actionBar.getClass().getDeclaredMethod("setHasEmbeddedTabs", boolean.class);
			  setHasEmbeddedTabsMethod.setAccessible(true);
			  setHasEmbeddedTabsMethod.invoke(actionBar, false);
		 } catch (Exception ex) { }
    }

	@Override
	public void onBackPressed() {
		Configuracao_BLL configuracao_BLL = new Configuracao_BLL(getBaseContext());
		// A null result means no configuration has been saved yet, so back does not close the
		// screen and a confirmation is shown instead.
		if(configuracao_BLL.BuscarConfiguracao() == null){
			
			this.MensagemConfirmacao("Não é possível continuar sem configurar o sistema. Deseja finalizar o aplicativo?",
						new DialogInterface.OnClickListener(){
							public void onClick(DialogInterface dialog, int which) {
								//Clicou no botão sim, o sistema deve finalizar
								if(which == DialogInterface.BUTTON_POSITIVE){
									// Only the positive button ends the app; any other button does
									// nothing here, which leaves the user on this screen.
									TelaConfiguracaoActivity.this.moveTaskToBack(true);
									System.exit(1);
								}
								
							}
						});
		}else{
			this.finish();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.tela_configuracao, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		if (id == R.id.item_menu_configuracao_fechar) {
			this.finish();
		}
		// The close item finishes the activity but still falls through to the superclass handler,
		// whose result is returned for every item.
		return super.onOptionsItemSelected(item);
	}
}
