package br.com.zallario.emcforcavenda;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import br.com.zallario.emcforcavenda.BLL.Configuracao_BLL;
import br.com.zallario.emcforcavenda.ENT.CONFIGURACAO;

/**
 * Seller login, opened by TelaPrincipalActivity on every start. Only the password stored in
 * CONFIGURACAO.SENHA returns RESULT_OK; back returns RESULT_CANCELED, which closes the app.
 */
public class TelaLoginActivity extends ActivityEMC {

	private CONFIGURACAO itemConfig;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tela_login);

		itemConfig = new Configuracao_BLL(getBaseContext()).BuscarConfiguracao();

		//Exibe o vendedor configurado no aparelho.
		TextView txtLoginVendedor = (TextView) findViewById(R.id.txtLoginVendedor);
		if (itemConfig != null && itemConfig.getCODIGO_VENDEDOR() != null) {
			txtLoginVendedor.setText(itemConfig.getCODIGO_VENDEDOR() + " - " + itemConfig.getNOME_VENDEDOR());
		}

		Button btnLoginEntrar = (Button) findViewById(R.id.btnLoginEntrar);
		btnLoginEntrar.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				ValidarLogin();
			}
		});
	}

	private void ValidarLogin() {
		EditText txtLoginSenha = (EditText) findViewById(R.id.txtLoginSenha);
		String senha = txtLoginSenha.getText().toString();

		if (senha.equals("")) {
			MensagemAlerta("Informe a senha.");
			return;
		}

		// Without a stored configuration there is no password to match, so nothing passes.
		if (itemConfig != null && itemConfig.getSENHA() != null && senha.equals(itemConfig.getSENHA())) {
			setResult(RESULT_OK, new Intent());
			finish();
		} else {
			txtLoginSenha.setText("");
			MensagemAlerta("Senha inválida!");
		}
	}

	@Override
	public void onBackPressed() {
		// Sair sem login finaliza o aplicativo (TelaPrincipalActivity fecha com RESULT_CANCELED).
		setResult(RESULT_CANCELED, new Intent());
		finish();
	}
}
