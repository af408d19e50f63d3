/*
 * Lists the messages of one of three boxes, with the box chosen when the fragment is constructed.
 * onCreateView wires the unread-only checkbox and the delete button, then calls PopulaPesquisa.
 * That method turns the box type and the read filter into origin and destination codes, queries
 * Mensagem_BLL and rebuilds the adapter. Tapping a row highlights it, stores its code in
 * CodigoMensagem, enables delete, toggles the message text and, in the inbox, marks the message
 * read. Every reload clears CodigoMensagem and disables delete, so a deletion only targets a row
 * tapped since the last reload.
 */
package br.com.zallario.emcforcavenda;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import br.com.zallario.emcforcavenda.Adapter.MensagemAdapterListView;
import br.com.zallario.emcforcavenda.BLL.Mensagem_BLL;
import br.com.zallario.emcforcavenda.ENT.MSG_POCKET;

import java.util.List;

public class TelaMensagensEMCFragment extends FragmentEMC implements AdapterView.OnItemClickListener  {
	
	/**
	 * Each kind selects one pair of origin and destination filters in PopulaPesquisa.
	 */
	public enum TipoTelaMensagem{
		CAIXA_ENTRADA,
		CAIXA_SAIDA,
		MENSGENS_ENVIADAS
	}

	/**
	 * This is the read filter passed to the query: "N" while the unread-only checkbox is checked,
	 * and null otherwise.
	 */
	private String Lida = null;
	Activity ActivityPrincipal;
	View view;
	private TipoTelaMensagem tipoMensagem;
	List<MSG_POCKET> lstMensagens;
	/**
	 * Holds the code of the last tapped row. It is null before any tap and after every reload.
	 */
	Integer CodigoMensagem;
	Button bntFgmMsgExcluir;
	
	//Controles	
	private ListView listView;
	private MensagemAdapterListView adapterListView;
	
	/**
	 * With this constructor tipoMensagem stays null, so the checkbox is hidden and PopulaPesquisa
	 * passes null for both origin and destination.
	 */
	public TelaMensagensEMCFragment(){
	}
	
	public TelaMensagensEMCFragment(TipoTelaMensagem tipoTelaMsg){
		this.tipoMensagem = tipoTelaMsg;
	}
	
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_tela_mensagens_emc, container, false);
        ActivityPrincipal = getActivity();
          
        listView = (ListView)view.findViewById(R.id.listMensagens);
        listView.setOnItemClickListener(this);
        
        CarregarValidarControlesTela();
        
        PopulaPesquisa();
        
        return view;
    }
    
    private void CarregarValidarControlesTela() {

		CheckBox chkFgmMsgNaoLidas = (CheckBox) view.findViewById(R.id.chkFgmMsgNaoLidas);

	 	//Load valor do checkBox programado
		chkFgmMsgNaoLidas.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				 CheckBox Check = (CheckBox)  view.findViewById(R.id.chkFgmMsgNaoLidas);
				 // The filter follows the checkbox state, and the list is reloaded immediately.
				 if(Check.isChecked()==true){
					 Lida = "N";
				 }
				 else{
					 Lida = null;
				 }
				
				 PopulaPesquisa();
			}
		});
		
		// Se for mensagem de Inbox mostrá "Não lidas".
		chkFgmMsgNaoLidas.setVisibility(tipoMensagem == TipoTelaMensagem.CAIXA_ENTRADA ? View.VISIBLE : View.GONE );
		
		Button bntExcluir = (Button) view.findViewById(R.id.bntFgmMsgExcluir);
		bntExcluir.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				
				// Define o Listener de confirmação para a exclusão.
				DialogInterface.OnClickListener DialogClickListener =
		        new DialogInterface.OnClickListener() {
		            @Override
		            public void onClick(DialogInterface dialog, int which) {
		                // Only the positive button deletes; any other button just closes the
		                // dialog.
		                if(which == DialogInterface.BUTTON_POSITIVE) {
		                	
		    		    	 // Verifica se há algum item selecionado.
				    		 if(CodigoMensagem != null){
				    			 
				    		    	// Reloading afterwards also clears CodigoMensagem and disables
				    		    	// the button again.
				    		    	new Mensagem_BLL(ActivityPrincipal.getBaseContext()).DeleteMensagem(CodigoMensagem);
				    				PopulaPesquisa(); // Atualiza listagem.
				    				
				    		 }
				    		 else{
				    			 
				    			 MensagemAlerta("Nenhum item selecionado");
				    			 
				    		 }
		                	
		                }
		            }
		        };
				
		    	// Exibe a mensagem de confirmação para o usuário.
		    	MensagemConfirmacao("Confirmar a exclusão da mensagem selecionada?", DialogClickListener);
		    	
			}
		});
		
	}

    /**
     * This is the public way for the host to refresh the list, for example after a new message is
     * saved.
     */
    public void AtualizarPesquisa(){
    	PopulaPesquisa();
	}
    
    private void PopulaPesquisa() {
		
    	String MsgLida = Lida;
    	// The selection is reset on every load, because the adapter is rebuilt and any previously
    	// tapped row is gone.
    	CodigoMensagem = null;
    	bntFgmMsgExcluir =  (Button) view.findViewById(R.id.bntFgmMsgExcluir);
    	bntFgmMsgExcluir.setEnabled(false);
		
		TextView lblMensagensNenhumRegistro = (TextView) view.findViewById(R.id.lblMensagensNenhumRegistro); 
		
		String CodPocketOrigem = null;
		String CodPocketDestino = null;
		
		// Inbox uses origin "R" with no destination filter; outbox uses "E"/"N"; sent uses
		// "E"/"S".
		if(tipoMensagem == TipoTelaMensagem.CAIXA_ENTRADA){
			// Obtermos todas as mensagens que vieram da central de pedidos
			CodPocketOrigem = "R";
			CodPocketDestino = null;
		}
		else if(tipoMensagem == TipoTelaMensagem.CAIXA_SAIDA){
			// Mensagens que estão sendo enviadas/pendentes.
			CodPocketOrigem = "E";
			CodPocketDestino = "N";
		}
		else if(tipoMensagem == TipoTelaMensagem.MENSGENS_ENVIADAS){
			// Mensagens Enviadas
			CodPocketOrigem = "E";
			CodPocketDestino = "S";
		}
		
		
		// BuscarMensagens takes the destination before the origin, the reverse of the order in
		// which they are assigned above.
		lstMensagens = new Mensagem_BLL(ActivityPrincipal.getBaseContext()).BuscarMensagens(null, MsgLida, CodPocketDestino, CodPocketOrigem);
		
		// The "no records" label shows only when the query returns an empty list.
		lblMensagensNenhumRegistro.setVisibility(lstMensagens.size() > 0 ? View.GONE : View.VISIBLE);
				
		CriarListView();
		
	}
    
    /**
     * Cria a Lista no layout.
     */
    private void CriarListView(){
    		
    	// A new adapter is built on every load. The host is cast to ActivityEMC, so the fragment
    	// must live in an ActivityEMC.
    	adapterListView = new MensagemAdapterListView(ActivityPrincipal, lstMensagens,(ActivityEMC) ActivityPrincipal);
    
    	listView.setAdapter(adapterListView);
    	listView.setCacheColorHint(0);
    
    }
    
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    	
    	// The click position is an adapter position, but getChildAt takes a child index. For
    	// example, position 12 with the first visible row at 10 gives child 2.
    	View selectedView = parent.getChildAt(position - parent.getFirstVisiblePosition());
    	
		TextView lblItemMsgCodigo = (TextView)selectedView.findViewById(R.id.lblItemMsgCodigo);
    	TextView lblItemMsgRemetenteDest = (TextView)selectedView.findViewById(R.id.lblItemMsgRemetenteDest); 
    	TextView lblItemMsgDataEnvio = (TextView)selectedView.findViewById(R.id.lblItemMsgDataEnvio); 
    	TextView lblItemMsgTitulo = (TextView)selectedView.findViewById(R.id.lblItemMsgTitulo);
    	TextView lblItemMsgMensagem = (TextView)selectedView.findViewById(R.id.lblMsgTextoMensagem);
    	
    	// The visibility is captured before the loop below hides every text, so tapping an already
    	// open message ends with it collapsed.
    	boolean isVisible = lblItemMsgMensagem.getVisibility() == View.VISIBLE ? true : false;    	
    	
    	int childcount = listView.getLastVisiblePosition();
    	
    	// Every visible row is reset to white with its text hidden, so at most one message is
    	// highlighted and expanded at a time.
    	for (int i=0;i<=childcount;i++){
    		try{
    		
	    		listView.getChildAt(i).setBackgroundColor(getResources().getColor(R.color.White));
	    		TextView lblMensagem = (TextView)parent.getChildAt(i).findViewById(R.id.lblMsgTextoMensagem);
	    		lblMensagem.setVisibility(View.GONE);
    		
    		}catch(Exception e){
    			// Item fora da lista visível: encerra o laço.
    			break;
    			
    		}
    	}
    	
        selectedView.setBackgroundColor(getResources().getColor(R.color.LightGrey));
		
		// The code is read from a label in the row, and parseInt throws if that text is not an
		// integer.
		CodigoMensagem = Integer.parseInt(lblItemMsgCodigo.getText().toString());
		bntFgmMsgExcluir.setEnabled(true);
		
		// Only in the inbox are the labels un-bolded and the stored message changed from LIDA "N"
		// to "S".
		if(tipoMensagem == TipoTelaMensagem.CAIXA_ENTRADA){
			
			lblItemMsgRemetenteDest.setTypeface(null, Typeface.NORMAL);
			lblItemMsgDataEnvio.setTypeface(null, Typeface.NORMAL);
			lblItemMsgTitulo.setTypeface(null, Typeface.NORMAL);
					
			Mensagem_BLL msgBll = new Mensagem_BLL(ActivityPrincipal.getBaseContext());
			MSG_POCKET msg = msgBll.BuscarMensagens(CodigoMensagem);
			
			// Atualiza mensagem como lida
			if(msg.getLIDA().equals("N")){
				msg.setLIDA("S");
				msgBll.UpdateMensagem(msg);				
			}
			
		}
		
		// An open message was just hidden by the loop and stays hidden, while a closed one is
		// shown, which gives a tap-to-toggle behaviour.
		if(!isVisible){
			
			// Mostra o texto da mensagem.
			lblItemMsgMensagem.setVisibility(View.VISIBLE);
		
		}
		
    }

}
