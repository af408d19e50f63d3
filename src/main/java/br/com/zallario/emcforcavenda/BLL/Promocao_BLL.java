/*
 * Keeps process-wide caches of promotion product rows and of their participating product codes in
 * static fields, so every Promocao_BLL instance shares them. Each list is loaded lazily on first
 * request, and the code list is derived from the product list. Both stay until
 * LimparVariaveisEstaticas sets them back to null.
 */
package br.com.zallario.emcforcavenda.BLL;

import android.content.Context;

import br.com.zallario.emcforcavenda.ENT.PROMOCAO_PRODUTOS;

import java.util.ArrayList;
import java.util.List;

public class Promocao_BLL extends BaseClass_BLL {
     private static List<PROMOCAO_PRODUTOS> _lstProdutosPromocao;
     private static List<String> _lstCodigoProdutos;

    public Promocao_BLL(Context context) {
        super(context);
    }

    /**
     * Call this after promotion data is reloaded; until then the caches keep returning the old
     * rows.
     */
    public void LimparVariaveisEstaticas()
    {
        _lstProdutosPromocao = null;
        _lstCodigoProdutos = null;
    }

    public List<PROMOCAO_PRODUTOS> lstProdutosPromocao() {
        if (_lstProdutosPromocao == null)
        {
            PromocaoProdutos_BLL bll = new PromocaoProdutos_BLL(this.context);
            _lstProdutosPromocao = bll.BuscarPromocaoProdutos(null,null,null);
        }

        return _lstProdutosPromocao;
    }
    public List<String> lstCodigoProdutos() {
        if (_lstCodigoProdutos == null)
        {
            _lstCodigoProdutos = new ArrayList<>();

            List<PROMOCAO_PRODUTOS> lstPromocaoProdutos = lstProdutosPromocao();
            for (PROMOCAO_PRODUTOS prodPromocao: lstPromocaoProdutos) {
                // Adds one code per promotion row, so a product taking part in several promotions
                // appears more than once.
                _lstCodigoProdutos.add(prodPromocao.getCODIGO_PARTICIPANTE());
            }
        }

        return _lstCodigoProdutos;
    }


    /**
     * Codes for the kinds of promotion; nothing in this class reads them.
     */
    class TipoPromocao
    {
        public static final String LEVE_PAGUE = "LP";
        public static final String PRECO_FIXO = "PF";
        public static final String DESCONTO_FIXO = "DF";
        public static final String DESCONTO_ADICIONAL = "AD";
        public static final String DESCONTO_VARIAVEL = "DV";
        public static final String COMPRE_GANHE = "AR";
    }


}
