/*
 * Base activity that gives its subclasses shared screen helpers: alert, confirmation, editable and
 * fixed-column dialogs, toasts, a blocking wait dialog, text sharing, PDF sharing and opening a
 * map route. The same progressDialog instance is reused across calls, and the previous toast is
 * cancelled before a new one is shown. A PDF share writes the bytes to a file, keeps its name in
 * NomeArquivoLimpar and starts the share with request code COMPARTILHAR_ARQUIVO. onActivityResult
 * then deletes that file and hides the wait dialog, which closes any dialog that ExibirTelaAguarde
 * opened before the share.
 */
package br.com.zallario.emcforcavenda;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.LabeledIntent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import br.com.zallario.emcforcavenda.BLL.Clientes_BLL;
import br.com.zallario.emcforcavenda.BLL.Util;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The helpers are protected or public so that activities extending this one can call them.
 */
public class ActivityEMC extends Activity {

    /**
     * Chooses the button labels in MensagemConfirmacao: SIM_NAO gives "Sim"/"Não" and OK_CANCELAR
     * gives "Ok"/"Cancelar".
     */
    public enum BotoesMensagemConfirmacao {
        SIM_NAO,
        OK_CANCELAR
    }

    public String CodigoItemSelecionado;

    protected static final int DOUBLE_CLICK_TIME_DELTA = 300;
    protected long lastClickTime = 0;

    /**
     * Request code that CompartilharArquivoPDF passes to startActivityForResult; onActivityResult
     * compares against it before cleaning up.
     */
    private int COMPARTILHAR_ARQUIVO = 9999;
    /**
     * Name of the last shared PDF. Each new share overwrites it, so when a result arrives only the
     * most recent file is deleted.
     */
    private String NomeArquivoLimpar = "";

    /**
     * Holds the toast on screen so the next message cancels and replaces it instead of queueing
     * behind it.
     */
    private Toast toastAtual;
    /**
     * Stays null until the first ExibirTelaAguarde, which creates it; after that the same instance
     * is reused.
     */
    private ProgressDialog progressDialog;

    /**
     * Day/month/year followed by 24-hour time with seconds, formatted in the default locale.
     */
    protected final SimpleDateFormat parseDateFormatExibicao = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");

    public void setColorBgBorderRadius(int color){
        // The cast requires R.drawable.custom_border to be a shape drawable; any other drawable
        // type throws ClassCastException.
        GradientDrawable shape = (GradientDrawable) getResources().getDrawable(R.drawable.custom_border);
        int colorGradient = color;
        shape.setColor(colorGradient);
    }

    protected void FecharTelaAtual() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    protected void ExibirTelaAguarde(String msg) {
        // A null or empty msg shows just "Aguarde..."; "Salvando" becomes "Salvando, aguarde...".
        String mens = "Aguarde...";
        if (msg != null && !msg.equals("")) {
            mens = msg + ", aguarde...";
        }

        if (progressDialog == null)
            progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle("Aguarde...");
        progressDialog.setMessage(mens);
        //设置进度对话框不可以用后退键取消
        progressDialog.setCancelable(false);
        progressDialog.setIndeterminate(false);
        // The back key cannot close this dialog, so OcultarTelaAguarde or the share result must
        // close it.
        progressDialog.show();
    }

    protected void OcultarTelaAguarde() {
        // Does nothing if the wait dialog was never created.
        if (progressDialog != null)
            progressDialog.dismiss();
    }

    protected void ValidarSaidaTela(String msg) {
        // With the default Sim/Não buttons, Sim ends the screen with RESULT_CANCELED and Não
        // leaves it open.
        MensagemConfirmacao(msg, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:
                        Intent resinte = new Intent();
                        setResult(RESULT_CANCELED, resinte);
                        finish();
                        break;
                    case DialogInterface.BUTTON_NEGATIVE:
                        break;
                }
            }
        });
    }

    protected void MensagemToast(String msg) {
        // One-argument form uses the long duration.
        MensagemToast(msg, false);
    }

    protected void MensagemToast(String msg, boolean isShortDuration) {
        if (toastAtual != null)
            toastAtual.cancel();

        toastAtual = Toast.makeText(this, msg, isShortDuration ? Toast.LENGTH_SHORT : Toast.LENGTH_LONG);
        toastAtual.show();
    }

    protected void MensagemAlerta(String msg, DialogInterface.OnClickListener listener) {
        MensagemAlerta(msg, listener, null);
    }

    /**
     * One OK button under the fixed app title. The dialog stays cancelable, so Back or an outside
     * tap closes it without calling listener; only onCancelListener, when given, runs then.
     */
    protected void MensagemAlerta(String msg, DialogInterface.OnClickListener listener, DialogInterface.OnCancelListener onCancelListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("EMC Força de Venda");
        builder.setMessage(msg);
        builder.setPositiveButton("OK", listener);
        if (onCancelListener != null)
            builder.setOnCancelListener(onCancelListener);
        builder.create().show();
    }

    public void MensagemAlerta(String msg) {
        // Empty listener: OK only dismisses the dialog.
        MensagemAlerta(msg, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
    }

    public void MensagemAlertaNumColunaFixa(String msg, Integer numColunas) {
        MensagemAlertaNumColunaFixa("EMC Força de Venda", msg, numColunas);
    }

    public void MensagemAlertaNumColunaFixa(String titulo, String mensagem, Integer numColunas) {
        // No-op listeners, so OK and cancel only close the dialog.
        MensagemAlertaNumColunaFixa(titulo, mensagem, numColunas, (di, which) -> {
        },(dialog) -> {
        });
    }

    // Exibe o texto em fonte monoespaçada, quebrando as linhas a cada numColunas caracteres
    private void MensagemAlertaNumColunaFixa(String titulo, String mensagem, Integer numColunas, DialogInterface.OnClickListener listener, DialogInterface.OnCancelListener onCancelListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(titulo);

        TextView txtVw = new TextView(this);
        txtVw.setTypeface(Typeface.MONOSPACE);

        // The dimension is already in pixels, so COMPLEX_UNIT_PX keeps it from being scaled a
        // second time.
        txtVw.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.textsize));
        int hPadding = getResources().getDimensionPixelSize(R.dimen.float_action_h_padding);
        // Raw 2 px vertical padding, not converted from dp.
        int vPadding = 2;
        txtVw.setPadding(hPadding, vPadding, hPadding, vPadding);

        txtVw.setTextColor(getResources().getColor(android.R.color.black));

        txtVw.setText(FormatarTextoParaColunas(mensagem, numColunas));
        // Wrapping is by character count, not by width, so a line can be wider than the dialog.
        // The horizontal scroll view handles wide lines and the vertical one handles long text.
        ScrollView scrollView = new ScrollView(this);
        scrollView.addView(txtVw);

        HorizontalScrollView horizontalScrollView = new HorizontalScrollView(this);
        horizontalScrollView.addView(scrollView);

        builder.setView(horizontalScrollView);
        builder.setPositiveButton("OK", listener);
        if (onCancelListener != null)
            builder.setOnCancelListener(onCancelListener);

        builder.create().show();
    }

    /**
     * Inserts a newline after every NumCar characters of a line and restarts the count at each
     * existing newline. For NumCar 2, "abcde\nxy" becomes "ab\ncd\ne\nxy\n", with a trailing break
     * because "xy" fills the column. A NumCar of zero or less never equals ++pos, so no breaks are
     * added. A null text throws.
     */
    private String FormatarTextoParaColunas(String text, int NumCar) {
        StringBuilder mat = new StringBuilder();
        int pos = 0;
        int len = text.length();
        for (int i = 0; i < len; i++) {
            char c = text.charAt(i);
            if (c != '\n') {
                mat.append(c);
                if (++pos == NumCar) {
                    mat.append("\n");
                    pos = 0;
                }
            } else {
                mat.append(c);
                pos = 0;
            }
        }
        return mat.toString();
    }

    public String MensagemAlertaComEdicao(String msg) {
        AtomicReference<String> novoMsg = new AtomicReference<>(msg);
        MensagemAlertaComEdicao(msg, (dialog, which) -> {
            // Finds the EditText through the android.R.id.edit id that the private overload gives
            // it.
            AlertDialog dlg = (AlertDialog) dialog;
            EditText editText = (EditText) dlg.findViewById(android.R.id.edit);
            if (editText != null) {
                novoMsg.set(editText.getText().toString());
            }
        }, (dialog) -> {
            // Cancelling restores the original text.
            novoMsg.set(msg);
        });
        return novoMsg.get();
    }

    private void MensagemAlertaComEdicao(String msg, DialogInterface.OnClickListener listener, DialogInterface.OnCancelListener onCancelListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("EMC Força de Venda");

        EditText txtToEdit = new EditText(this);
        // The fixed id lets the OK listener find this field through the dialog.
        txtToEdit.setId(android.R.id.edit);
        txtToEdit.setText(msg);
        // Puts the cursor at the end of the text; msg must be non-null here.
        txtToEdit.setSelection(msg.length());

        builder.setView(txtToEdit);
        // Wrapped so that a null listener is allowed.
        builder.setPositiveButton("OK", (dialog, which) -> {
            if (listener != null) {
                listener.onClick(dialog, which);
            }
        });
        // Dismissing does not trigger onCancelListener, so Cancelar calls neither listener.
        builder.setNegativeButton("Cancelar", (dialog, id) -> {
            dialog.dismiss();
        });
        if (onCancelListener != null)
            builder.setOnCancelListener(onCancelListener);

        builder.create().show();
    }

    public void MensagemConfirmacao(String msg, DialogInterface.OnClickListener listener) {
        MensagemConfirmacao(msg, listener, BotoesMensagemConfirmacao.SIM_NAO);
    }

    protected void MensagemConfirmacao(String msg, DialogInterface.OnClickListener listener, BotoesMensagemConfirmacao botoesMensagemConfirmacao) {
        String textoPositivo = "Sim";
        String textoNegativo = "Não";
        // Any value other than OK_CANCELAR, including null, keeps Sim/Não.
        if (botoesMensagemConfirmacao == BotoesMensagemConfirmacao.OK_CANCELAR) {
            textoPositivo = "Ok";
            textoNegativo = "Cancelar";
        }

        MensagemConfirmacao(msg, listener, textoPositivo, textoNegativo);
    }

    protected void MensagemConfirmacao(String msg, DialogInterface.OnClickListener listener, String textoConfirmacao, String textoNegacao) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The dialog cannot be cancelled, so the user must press a button. The same listener gets
        // both buttons and tells them apart by which (BUTTON_POSITIVE or BUTTON_NEGATIVE), as
        // ValidarSaidaTela does.
        builder.setCancelable(false);
        builder
                .setMessage(msg)
                .setTitle("EMC Força de Venda")
                .setPositiveButton(textoConfirmacao, listener)
                .setNegativeButton(textoNegacao, listener)
                .show();
    }

    //Calculate the screen size based on inches
    public double getScreenSizeInches() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int widthPixels = dm.widthPixels;
        int heightPixels = dm.heightPixels;
        // Uses the generalized densityDpi for both axes rather than the exact xdpi/ydpi, so the
        // result is approximate. For example, 1080x1920 at 480 gives 2.25 by 4.0 inches and a
        // diagonal of sqrt(21.0625), about 4.59.
        double widthDpi = dm.densityDpi;
        double heightDpi = dm.densityDpi;
        double widthInches = widthPixels / widthDpi;
        double heightInches = heightPixels / heightDpi;
        double diagonalInches = Math.sqrt(Math.pow(widthInches, 2) + Math.pow(heightInches, 2));
        return diagonalInches;
    }

    public void CompartilharArquivoPDF(byte[] arquivoBytes, String nomeArquivo) {
        // Null bytes do nothing: no file, no share and no message.
        if (arquivoBytes != null) {
            try {
                NomeArquivoLimpar = nomeArquivo;

                //deleta o arquivo existente com esse nome
                Util.LimparArquivo(Util.GetPathImagens(getBaseContext()), nomeArquivo);

                //transforma os bytes em arquivo físico
                File fileRetornado = Util.writeBytesToFile(Util.GetPathImagens(getBaseContext()), arquivoBytes, nomeArquivo);

                // The authority is the package name plus ".provider". If no provider matches it,
                // getUriForFile throws, and the catch below shows the generic message.
                Uri uri = FileProvider.getUriForFile(getBaseContext(),
                        getBaseContext().getApplicationContext().getPackageName() + ".provider", fileRetornado);

                Intent share = new Intent();
                share.setAction(Intent.ACTION_SEND);
                share.setType("application/pdf");
                share.putExtra(Intent.EXTRA_STREAM, uri);
                // Lets the receiving app read the content URI without storage permission.
                share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                // Started for a result so that onActivityResult can delete the temporary file.
                startActivityForResult(share, COMPARTILHAR_ARQUIVO);
            } catch (Exception e) {
                // Failures whose text contains "DENIED", in any case, show the permission message.
                // Other failures show a generic message.
                OcultarTelaAguarde();
                if (e.toString().toUpperCase().contains("DENIED"))
                    MensagemAlerta("Permissão negada para gravar o arquivo no aparelho. Verificar as permissões liberadas para o aplicativo.");
                else
                    MensagemAlerta("Não foi possível compartilhar o arquivo.");
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Runs for any result code, so the file is removed whether or not the share completed.
        if (requestCode == COMPARTILHAR_ARQUIVO) {
            Util.LimparArquivo(Util.GetPathImagens(getBaseContext()), NomeArquivoLimpar);
            OcultarTelaAguarde();
        }
    }

    public void CompartilharTexto(String titulo, String msgZap, String msgPadrao, String msgHtmlPadrao) {
        // Forwards the arguments unchanged.
        Compartilhar(titulo, msgZap, msgPadrao, msgHtmlPadrao);
    }

    public void Compartilhar(String titulo, String msgZap, String msgPadrao, String msgHtmlPadrao) {
        // Default email intent. It is the chooser target only when no WhatsApp, Telegram or Gmail
        // handler is found.
        Intent i = new Intent();
        i.setAction(Intent.ACTION_SEND);
        i.putExtra(Intent.EXTRA_TEXT, msgPadrao);
        i.putExtra(Intent.EXTRA_SUBJECT, titulo);
        i.setType("message/rfc822");

        PackageManager pm = getPackageManager();
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        // Lists every app that accepts plain-text ACTION_SEND, then sorts them by package-name
        // substrings.
        List<ResolveInfo> resInfo = pm.queryIntentActivities(sendIntent, 0);
        List<LabeledIntent> intentList = new ArrayList<LabeledIntent>();
        for (int j = 0; j < resInfo.size(); j++) {
            //Extract the label, append it, and repackage it in a LabeledIntent
            ResolveInfo ri = resInfo.get(j);
            String packageName = ri.activityInfo.packageName;
            // For a package containing "android.email", the default intent is pinned to that app
            // and switched to HTML text.
            if (packageName.contains("android.email")) {
                i.putExtra(Intent.EXTRA_TEXT, msgHtmlPadrao);
                i.putExtra(Intent.EXTRA_HTML_TEXT, msgHtmlPadrao);
                i.setPackage(packageName);
            } else if (packageName.contains("whatsapp") || packageName.contains("telegram") || packageName.contains("android.gm")) {
                // "android.gms" also contains "android.gm", so this excludes Play services
                // packages matched by the test above.
                if (!packageName.contains("android.gms")) {
                    Intent intent = new Intent();
                    // Explicit component so that each labeled entry opens that exact activity with
                    // its own text.
                    intent.setComponent(new ComponentName(packageName, ri.activityInfo.name));
                    intent.setAction(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    if (packageName.contains("whatsapp")) {
                        intent.putExtra(Intent.EXTRA_TEXT, msgZap);
                    } else if (packageName.contains("telegram")) {
                        intent.putExtra(Intent.EXTRA_TEXT, msgPadrao);
                    } else if (packageName.contains("android.gm")) {
                        intent.putExtra(Intent.EXTRA_TEXT, msgPadrao);
                        intent.putExtra(Intent.EXTRA_HTML_TEXT, msgHtmlPadrao);
                        intent.putExtra(Intent.EXTRA_SUBJECT, titulo);
                        intent.setType("text/html");
                    }

                    intentList.add(new LabeledIntent(intent, packageName, ri.loadLabel(pm), ri.icon));
                }
            }
        }

        Intent chooser = Intent.createChooser(i, "Selecione uma opção:");
        // The first labeled intent becomes the chooser target and the rest become extra entries.
        // For example, [WhatsApp, Gmail] gives a chooser on WhatsApp with Gmail added. The default
        // email intent is then left out.
        if (intentList.size() > 0) {
            chooser = Intent.createChooser(intentList.get(0), "Selecione uma opção:");
            intentList.remove(0);
            if (intentList.size() > 0) {
                chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentList.toArray(new LabeledIntent[intentList.size()]));
            }
        }

        startActivity(chooser);
    }

    // Método para chamada do desenho da rota para o cliente
    public void AbrirMapsEnderecoCliente(String cpfCNPJCliente)
    {
        // Looks up the address by the customer's CPF/CNPJ.
        Clientes_BLL clientes = new Clientes_BLL(getBaseContext());
        String endereco = clientes.RetornaEnderecoClienteMaps(cpfCNPJCliente);

        // The same address serves as both the search query (q) and the route destination (daddr).
        Uri googleMapsUri = Uri.parse("https://www.google.com/maps?q="+endereco+"&daddr="+endereco);

        Intent mapsIntent = new Intent(
                Intent.ACTION_VIEW,
                googleMapsUri
        );

        // The chooser lets the user pick which app opens the map link.
        startActivity(Intent.createChooser(mapsIntent ,"Endereço do cliente"));
    }

    /**
     * Empty here; does nothing unless a subclass overrides it.
     */
    public void ItemListViewSelecionado() {
    }

    public void ItemListViewSelecionado(int position) {
    }
}
