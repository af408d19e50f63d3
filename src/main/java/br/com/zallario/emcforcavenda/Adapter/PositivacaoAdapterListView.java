/*
 * Binds each positivation report entry to a row showing its date, description, client name and
 * city. Each inflated row keeps its child views in a holder stored as its tag. The description
 * colour follows the entry type. The row whose client code equals the activity's selected code
 * gets a grey background.
 */
package br.com.zallario.emcforcavenda.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import br.com.zallario.emcforcavenda.ActivityEMC;
import br.com.zallario.emcforcavenda.ENT.REL_POSITIVACAO;
import br.com.zallario.emcforcavenda.R;

import java.util.List;

public class PositivacaoAdapterListView extends BaseAdapter {
	private LayoutInflater mInflater;
	private List<REL_POSITIVACAO> itens;
	ActivityEMC activity;
	Context context;
	
	/*Construtor*/
    public PositivacaoAdapterListView(Context context, List<REL_POSITIVACAO> itens, ActivityEMC activity)  {
		this.activity = activity;
		this.context = context;
		this.itens = itens;
		mInflater = LayoutInflater.from(context);
    }

	/*Retorna a quantidade de itens*/
    public int getCount() {
        return itens.size();
    }

    /*Retorna o item*/
    public REL_POSITIVACAO getItem(int position) {
        return itens.get(position);
    }

    /*Retorna o id*/
    public long getItemId(int position) {
        // The position is used as the id, so an id follows the list order rather than the entry.
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
       
    	ItemPositivacaoAdapter itemProduto;
        
        // Only new rows are inflated and have their children looked up; recycled rows take the
        // holder from their tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.list_item_rel_positivacao, null);
            itemProduto = new ItemPositivacaoAdapter();
            itemProduto.lblItemDesc_Positivacao = (TextView) convertView.findViewById(R.id.lblItemDesc_Positivacao);
            itemProduto.lblItemData_Positivacao = (TextView) convertView.findViewById(R.id.lblItemData_Positivacao);
            itemProduto.lblItemCidade_Positivacao = (TextView) convertView.findViewById(R.id.lblItemCidade_Positivacao);
            itemProduto.lblItemCliNome_Positivacao = (TextView) convertView.findViewById(R.id.lblItemCliNome_Positivacao);
            convertView.setTag(itemProduto);
        } else {
        	itemProduto = (ItemPositivacaoAdapter) convertView.getTag();
        }
        
        //Bind
        REL_POSITIVACAO dados = getItem(position);
        // The date is formatted with the Data pattern of UtilEMC.
        itemProduto.lblItemData_Positivacao.setText(UtilEMC.FormartarData(dados.getDATA(), UtilEMC.FormatoData.Data));
        itemProduto.lblItemDesc_Positivacao.setText(dados.getDESCRICAO());
        itemProduto.lblItemCliNome_Positivacao.setText(dados.getCLIENTE_NOME());
        itemProduto.lblItemCidade_Positivacao.setText(dados.getCLIENTE_CIDADE());
        
        // Types V, N and S each set a colour; any other type leaves the description colour as it
        // was.
        if (dados.getTIPO().equals("V")) {
        	itemProduto.lblItemDesc_Positivacao.setTextColor(context.getResources().getColor(R.color.AzulMenuNovoPedido));
        } else if (dados.getTIPO().equals("N")) {
        	itemProduto.lblItemDesc_Positivacao.setTextColor(context.getResources().getColor(R.color.DarkOrange));
        } else if (dados.getTIPO().equals("S")) {
        	itemProduto.lblItemDesc_Positivacao.setTextColor(context.getResources().getColor(R.color.Red));
        }
        
        // Reset to white before the highlight check so a recycled row loses an earlier selection.
        convertView.setBackgroundColor(context.getResources().getColor(R.color.White));
		//Aplica a cor do item selecionado
		if (activity.CodigoItemSelecionado != null && !activity.CodigoItemSelecionado.equals("")) {
			// Matched on client code, so every entry of the selected client is highlighted, not
			// only one row.
			if (dados.getCLIENTE_CODIGO().equals(activity.CodigoItemSelecionado)) {
				convertView.setBackgroundColor(context.getResources().getColor(R.color.LightGrey));
			}
		}
		
        return convertView;
    }
    
	/**
	 * Holds the row's child views, created once per inflated row and read back from the tag on
	 * reuse.
	 */
	static class ItemPositivacaoAdapter {
		 TextView lblItemData_Positivacao;
		 TextView lblItemDesc_Positivacao;
		 TextView lblItemCliCodigo_Positivacao;
		 TextView lblItemCliNome_Positivacao;
		 TextView lblItemCidade_Positivacao;
	}
}
