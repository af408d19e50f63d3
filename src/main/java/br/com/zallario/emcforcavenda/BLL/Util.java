package br.com.zallario.emcforcavenda.BLL;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.Normalizer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import br.com.zallario.emcforcavenda.BuildConfig;
import br.com.zallario.emcforcavenda.ENT.CONFIGURACAO;
import br.com.zallario.emcforcavenda.ENT.CONTROLE_SINC_AUTO;

/**
 * Static helpers used across the app: dates, version, access and sync gates, document check digits
 * and image/file handling.
 */
public class Util {

    // Pasta das imagens dos produtos e dos PDFs compartilhados, dentro de getFilesDir().
    private static final String PASTA_IMAGENS = "imagens";
    // Arquivo da logomarca da empresa, dentro de getFilesDir().
    public static final String ARQUIVO_LOGOMARCA = "logomarca.png";

    private static final Pattern padraoHora = Pattern.compile("(\\d{1,2}):(\\d{2})");

    public static String RetornaVersao() {
        return BuildConfig.VERSION_NAME;
    }

    /**
     * Local time as "yyyy-MM-dd'T'HH:mm:ss"; null gives "".
     */
    public static String DataToStringWs(Date data) {
        if (data == null)
            return "";

        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).format(data);
    }

    /**
     * Today at 00:00:00.000.
     */
    public static Date getDataAtual() {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTime();
    }

    /**
     * The first commit gives no minimum web-service version for the list-based product sync, so any
     * version reported by the server (VERSAO_WS stored) counts as new; null or "" keeps the old path.
     */
    public static boolean VesraoNovaWSSincProdutos(String versaoWs) {
        return versaoWs != null && !versaoWs.trim().equals("");
    }

    /**
     * Mandatory sync check. Without HORA_SINC_01..03 in CONFIGURACAO there is no mandatory sync.
     * Otherwise the last sync (CONTROLE_SINC_AUTO.DT_ULTIMA_SINCRONIZACAO) must not be older than the
     * latest scheduled sync hour already reached. "Now" is never taken as earlier than
     * DT_ULTIMA_VALIDACAO, so turning the clock back does not skip a due sync. A pass is recorded
     * through AtualizarUltimaValidacao.
     */
    public static boolean ValidarSinconizacaoRealizada(Context context) {
        CONFIGURACAO configuracao = new Configuracao_BLL(context).BuscarConfiguracao();
        if (configuracao == null)
            return true;

        List<Integer> lstHorarios = new ArrayList<>();
        for (String hora : new String[]{configuracao.getHORA_SINC_01(), configuracao.getHORA_SINC_02(), configuracao.getHORA_SINC_03()}) {
            Integer minutos = MinutosDoDia(hora);
            if (minutos != null)
                lstHorarios.add(minutos);
        }

        if (lstHorarios.isEmpty())
            return true;

        ControleSincronizacaoAutomatica_BLL controleBll = new ControleSincronizacaoAutomatica_BLL(context);
        CONTROLE_SINC_AUTO controle = controleBll.BuscarControleSincAuto();

        Date agora = new Date();
        Date referencia = agora;
        if (controle.getDT_ULTIMA_VALIDACAO() != null && controle.getDT_ULTIMA_VALIDACAO().after(agora))
            referencia = controle.getDT_ULTIMA_VALIDACAO();

        // ultimo horario de sincronizacao ja alcancado (hoje, ou o ultimo de ontem)
        Date ultimoHorario = null;
        for (int dias = 0; dias <= 1 && ultimoHorario == null; dias++) {
            for (Integer minutos : lstHorarios) {
                Calendar cal = Calendar.getInstance();
                cal.setTime(referencia);
                cal.set(Calendar.HOUR_OF_DAY, 0);
                cal.set(Calendar.MINUTE, 0);
                cal.set(Calendar.SECOND, 0);
                cal.set(Calendar.MILLISECOND, 0);
                cal.add(Calendar.DAY_OF_MONTH, -dias);
                cal.add(Calendar.MINUTE, minutos);

                if (!cal.getTime().after(referencia) && (ultimoHorario == null || cal.getTime().after(ultimoHorario)))
                    ultimoHorario = cal.getTime();
            }
        }

        boolean realizada = controle.getDT_ULTIMA_SINCRONIZACAO() != null && !controle.getDT_ULTIMA_SINCRONIZACAO().before(ultimoHorario);

        if (realizada)
            controleBll.AtualizarUltimaValidacao(agora);

        return realizada;
    }

    /**
     * Only when FLG_CONTROLAR_HORARIO is "S". ACESSO_DIA_SEMANA lists the allowed days as
     * Calendar.DAY_OF_WEEK digits (1 = Sunday ... 7 = Saturday); empty means every day. Today's
     * HORA_INICIO/HORA_FIM (SEG_SEXTA, SAB or DOM, "HH:mm") bound the time; a missing bound is open.
     */
    public static boolean ValidarHorarioAcessoSistema(Context context) {
        CONFIGURACAO configuracao = new Configuracao_BLL(context).BuscarConfiguracao();
        if (configuracao == null || !"S".equals(configuracao.getFLG_CONTROLAR_HORARIO()))
            return true;

        Calendar agora = Calendar.getInstance();
        int diaSemana = agora.get(Calendar.DAY_OF_WEEK);

        String dias = configuracao.getACESSO_DIA_SEMANA();
        if (dias != null && !dias.trim().equals("") && !dias.contains(String.valueOf(diaSemana)))
            return false;

        String horaInicio;
        String horaFim;
        if (diaSemana == Calendar.SATURDAY) {
            horaInicio = configuracao.getHORA_INICIO_SAB();
            horaFim = configuracao.getHORA_FIM_SAB();
        } else if (diaSemana == Calendar.SUNDAY) {
            horaInicio = configuracao.getHORA_INICIO_DOM();
            horaFim = configuracao.getHORA_FIM_DOM();
        } else {
            horaInicio = configuracao.getHORA_INICIO_SEG_SEXTA1();
            horaFim = configuracao.getHORA_FIM_SEG_SEXTA();
        }

        Integer inicio = MinutosDoDia(horaInicio);
        Integer fim = MinutosDoDia(horaFim);
        int atual = agora.get(Calendar.HOUR_OF_DAY) * 60 + agora.get(Calendar.MINUTE);

        return (inicio == null || atual >= inicio) && (fim == null || atual <= fim);
    }

    /**
     * Release token for the mandatory sync. The first commit does not give what a valid token is
     * made of: CriptografiaEMC_BLL holds only a placeholder key and nothing issues or describes a
     * token. So no token can be validated here and this always refuses (returns false); the sync
     * is then released only by a real sync.
     */
    public static boolean ValidaTokenLiberacao(Context context, String token) {
        return false;
    }

    /**
     * Check-digit validation. tipo is "CPF" (11 digits) or "CNPJ" (14 digits); any mask is ignored.
     * Numbers made of one repeated digit are rejected.
     */
    public static boolean checkCPF_CNPJ(String documento, String tipo) {
        if (documento == null || tipo == null)
            return false;

        String numero = documento.replaceAll("\\D", "");
        int tamanho = "CPF".equalsIgnoreCase(tipo) ? 11 : "CNPJ".equalsIgnoreCase(tipo) ? 14 : 0;

        if (tamanho == 0 || numero.length() != tamanho || numero.matches("(\\d)\\1*"))
            return false;

        int[] digitos = new int[tamanho];
        for (int i = 0; i < tamanho; i++)
            digitos[i] = numero.charAt(i) - '0';

        for (int posicao = tamanho - 2; posicao < tamanho; posicao++) {
            int soma = 0;
            for (int i = 0; i < posicao; i++) {
                int peso = tamanho == 11 ? posicao + 1 - i : ((posicao - 1 - i) % 8) + 2;
                soma += digitos[i] * peso;
            }
            int resto = soma % 11;
            int dv = resto < 2 ? 0 : 11 - resto;
            if (dv != digitos[posicao])
                return false;
        }

        return true;
    }

    /**
     * Meant to be true when EMPRESA.CNPJ is the developer's own CNPJ. The first commit does not give
     * that CNPJ, so this always returns false and the test printer is never offered.
     */
    public static boolean CNPJ_ZallaRio(Context context) {
        return false;
    }

    /**
     * "&lt;filesDir&gt;/imagens", created if missing.
     */
    public static String GetPathImagens(Context context) {
        File pasta = new File(context.getFilesDir(), PASTA_IMAGENS);
        if (!pasta.exists())
            pasta.mkdirs();

        return pasta.getPath();
    }

    public static boolean ExisteImagemProduto(Context context, String codigoProduto) {
        return new File(GetPathImagens(context), codigoProduto + ".jpg").exists();
    }

    public static void BuscaImagem(String path, ImageView imageView, String nomeImagem) {
        File arquivo = new File(path, nomeImagem);
        if (arquivo.exists()) {
            Bitmap bitmap = BitmapFactory.decodeFile(arquivo.getPath());
            if (bitmap != null)
                imageView.setImageBitmap(bitmap);
        }
    }

    /**
     * Shows "&lt;filesDir&gt;/logomarca.png"; leaves the view unchanged when the file is absent.
     */
    public static void BuscaLogoMarcaCliente(String filesDir, ImageView imageView) {
        BuscaImagem(filesDir, imageView, ARQUIVO_LOGOMARCA);
    }

    public static void LimparArquivo(String path, String nomeArquivo) {
        File arquivo = new File(path, nomeArquivo);
        if (arquivo.exists())
            arquivo.delete();
    }

    public static File writeBytesToFile(String path, byte[] bytes, String nomeArquivo) throws IOException {
        File arquivo = new File(path, nomeArquivo);
        FileOutputStream fos = new FileOutputStream(arquivo);
        try {
            fos.write(bytes);
        } finally {
            fos.close();
        }
        return arquivo;
    }

    /**
     * Text without accents (Normalizer NFD, combining marks removed) as ASCII bytes for the
     * Bluetooth printer; other non-ASCII characters become '?'.
     */
    public static byte[] StringNormal(String texto) {
        String normal = Normalizer.normalize(texto, Normalizer.Form.NFD).replaceAll("\\p{InCombiningDiacriticalMarks}+", "");
        return normal.getBytes(StandardCharsets.US_ASCII);
    }

    /**
     * Whole calendar days from dataInicial to dataFinal (negative if dataFinal is earlier).
     */
    public static long RetornaDiferencaDias(Date dataInicial, Date dataFinal) {
        Calendar inicio = Calendar.getInstance();
        inicio.setTime(dataInicial);
        Calendar fim = Calendar.getInstance();
        fim.setTime(dataFinal);

        for (Calendar cal : new Calendar[]{inicio, fim}) {
            cal.set(Calendar.HOUR_OF_DAY, 0);
            cal.set(Calendar.MINUTE, 0);
            cal.set(Calendar.SECOND, 0);
            cal.set(Calendar.MILLISECOND, 0);
        }

        return Math.round((fim.getTimeInMillis() - inicio.getTimeInMillis()) / 86400000d);
    }

    /**
     * Minutes since midnight of the first "H:mm" found in the text, or null.
     */
    private static Integer MinutosDoDia(String hora) {
        if (hora == null)
            return null;

        Matcher m = padraoHora.matcher(hora);
        if (!m.find())
            return null;

        return Integer.parseInt(m.group(1)) * 60 + Integer.parseInt(m.group(2));
    }
}
