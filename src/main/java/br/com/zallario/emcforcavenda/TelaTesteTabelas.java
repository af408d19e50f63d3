/*
 * Builds a debug screen that lists, one line per table, how many rows each business-layer lookup
 * returns. A button empties most of those tables and then shows the counts again. Each BLL is
 * built fresh from the base context on every call, and nothing is kept between the fill and the
 * clear. The clear leaves the configuration, company and sales-force parameter tables alone, so
 * their counts stay the same after pressing the button.
 */
package br.com.zallario.emcforcavenda;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import br.com.zallario.emcforcavenda.BLL.Clientes_BLL;
import br.com.zallario.emcforcavenda.BLL.Configuracao_BLL;
import br.com.zallario.emcforcavenda.BLL.Empresa_BLL;
import br.com.zallario.emcforcavenda.BLL.Federacoes_BLL;
import br.com.zallario.emcforcavenda.BLL.GrupoProduto_BLL;
import br.com.zallario.emcforcavenda.BLL.Municipio_BLL;
import br.com.zallario.emcforcavenda.BLL.Pagamento_BLL;
import br.com.zallario.emcforcavenda.BLL.ParametrosForcaVenda_BLL;
import br.com.zallario.emcforcavenda.BLL.ProdutoAlternativo_BLL;
import br.com.zallario.emcforcavenda.BLL.ProdutoComposicao_BLL;
import br.com.zallario.emcforcavenda.BLL.Produto_BLL;
import br.com.zallario.emcforcavenda.BLL.Roteiro_BLL;

import java.math.BigDecimal;

public class TelaTesteTabelas extends ActivityEMC {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tela_teste);
		
		BuscarDados();
		
		AddEventListener();
	}
	
	/**
	 * Builds one text block of "label: count" lines and puts it in the multi-line edit field with
	 * a single setText. Each count is the size of the list that one BLL query returns for the
	 * arguments given.
	 */
	private void BuscarDados()
	{
		Configuracao_BLL bllConfiguracao = new Configuracao_BLL(getBaseContext());
		Clientes_BLL bllClientes = new Clientes_BLL(getBaseContext());
		Empresa_BLL bllEmpresa = new Empresa_BLL(getBaseContext());
		Federacoes_BLL bllFederacoes = new Federacoes_BLL(getBaseContext());
		Municipio_BLL bllMunicipio = new Municipio_BLL(getBaseContext());
		Pagamento_BLL bllPagamento = new Pagamento_BLL(getBaseContext());
		ParametrosForcaVenda_BLL bllParametrosFV = new ParametrosForcaVenda_BLL(getBaseContext());
		Roteiro_BLL bllRoteiro = new Roteiro_BLL(getBaseContext());
		Produto_BLL bllProduto = new Produto_BLL(getBaseContext());
		ProdutoAlternativo_BLL bllProdutoAlternativo = new ProdutoAlternativo_BLL(getBaseContext());
		ProdutoComposicao_BLL bllProdutoComposicao = new ProdutoComposicao_BLL(getBaseContext());
		GrupoProduto_BLL bllGrupoProduto = new GrupoProduto_BLL(getBaseContext());
		
		EditText txtCamposTabelas = (EditText)findViewById(R.id.txtTesteCamposTabelas);
	
		// Every appended line ends with a newline, so the field shows one table per row.
		String msg = "";
		
		msg += "Configuracao: " + bllConfiguracao.BuscarListaConfiguracao().size() + "\n";
		msg += "Clientes: " + bllClientes.BuscarTodosClientes("","").size() + "\n";
		msg += "Empresa: " + bllEmpresa.BuscarTodasEmpresas().size() + "\n";
		msg += "Estados: " + bllFederacoes.BuscarTodosFederacoes(null,null).size() + "\n";
		msg += "Cidades: " + bllMunicipio.BuscarTodosMunicipios(null).size() + "\n";
		msg += "Forma Pagto: " + bllPagamento.BuscarPagamentos().size() + "\n";
		msg += "Paramtros: " + bllParametrosFV.BuscarTodosParematroForcaVenda().size() + "\n";
		msg += "Roteiros: " + bllRoteiro.BuscarTodosRoteiros().size() + "\n";
		msg += "Produtos: " + bllProduto.BuscarTodosProdutos(null, false, null, null, null, null, null, null, null, null, null).size() + "\n";
		msg += "Prod. Altern.: " + bllProdutoAlternativo.BuscarTodosProdutoAlternativo1(null).size() + "\n";
		msg += "Prod. Comp.: " + bllProdutoComposicao.BuscarTodosProdutoComposicao(null, BigDecimal.ZERO, null).size() + "\n";
		msg += "Grupo: " + bllGrupoProduto.BuscarTodosGrupos(null).size() + "\n";
		
		txtCamposTabelas.setText(msg);
	}
	
	/**
	 * Calls the delete method of nine BLLs in turn. The configuration, company and parameter BLLs
	 * are also built here but get no delete call, so their tables keep their rows.
	 */
	private void LimparDados()
	{
		Configuracao_BLL bllConfiguracao = new Configuracao_BLL(getBaseContext());
		Clientes_BLL bllClientes = new Clientes_BLL(getBaseContext());
		Empresa_BLL bllEmpresa = new Empresa_BLL(getBaseContext());
		Federacoes_BLL bllFederacoes = new Federacoes_BLL(getBaseContext());
		Municipio_BLL bllMunicipio = new Municipio_BLL(getBaseContext());
		Pagamento_BLL bllPagamento = new Pagamento_BLL(getBaseContext());
		ParametrosForcaVenda_BLL bllParametrosFV = new ParametrosForcaVenda_BLL(getBaseContext());
		Roteiro_BLL bllRoteiro = new Roteiro_BLL(getBaseContext());
		Produto_BLL bllProduto = new Produto_BLL(getBaseContext());
		ProdutoAlternativo_BLL bllProdutoAlternativo = new ProdutoAlternativo_BLL(getBaseContext());
		ProdutoComposicao_BLL bllProdutoComposicao = new ProdutoComposicao_BLL(getBaseContext());
		GrupoProduto_BLL bllGrupoProduto = new GrupoProduto_BLL(getBaseContext());
		
		bllClientes.DeleteTodosClientes();
		bllFederacoes.DeleteTodasFederacoes();
		bllMunicipio.DeleteTodosMunicipio();
		bllPagamento.DeleteTodosPagamentos();
		bllRoteiro.DeleteTodosRoteiro();
		bllProduto.DeleteTodosProdutos();
		bllProdutoAlternativo.DeleteTodosProdutoAlternativo1();
		bllProdutoComposicao.DeleteTodosProdutoComposicao();
		bllGrupoProduto.DeleteTodosGrupo();
	}
	
	/**
	 * Wires the clear button. It is called from onCreate after the first fill, so the counts are
	 * already on screen before the button can be pressed.
	 */
	public void AddEventListener() {
		Button btnTempLimparTabela = (Button)findViewById(R.id.btnTempLimparTabelas);
		btnTempLimparTabela.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Clears first and then re-reads, so the field shows the tables as they are after
				// the deletes have run.
				LimparDados();
				
				BuscarDados();
			}
		});
	}
}
