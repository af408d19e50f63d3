/*
 * Binds each favourite product to a row with its description, codes, factory, reference and
 * current table prices, and a checked box. Unchecking the box asks the activity for confirmation.
 * On yes, the favourite is deleted by code and fraction code and the activity's
 * ItemListViewSelecionado is called. On no, the box is checked again. The click listener is
 * attached once per inflated row and reads the position from the row holder, which getView updates
 * on every bind so a recycled row acts on the item it currently shows.
 */
package br.com.zallario.emcforcavenda.Adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import br.com.zallario.emcforcavenda.ActivityEMC;
import br.com.zallario.emcforcavenda.BLL.ProdutoFavorito_BLL;
import br.com.zallario.emcforcavenda.ENT.PRODUTO_FAVORITO;
import br.com.zallario.emcforcavenda.R;

import java.util.List;

//Adapter da lista de produtos favoritos
public class ProdutoFavoritoAdapterListView extends BaseAdapter {
	private LayoutInflater mInflater;
	private List<PRODUTO_FAVORITO> itens;
	ActivityEMC activity;
	Context context;
	
	/*Construtor*/
    public ProdutoFavoritoAdapterListView(Context context, List<PRODUTO_FAVORITO> itens, ActivityEMC activity)  {
		this.activity = activity;
		this.context = context;
		this.itens = itens;
		//Cria o  Layout Inflator
		mInflater = LayoutInflater.from(context);
    }

	/*Retorna a quantidade de itens*/
    public int getCount() {
        return itens.size();
    }

    /*Retorna o item*/
    public PRODUTO_FAVORITO getItem(int position) {
        return itens.get(position);
    }

    /*Retorna o id*/
    public long getItemId(int position) {
        // The position is used as the id, so an id follows the list order rather than the product.
        return position;
    }
    
    public View getView(final int positionItem, View convertView, ViewGroup parent) {
       
        ItemProdFavoritoAdapter itemProdFavorito;
        
        // Views are looked up and the checkbox listener attached only when a row is first
        // inflated; recycled rows reuse both through the tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.list_item_prod_favorito, null);
            itemProdFavorito = new ItemProdFavoritoAdapter();
            itemProdFavorito.lblItemProdFavNome = (TextView) convertView.findViewById(R.id.lblItemProdFavNome);
            itemProdFavorito.lblItemProdFavPrecoAnterior = (TextView) convertView.findViewById(R.id.lblItemProdFavPrecoAnterior);
            itemProdFavorito.lblItemProdFavPrecoAtual = (TextView) convertView.findViewById(R.id.lblItemProdFavPrecoAtual);
            itemProdFavorito.lblItemProdFavQtde = (TextView) convertView.findViewById(R.id.lblItemProdFavQtde);
            itemProdFavorito.lblItemProdFavUnidade = (TextView) convertView.findViewById(R.id.lblItemProdFavUnidade);
            itemProdFavorito.lblItemProdFavFabrica = (TextView) convertView.findViewById(R.id.lblItemProdFavFabrica);
            itemProdFavorito.lblItemProdFavCodigoExibicao = (TextView) convertView.findViewById(R.id.lblItemProdFavCodigoExibicao);
            itemProdFavorito.lblItemProdFavCodigoFracao = (TextView) convertView.findViewById(R.id.lblItemProdFavCodigoFracao);
            itemProdFavorito.lblItemProdFavCodigo = (TextView) convertView.findViewById(R.id.lblItemProdFavCodigo);
            
            itemProdFavorito.chkItemProdFavDefinido = (CheckBox) convertView.findViewById(R.id.chkItemProdFavDefinido);
            //Seta o position
            itemProdFavorito.positionItem = positionItem;
            // The holder is captured instead of the position, so the listener reads whatever
            // position the row holds at click time.
            final ItemProdFavoritoAdapter viewItemProdutoFavorito = itemProdFavorito;
            //Evento do CheckBox
            itemProdFavorito.chkItemProdFavDefinido.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Only a change from checked to unchecked asks for confirmation; checking the
					// box again does nothing.
					if (!viewItemProdutoFavorito.chkItemProdFavDefinido.isChecked()) {
						android.content.DialogInterface.OnClickListener dialogClickListener = 
								new DialogInterface.OnClickListener() {
						    @Override
						    public void onClick(DialogInterface dialog, int which) {
						        switch (which){
						        case DialogInterface.BUTTON_POSITIVE:
						        	// The item is fetched by the holder's current position; this
						        	// adapter's own list is not changed here.
						        	PRODUTO_FAVORITO Item = getItem(viewItemProdutoFavorito.positionItem);
						        	(new ProdutoFavorito_BLL(context)).DeleteProdutoFavorito(Item.getCODIGO(), Item.getCODIGO_FRACAO());
						        	activity.ItemListViewSelecionado();
						            break;

						        case DialogInterface.BUTTON_NEGATIVE:
						        	// Cancel checks the box again so it matches the favourite that
						        	// was kept.
						        	viewItemProdutoFavorito.chkItemProdFavDefinido.setChecked(true);
						            break;
						        }
						    }
						};
						activity.MensagemConfirmacao("Deseja excluir o item selecionado?", dialogClickListener);
					}
				}
			});
            
            convertView.setTag(itemProdFavorito);
        } else {
        	// The listener of a recycled row reads positionItem, so it must be updated here;
        	// without this, a click would act on the item first shown in this view.
        	itemProdFavorito = (ItemProdFavoritoAdapter) convertView.getTag();
        	//Atualiza o position na view reaproveitada
        	itemProdFavorito.positionItem = positionItem;
        }
        
        //Bind
        PRODUTO_FAVORITO dados = getItem(positionItem);
        
        itemProdFavorito.lblItemProdFavNome.setText(dados.getDESCRICAO1());
        itemProdFavorito.lblItemProdFavCodigoExibicao.setText(dados.getCODIGO_EXIBICAO());
        itemProdFavorito.lblItemProdFavCodigoFracao.setText(dados.getCODIGO_FRACAO());
        itemProdFavorito.lblItemProdFavCodigo.setText(dados.getCODIGO());
        itemProdFavorito.lblItemProdFavPrecoAnterior.setText("R$ " + UtilEMC.FormatarNumero(dados.getVALOR_VENDA_TABELA_REFER(), 2));
        itemProdFavorito.lblItemProdFavPrecoAtual.setText("R$ " + UtilEMC.FormatarNumero(dados.getVALOR_VENDA_TABELA_ATUAL(), 2));
        itemProdFavorito.lblItemProdFavFabrica.setText(dados.getFABRICA());
        // Always set to checked, since a recycled row may carry an unchecked box from an earlier
        // item.
        itemProdFavorito.chkItemProdFavDefinido.setChecked(true);
        
        itemProdFavorito.lblItemProdFavPrecoAnterior.setTextColor(context.getResources().getColor(R.color.Black));
        // compareTo compares by value and ignores scale, so 10.0 and 10.00 count as equal and stay
        // black, while 10.00 against 10.50 turns the previous price brown.
        if (dados.getVALOR_VENDA_TABELA_REFER().compareTo(dados.getVALOR_VENDA_TABELA_ATUAL()) != 0) {
        	itemProdFavorito.lblItemProdFavPrecoAnterior.setTextColor(context.getResources().getColor(R.color.Brown));
        }
        
        // Reset to white before the highlight check so a recycled row loses an earlier selection.
        convertView.setBackgroundColor(context.getResources().getColor(R.color.White));
        //Aplica a cor do item selecionado
        if (activity.CodigoItemSelecionado != null && !activity.CodigoItemSelecionado.equals("")) {
        	// Matched on CODIGO alone, so favourites that differ only by fraction code are all
        	// highlighted.
        	if (dados.getCODIGO().equals(activity.CodigoItemSelecionado))
        		convertView.setBackgroundColor(context.getResources().getColor(R.color.LightGrey));
        }
        
        return convertView;
    }
    
	/**
	 * Holds the row's child views and positionItem, the adapter position of the product currently
	 * bound to this row.
	 */
	static class ItemProdFavoritoAdapter {
		 TextView lblItemProdFavNome;
		 TextView lblItemProdFavPrecoAnterior;
		 TextView lblItemProdFavPrecoAtual;
		 TextView lblItemProdFavQtde;
		 TextView lblItemProdFavUnidade;
		 TextView lblItemProdFavFabrica;
		 CheckBox chkItemProdFavDefinido;
		 TextView lblItemProdFavCodigoExibicao;
		 TextView lblItemProdFavCodigoFracao;
		 TextView lblItemProdFavCodigo;
		 //Definicao do position
		 int positionItem;
	}    
}
