/*
 * Lists similar products in a ListView with an editable quantity on each row, and keeps each
 * PRODUTO_SIMILAR's quantity and total in step with what the user types. When no recycled view is
 * passed in, getView builds the row with a holder, a decimal input filter and a TextWatcher. On
 * every bind it writes the item's fields, stock colour and selection highlight, and sets a fresh
 * focus listener. The watcher finds its product by the code shown in the row, not by position, so
 * edits land on whichever product a recycled row currently shows. WaitFocus and
 * lastFocussedPosition are shared by all rows.
 */
package br.com.zallario.emcforcavenda.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import br.com.zallario.emcforcavenda.ActivityEMC;
import br.com.zallario.emcforcavenda.EMC.DecimalDigitsInputFilter;
import br.com.zallario.emcforcavenda.ENT.PRODUTO_SIMILAR;
import br.com.zallario.emcforcavenda.PedidoGestaoDLL.UtilCalculos;
import br.com.zallario.emcforcavenda.R;

import java.math.BigDecimal;
import java.util.List;

public class ProdutoSimilarAdapterListView
        extends BaseAdapter {

    private List<PRODUTO_SIMILAR> itens;
    private LayoutInflater mInflater;
    Context context;
    ActivityEMC activity;

    /**
     * Position of the row whose quantity field last kept focus, or -1 when none; the delayed focus
     * task acts only when it is -1 or matches its own row.
     */
    private int lastFocussedPosition = -1;
    private Handler handler = new Handler();
    /**
     * True from the moment a focus gain schedules the delayed task until that task restores focus;
     * while true, every focus change on any row is ignored.
     */
    private boolean WaitFocus = false;

    public List<PRODUTO_SIMILAR> getListItens() {
        return itens;
    }

    public ProdutoSimilarAdapterListView(
            Context context,
            List<PRODUTO_SIMILAR> itens,
            ActivityEMC activity) {
        this(context, itens, activity, true);
    }

    public ProdutoSimilarAdapterListView(
            Context context,
            List<PRODUTO_SIMILAR> itens,
            ActivityEMC activity,
            boolean TipoTela) {
        this(context, itens, activity, TipoTela, false);
    }

    /**
     * Every constructor overload ends here; only the context, list and activity are stored, and
     * the inflater comes from the context.
     */
    public ProdutoSimilarAdapterListView(
            Context context,
            List<PRODUTO_SIMILAR> itens,
            ActivityEMC activity,
            boolean TipoTela,
            boolean UsarCodigoProfOriginal) {

        this.activity = activity;
        this.context = context;
        this.itens = itens;
        mInflater = LayoutInflater.from(context);

    } //fim do construtor

    @Override
    public int getCount() {
        return itens.size();
    }

    @Override
    public PRODUTO_SIMILAR getItem(int position) {
        return itens.get(position);
    }

    /**
     * Returns the first product whose code equals the argument, or null. The quantity watcher
     * finds its product through this, so two entries with the same code would both be edited
     * through the first one.
     */
    public PRODUTO_SIMILAR getItem(String Produto) {
        for (PRODUTO_SIMILAR obj : itens) {
            if (obj.getCODIGO().equals(Produto)) {
                return obj;
            }
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    static class ItemPedidoAdapter {

        TextView lblItemProdSimilarCodigo;
        TextView lblItemProdSimilarDescricao;
        EditText txtItemProdSimilarQtde;
        TextView lblItemProdSimilarValorItem;
        TextView lblItemProdSimilarEstoque;
        TextView lblItemProdSimilarDesconto;
        TextView lblItemProdSimilarValorTotal;
        /**
         * Position this holder is bound to; getView overwrites it on every bind so the delayed
         * focus task reads the row's current position, not the one it was built for.
         */
        int positionItem;
    }


    @Override
    public View getView(int positionItem, View convertView, ViewGroup parent) {
        ItemPedidoAdapter holder;

        if (convertView == null) {
            convertView = mInflater.inflate(
                    R.layout.list_item_produto_similar, null);

            holder = new ItemPedidoAdapter();

            holder.lblItemProdSimilarCodigo = (TextView) convertView.findViewById(R.id.lblItemProdSimilarCodigo);
            holder.lblItemProdSimilarDescricao = (TextView) convertView.findViewById(R.id.lblItemProdSimilarDescricao);
            holder.txtItemProdSimilarQtde = (EditText) convertView.findViewById(R.id.txtItemProdSimilarQtde);
            holder.lblItemProdSimilarEstoque = (TextView) convertView.findViewById(R.id.lblItemProdSimilarEstoque);
            holder.lblItemProdSimilarValorItem = (TextView) convertView.findViewById(R.id.lblItemProdSimilarValorItem);
            holder.lblItemProdSimilarDesconto = (TextView) convertView.findViewById(R.id.lblItemProdSimilarDesconto);
            holder.lblItemProdSimilarValorTotal = (TextView) convertView.findViewById(R.id.lblItemProdSimilarValorTotal);

            holder.positionItem = positionItem;

            //limita as casas inteiras e decimais da quantidade
            holder.txtItemProdSimilarQtde.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(8,3)});

            final ItemPedidoAdapter viewItemPedido = holder;
            // Attached once per inflated view, not per bind, so it captures no position or item;
            // it reads the product code from the row's label each time the text changes.
            holder.txtItemProdSimilarQtde.addTextChangedListener(new TextWatcher() {

                @Override
                public void afterTextChanged(Editable s) {

                    String CodigoProduto = viewItemPedido.lblItemProdSimilarCodigo.getText().toString();
                    PRODUTO_SIMILAR Produto = getItem(CodigoProduto);

                    //realiza o calculo do valor total
                    try {
                        // Converts the displayed format by dropping dots and turning the comma
                        // into the decimal point, so "1.234,5" becomes "1234.5". An empty field
                        // throws here and falls into the catch.
                        BigDecimal qtde = new BigDecimal(viewItemPedido.txtItemProdSimilarQtde.getText().toString().replace(".","").replace(",","."));

                        // A negative value leaves the product untouched, though the total label is
                        // still refreshed. Example: quantity 2,5 and unit price 10.00 give 25.000,
                        // which goes to AcertarDecimais with 2.
                        if (qtde.compareTo(BigDecimal.ZERO) >=0) {
                            Produto.setQUANTIDADE(qtde);
                            Produto.setVALOR_TOTAL(UtilCalculos.AcertarDecimais(Produto.getVALOR_UNITARIO().multiply(qtde), 2, context));
                        }


                    } catch (Exception e) {
                        // Any parse failure, including a cleared field, zeroes both quantity and
                        // total.
                        Produto.setQUANTIDADE(BigDecimal.ZERO);
                        Produto.setVALOR_TOTAL(BigDecimal.ZERO);
                    }

                    //atualiza o campo valor total
                    viewItemPedido.lblItemProdSimilarValorTotal.setText(UtilEMC.FormatarNumero(Produto.getVALOR_TOTAL(),2));
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }
            });

            //armazena o holder
            convertView.setTag(holder);

        } else {
            //recuperando o ListItem armazenado anteriormente para reciclagem
            holder = (ItemPedidoAdapter)convertView.getTag();
        }

        //recuperando o produto na posição (position)
        PRODUTO_SIMILAR item = getItem(positionItem);

        // The code label is set before the quantity because setText on the quantity fires the
        // watcher, which finds the product by this label; in the other order the new quantity
        // would be written to the row's previous product.
        holder.lblItemProdSimilarCodigo.setText(item.getCODIGO());
        holder.lblItemProdSimilarDescricao.setText(item.getDESCRICAO());
        // Zero quantity shows an empty field; that empty text makes the watcher reset the
        // product's quantity and total to zero before the total label is written.
        holder.txtItemProdSimilarQtde.setText(item.getQUANTIDADE().compareTo(BigDecimal.ZERO) > 0 ? UtilEMC.FormatarNumero(item.getQUANTIDADE(), 3) : "");
        holder.lblItemProdSimilarValorItem.setText(UtilEMC.FormatarNumero(item.getVALOR_UNITARIO(),2));
        holder.lblItemProdSimilarEstoque.setText(UtilEMC.FormatarNumero(item.getESTOQUE(),2));
        holder.lblItemProdSimilarDesconto.setText(UtilEMC.FormatarNumero(item.getDESCONTO(),2));
        holder.lblItemProdSimilarValorTotal.setText(UtilEMC.FormatarNumero(item.getVALOR_TOTAL(),2));

        holder.positionItem = positionItem;

        // Zero or negative stock is shown in red.
        if (item.getESTOQUE().compareTo(BigDecimal.ZERO) > 0) {
            holder.lblItemProdSimilarEstoque.setTextColor(context.getResources().getColor(R.color.Black));
        } else {
            holder.lblItemProdSimilarEstoque.setTextColor(context.getResources().getColor(R.color.Red));
        }

        // Highlights the row of the item selected in the activity. Every other row, including all
        // rows when no code is selected, gets a transparent background.
        if (activity.CodigoItemSelecionado != null && !activity.CodigoItemSelecionado.equals("")
                && item.getCODIGO().equals(activity.CodigoItemSelecionado)) {
            convertView.setBackgroundColor(context.getResources().getColor(R.color.LightGrey));
        } else {
            convertView.setBackgroundColor(Color.TRANSPARENT);
        }

        final ItemPedidoAdapter viewItemPedido = holder;
        // Replaced on every bind so it closes over the holder of the current binding.
        holder.txtItemProdSimilarQtde.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(final View v, final boolean focused) {

                if (!WaitFocus) {
                    // On gaining focus, schedules a task 300 ms later that gives focus back to
                    // this row's field if no other row has claimed it, and blocks further focus
                    // handling until then.
                    if (focused) {
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (lastFocussedPosition == -1 || lastFocussedPosition == viewItemPedido.positionItem) {
                                    lastFocussedPosition = viewItemPedido.positionItem;
                                    viewItemPedido.txtItemProdSimilarQtde.requestFocus();
                                    WaitFocus = false;
                                }
                            }
                        }, 300);
                        WaitFocus = true;
                    } else {
                        // Losing focus outside a pending wait releases the claim, so the next row
                        // to gain focus can take it.
                        lastFocussedPosition = -1;
                    }
                }

            }
        });

        return convertView; //retorna o listItem populado

    } //fim do metodo getView

}
