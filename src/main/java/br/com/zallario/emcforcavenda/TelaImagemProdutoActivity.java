package br.com.zallario.emcforcavenda;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import br.com.zallario.emcforcavenda.BLL.Comunicacao_BLL;
import br.com.zallario.emcforcavenda.BLL.Produto_BLL;
import br.com.zallario.emcforcavenda.BLL.Util;
import br.com.zallario.emcforcavenda.BLL.WS.RetornoConsultaWS;
import br.com.zallario.emcforcavenda.BLL.WS.wsByteArray;
import br.com.zallario.emcforcavenda.EMC.TouchImageView;
import br.com.zallario.emcforcavenda.ENT.PRODUTO;
import br.com.zallario.emcforcavenda.Interface.IRetornoActivityTarefaCompleta;

/**
 * Shows a product image that is either passed in as bytes or fetched from the server. The server
 * reply arrives through onTaskCompleted.
 */
public class TelaImagemProdutoActivity extends ActivityEMC	implements IRetornoActivityTarefaCompleta {

	//Variaveis da tela
	TouchImageView imgProdutoImagem;
	String CodigoProduto;
	byte[] imagem = null;
	boolean isImageFitToScreen;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tela_imagem_produto);		

		//Obter os parâmetros passado para a tela
		Intent intent = getIntent();
		if (intent != null) {
			Bundle bundle = intent.getExtras();
			CodigoProduto = bundle.getString("CodigoProduto");
			
			//Obter a imagem, modo offline
			imagem = bundle.getByteArray("Imagem");
			
			//Modo online
			if (imagem == null) {
				//Buscar a imagem se a mesma não estiver sendo recebido como parâmetro
				BuscarImagemProduto();
			}
		}

		//Obter a descrição do produto
		TextView lblDescricao = (TextView) findViewById(R.id.lblImgProdDescricao);
		Produto_BLL produtoBll = new Produto_BLL(getBaseContext());
		PRODUTO produto = produtoBll.BuscarProduto(null, false, CodigoProduto, null);
		lblDescricao.setText(produto.getDESCRICAO());
		setTitle(produto.getDESCRICAO());

		//Exibir a imagem, se houver a mesma
		ExibirImagem();
	}

	/**
	 * Order of preference: the bytes held in memory first, otherwise the local file named
	 * CodigoProduto + ".jpg". If neither exists, the view is left unchanged.
	 */
	private void ExibirImagem() {
		imgProdutoImagem = (TouchImageView) findViewById(R.id.imgProdutoImagem);

		//Existe a imagem? Modo offline
		if (imagem != null) {						
			Bitmap b = BitmapFactory.decodeByteArray(imagem, 0, imagem.length);
			imgProdutoImagem.setImageBitmap(b);
		} else if (Util.ExisteImagemProduto(getBaseContext(), CodigoProduto)){
			String NomeImagem = CodigoProduto + ".jpg";
			String Path = Util.GetPathImagens(getBaseContext());

			//Carrega a imagem na view
			Util.BuscaImagem(Path, imgProdutoImagem, NomeImagem);
		}
	}

	/**
	 * This shows the waiting screen; onTaskCompleted hides it and shows the result.
	 */
	private void BuscarImagemProduto() {
		//Exibe uma tela de "Aguarde..."
		ExibirTelaAguarde("Consultando as informações no servidor");

		//Instância a classe da comunicação
		Comunicacao_BLL comunicacao = new Comunicacao_BLL(getBaseContext(), this, true, false, false, false, false, false, false, false, false, false, false, false, false);

		//Buscar a imagem do produto atual
		comunicacao.BuscarImagemProduto(CodigoProduto);
	}

	/**
	 * Returning true keeps the menu shown every time it is opened.
	 */
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		return true;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_imagem_produto, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {		
		switch (item.getItemId()) {
		case R.id.item_menu_img_prd_atualizar:
			// Fetches the image again from the server. On success the in-memory bytes are replaced
			// and the image is redrawn.
			BuscarImagemProduto();
			break;

		case R.id.item_menu_img_prd_fechar:
			finish();
			break;

		default:
			break;
		}

		return super.onOptionsItemSelected(item);
	}

	/**
	 * The waiting screen is hidden whatever the outcome. Only the first entry of lstRetornoWS is
	 * read, as a wsByteArray. When it carries no file, an alert is shown and the screen closes
	 * once it is dismissed; when Sucesso is false, nothing else happens here.
	 */
	@Override
	public void onTaskCompleted(RetornoConsultaWS objRetornoWS, Boolean TodosSucesso,
			String MensagemRetorno) {
		//Oculta a tela aguarde
		OcultarTelaAguarde();

		//Verificar se houve sucesso ou falha
		if (objRetornoWS.Sucesso) {
			//Imagem					
			wsByteArray byteArray = (wsByteArray)objRetornoWS.lstRetornoWS.get(0);

			//Validar se há imagem para ser exibida
			if (byteArray.Arquivo != null) {
				//Salva na memoria a imagem
				imagem = byteArray.Arquivo;

				//Exibe a imagem, modo online
				ExibirImagem();				
			} else {
				//Não há imagem a ser exibida, fecha a tela
				MensagemAlerta("O produto não possui imagem!", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						//Fecha a tela atual
						finish();						
					}
				});
			}
		}
	}
}
