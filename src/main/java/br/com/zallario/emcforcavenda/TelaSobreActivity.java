/*
 * Fills the about screen. Before anything is shown, it resizes two images from the screen width in
 * pixels. It then fills two labels with the app version and the company's trade name. The resizing
 * runs in onCreate, before the first layout pass, so the edited layout params are used when the
 * views are first measured.
 */
package br.com.zallario.emcforcavenda;

import android.app.Activity;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.zallario.emcforcavenda.BLL.Empresa_BLL;
import br.com.zallario.emcforcavenda.BLL.Util;

public class TelaSobreActivity extends Activity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tela_sobre);
		
		AustarImagensTela();
		
		BuscarDadosSistema();
	}
	
	/**
	 * Shows the version string from Util and the trade name (NOMEFANTASIA) of the company record
	 * returned by the Empresa_BLL lookup.
	 */
	private void BuscarDadosSistema()
	{
		TextView lblVersao = (TextView)findViewById(R.id.lblSobreVersao);
		TextView lblLicenciado = (TextView)findViewById(R.id.lblSobreLicenciado);
		
		lblVersao.setText(Util.RetornaVersao());
		lblLicenciado.setText(new Empresa_BLL(getBaseContext()).BuscarEmpresa().getNOMEFANTASIA());
	}

	private void AustarImagensTela()
	{
		Display display = getWindowManager().getDefaultDisplay();
        
        Point size = new Point();
        // getSize fills the point with the display width and height in pixels; only the width
        // drives the sizing below.
        display.getSize(size);
        int widthPixel = size.x;
        int heightPixel = size.y;
        
        AjustarImagensIconeEMCForcaVendas(widthPixel, heightPixel);
        AjustarImagensLogoEMC(widthPixel, heightPixel);
	}

	/**
	 * Sets the icon width to 40% of the screen width and scales its height by the layout's own
	 * height/width ratio, keeping the designed aspect. The layout width must be a non-zero pixel
	 * value, because zero makes the int division throw ArithmeticException. Example: a 720 px
	 * screen gives prop 288, and a 200x100 layout gets height 288*100/200 = 144.
	 */
	private void AjustarImagensIconeEMCForcaVendas(int widthPixel,int heightPixel)
	{
		ImageView imgIconeEMCForcaVenda = (ImageView)findViewById(R.id.imgSobreIconeForcaVenda);
		int LarguraImagem = imgIconeEMCForcaVenda.getLayoutParams().width;
		int AlturaImagem = imgIconeEMCForcaVenda.getLayoutParams().height;
		float distancia = widthPixel;
		double percentual = 0.4;
		
		double distanciaTemp = (distancia * percentual);
		int prop = (int)distanciaTemp;
				
		// The product and the quotient are int arithmetic, so the fraction is dropped before the
		// value reaches the double.
		double valor = (prop * AlturaImagem) / LarguraImagem;
		imgIconeEMCForcaVenda.getLayoutParams().width = prop;
		imgIconeEMCForcaVenda.getLayoutParams().height = (int)valor;
	}
	
	/**
	 * Does the same scaling at 25% of the screen width, but writes only the height; the width
	 * keeps its layout value. Example: a 720 px screen gives prop 180, and a 300x120 layout gets
	 * height 180*120/300 = 72.
	 */
	private void AjustarImagensLogoEMC(int widthPixel,int heightPixel)
	{
		ImageView imgLogoEMC = (ImageView)findViewById(R.id.imgSobreLogoZallaRio);
		int LarguraImagem = imgLogoEMC.getLayoutParams().width;
        int AlturaImagem = imgLogoEMC.getLayoutParams().height;
        float distancia = widthPixel;
        double percentual = 0.25;
        
        double distanciaTemp = (distancia * percentual);
        int prop = (int)distanciaTemp;
                
        double valor = (prop * AlturaImagem) / LarguraImagem;
        imgLogoEMC.getLayoutParams().height = (int)valor;
	}
}
