/*
 * Turns an existing RelativeLayout from the activity's layout into one button-like view. The
 * constructor finds the layout by id, moves its children into a new BotaoEMC, and puts the new
 * view in the old one's place with the same id and layout params. Children are made non-clickable
 * and non-focusable, so touches and focus land on the container, which is what receives click
 * listeners. The later setText, setTextColor and image setters look up children with the ids
 * txtBotaoEMC and imgBotaoEMC inside it.
 */
package br.com.zallario.emcforcavenda;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class BotaoEMC extends RelativeLayout {
	
	ActivityEMC activityEMC;

	public BotaoEMC(Context context, int botaoId) {
		super(context);
		// The color argument is a color resource id. The other constructor also resolves its
		// argument through getColor, so it expects a resource id as well, not an ARGB value.
		CriarBotao(context, botaoId, getResources().getColor(R.color.Gray));
	}
	
	public BotaoEMC(Context context, int botaoId, int corHexaEMC) {
		super(context);
		CriarBotao(context, botaoId, getResources().getColor(corHexaEMC));
	}
	
	private void CriarBotao(Context context, int botaoId, int corHexaEMC) {
		// Nothing happens unless the context is an ActivityEMC and the id names a RelativeLayout;
		// otherwise the object stays detached and activityEMC stays null.
		if (context instanceof ActivityEMC) {
			activityEMC = ((ActivityEMC)context);

			View rootView = activityEMC.findViewById(botaoId);
			if (rootView instanceof RelativeLayout) {
				RelativeLayout newView = (RelativeLayout)rootView;

				setLayoutParams(newView.getLayoutParams());
				
				Button tempButton = new Button(context);
				setBackgroundDrawable(tempButton.getBackground());

				// Each child is detached from the old layout before addView, because a view that
				// already has a parent cannot be added to another.
				while (newView.getChildCount() > 0) {
					View tempView = newView.getChildAt(0);
					newView.removeViewAt(0);
					addView(tempView);
					if (tempView instanceof TextView) {
						TextView temp = (TextView) tempView;
						temp.setTextColor(tempButton.getTextColors());
					}
					tempView.setClickable(false);
					tempView.setFocusable(false);
					tempView.setFocusableInTouchMode(false);
				}
				
	        	newView.removeAllViews();
				
	        	setClickable(true);
	        	setFocusable(true);
	        	setFocusableInTouchMode(false);
	        	
	    		ViewGroup parent = (ViewGroup)newView.getParent();
	    		int index = parent.indexOfChild(newView);
	    		parent.removeView(newView);
	    		parent.addView(this, index);
	    		this.setId(botaoId);

	    		setBackgroundColorEMC(corHexaEMC);    		
			}
		}		
	}
	
	public void setTextColor(int cor) {
		View tvTemp = findViewById(R.id.txtBotaoEMC);
		if (tvTemp != null) {
			if (tvTemp instanceof TextView) {
				((TextView)tvTemp).setTextColor(cor);
			}
		}
		
	}
	
	/**
	 * This needs activityEMC, which only a successful construction assigns. The drawable set here
	 * replaces the button background copied during construction.
	 */
	public void setBackgroundColorEMC( int corHexaEMC) {
		activityEMC.setColorBgBorderRadius(corHexaEMC);
		setBackground(getResources().getDrawable(R.drawable.custom_border));
	}
	
	public void setText(CharSequence texto) {
		View tvTemp = findViewById(R.id.txtBotaoEMC);
		if (tvTemp != null) {
			if (tvTemp instanceof TextView) {
				TextView txtBotaoEMC = (TextView)tvTemp;
				txtBotaoEMC.setText(texto);
				if (texto == null || texto.equals("")) {
					txtBotaoEMC.setVisibility(GONE);
				}
			}
		}
	}
	
	public void setImageDrawable(Drawable img) {
		View tvTemp = findViewById(R.id.imgBotaoEMC);
		if (tvTemp != null) {
			if (tvTemp instanceof ImageView) {
				((ImageView)tvTemp).setImageDrawable(img);				
			}
		}
	}
	
	public void setImageResource(int resId) {
		View tvTemp = findViewById(R.id.imgBotaoEMC);
		if (tvTemp != null) {
			if (tvTemp instanceof ImageView) {
				((ImageView)tvTemp).setImageResource(resId);				
			}
		}
	}

}
