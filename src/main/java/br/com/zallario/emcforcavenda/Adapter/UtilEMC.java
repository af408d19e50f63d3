/*
 * Formats and parses numbers and dates for Brazilian display. BigDecimal and float values become
 * text with a comma for decimals and a dot for thousands, and dates become day/month/year text.
 * The reverse conversions turn such text back into Date and BigDecimal, returning null or a
 * fallback instead of throwing. The BigDecimal FormatarNumero overloads each fill in one more
 * default and end in the five-argument version, which builds a DecimalFormat pattern and reuses
 * formatters from a shared concurrent cache on API 24 and later. The date methods map a
 * FormatoData value to a SimpleDateFormat pattern and create a new formatter on each call.
 */
package br.com.zallario.emcforcavenda.Adapter;

import android.os.Build;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class UtilEMC {

    /**
     * The pt_BR symbols use ',' as the decimal separator and '.' as the grouping separator, so
     * 1234.5 with one decimal formats as "1.234,5".
     */
    private static final Locale localeBR = new Locale("pt", "BR"); // Define o padrao brasileiro de Localidade para ser utilizada em DecimalFormat
    private static final DecimalFormatSymbols symbols = new DecimalFormatSymbols(localeBR);

    //Salva os formatadores em Cache para evitar instanciar um novo formatador toda vez que for chamado o metodo
    //Sendo assim melhora a performance do aplicativo.
    private static final Map<String, DecimalFormat> formatCache = new ConcurrentHashMap<>();

    /**
     * The defaults are thousands grouping, fixed decimal places and truncation rather than
     * rounding.
     */
    public static String FormatarNumero(BigDecimal numero, int CasasDecimais){

        return FormatarNumero(numero, CasasDecimais, true);
    }

    public static String FormatarNumero(BigDecimal numero, int CasasDecimais, boolean AddMilhar){

        return FormatarNumero(numero, CasasDecimais, AddMilhar, false);
    }

    public static String FormatarNumero(BigDecimal numero, int CasasDecimais, boolean AddMilhar, boolean DecimaisOpcionais){

        return FormatarNumero(numero, CasasDecimais, AddMilhar, DecimaisOpcionais,false);
    }

    /**
     * The pattern is built from the flags: 2 places, AddMilhar true and DecimaisOpcionais false
     * give "#,##0.00", so 1234.567 prints "1.234,56" when truncating and "1.234,57" with
     * isArredonda. With DecimaisOpcionais, '#' drops trailing zeros, so 2.50 with "0.##" prints
     * "2,5". Zero or negative CasasDecimais gives an integer pattern with no separator.
     */
    public static String FormatarNumero(BigDecimal numero, int CasasDecimais, boolean AddMilhar, boolean DecimaisOpcionais, boolean isArredonda){
        //Forma um texto com a quantidade de casas decimais que ele recebeu
        StringBuilder PatternBuilder = new StringBuilder((AddMilhar ? "#,##0" : "0"));
        if (CasasDecimais > 0) PatternBuilder.append(".");
        for (int i = 0; i < CasasDecimais; i++){
            PatternBuilder.append(DecimaisOpcionais ? "#" : "0");
        }
        final String pattern = PatternBuilder.toString();

        //insere o pattern numa chave, e junto com o Modo de arredondamento, isso evita de atualizar o mesmo formatador toda vez que for chamado o metodo
        String CacheKey = pattern + "|" + DecimaisOpcionais + "|" + isArredonda;

        DecimalFormat format;
        // Map.computeIfAbsent with a lambda needs API 24 (N). Older devices build and configure a
        // new formatter on every call instead of caching it.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

            // The lambda runs only when the key is missing, so each cached formatter has its
            // rounding mode set once. Because isArredonda is part of the key, a rounding formatter
            // is never handed back for a truncating request.
            format = formatCache.computeIfAbsent(CacheKey, key ->{

                DecimalFormat formatadorCacheCarregar = new DecimalFormat(pattern, symbols);
                //Arredonda para o mais proximo ou trunca para baixo
                if (isArredonda){
                    formatadorCacheCarregar.setRoundingMode(RoundingMode.HALF_UP);
                }else{
                    formatadorCacheCarregar.setRoundingMode(RoundingMode.DOWN);
                }

                return formatadorCacheCarregar;
            });

        } else {
            format = new DecimalFormat(pattern, symbols);
            format.setRoundingMode(isArredonda ? RoundingMode.HALF_UP : RoundingMode.DOWN);
        }

        // Cached DecimalFormat instances are shared between threads, and DecimalFormat is not
        // thread-safe, so each format call is serialised on the instance itself.
        synchronized (format) {
            return format.format(numero);
        }
    }
    /**
     * Produces plain text with '.' as the decimal point and no grouping, always truncating:
     * 1234.567 with 2 places gives "1234.56", and with 0 places gives "1234". It builds a fresh
     * formatter on each call and does not use the cache.
     */
    public static String FormatarNumeroPonto(BigDecimal numero, int CasasDecimais){

        //Forma um texto com a quantidade de casas decimais que ele recebeu
        StringBuilder PatternBuilder = new StringBuilder(CasasDecimais > 0 ? "0." : "0");
        for (int i = 0; i < CasasDecimais; i++){
            PatternBuilder.append("0");
        }
        final String pattern = PatternBuilder.toString();
        DecimalFormatSymbols symbols_Ponto = new DecimalFormatSymbols();

        symbols_Ponto.setDecimalSeparator('.');
        symbols_Ponto.setGroupingSeparator('\0');

        DecimalFormat format = new DecimalFormat( pattern,symbols_Ponto);

        //Seta o arredondamento para baixo
        format.setRoundingMode(RoundingMode.DOWN);

        return format.format(numero);

    }

    //Versao para float
    public static String FormatarNumero(float numero, int CasasDecimais){

        return FormatarNumero(numero, CasasDecimais, true);
    }

    public static String FormatarNumero(float numero, int CasasDecimais, boolean AddMilhar){

        return FormatarNumero(numero, CasasDecimais, AddMilhar, false);
    }

    /**
     * The float overloads build the same pattern but set no rounding mode, so DecimalFormat's
     * default HALF_EVEN applies: 2.125f with 2 places gives "2,12". This differs from the
     * BigDecimal versions, which truncate by default. A new formatter is created on every call.
     */
    public static String FormatarNumero(float numero, int CasasDecimais, boolean AddMilhar, boolean DecimaisOpcionais){

        StringBuilder PatternBuilder = new StringBuilder((AddMilhar ? "#,##0" : "0"));

        if (CasasDecimais > 0){
            PatternBuilder.append(".");
            //Forma um texto com a quantidade de casas decimais que ele recebeu
            for (int i = 0; i < CasasDecimais ; i++){
                PatternBuilder.append(DecimaisOpcionais ? "#" : "0");
            }
        }

        String pattern = PatternBuilder.toString();

        DecimalFormat format = new DecimalFormat(pattern, symbols);

        return format.format(numero);
    }

    /**
     * Builds a char array of the missing length and replaces each of its '\0' characters with
     * prefixChar, so lpad("42", 5, "0") gives "00042". length must be at least input.length(), or
     * the negative array size throws NegativeArraySizeException. A multi-character prefixChar is
     * repeated whole, giving more than length characters.
     */
    public static String lpad(String input, int length, CharSequence prefixChar) {
        return new String(new char[length - input.length()]).replace("\0", prefixChar) + input;
    }

    /**
     * Works like lpad but appends the padding, so rpad("AB", 4, " ") gives "AB  ". The same length
     * precondition applies.
     */
    public static String rpad(String input, int length, CharSequence rightChar) {
        return input + new String(new char[length - input.length()]).replace("\0",rightChar);
    }

    public enum FormatoData {Data, Data_Hora_Min, Data_Hora_Min_Seg, DataSimples, DataSimples_Hora_Min};

    //Formatar a data personalizada
    public static String FormartarDataPersonalizada(Date dataInserir, String formatoPersonalizado){

        String dataFormatada ="";

        if (dataInserir != null) {
            // An invalid pattern makes the SimpleDateFormat constructor throw
            // IllegalArgumentException. A null date skips formatting and returns "".
            SimpleDateFormat format = new SimpleDateFormat(formatoPersonalizado);

            dataFormatada = format.format(dataInserir);
        }

        return dataFormatada;
    }

    public static String FormartarData(Date dataInserir, FormatoData fmtData){

        String dataFormatada ="";

        // A null date gives "" rather than throwing. The initial "dd/MM/yyyy" formatter stays in
        // use only for a value the switch does not match, and every current FormatoData value is
        // matched. Data and the timed variants use four-digit years; DataSimples variants use two.
        if (dataInserir != null) {
            SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");

            switch (fmtData) {

                case Data:
                    format = new SimpleDateFormat("dd/MM/yyyy");
                    break;
                case Data_Hora_Min_Seg:
                    format = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
                    break;
                case Data_Hora_Min:
                    format = new SimpleDateFormat("dd/MM/yyyy HH:mm");
                    break;
                case DataSimples:
                    format = new SimpleDateFormat("dd/MM/yy");
                    break;
                case DataSimples_Hora_Min:
                    format = new SimpleDateFormat("dd/MM/yy HH:mm");
                    break;
            }

            dataFormatada = format.format(dataInserir);
        }

        return dataFormatada;
    }

    public static Date ConvertData(String dataEntradaStr, FormatoData fmtData){

        Date Data = null;

        if (dataEntradaStr != null && !dataEntradaStr.equals("")) {
            // The DataSimples variants are parsed with the two-digit year pattern.
            // Null, empty or unparsable text returns null.
            SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");
            switch (fmtData) {

                case Data:
                    format = new SimpleDateFormat("dd/MM/yyyy");
                    break;
                case Data_Hora_Min:
                    format = new SimpleDateFormat("dd/MM/yyyy HH:mm");
                    break;
                case Data_Hora_Min_Seg:
                    format = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
                    break;
                case DataSimples:
                    format = new SimpleDateFormat("dd/MM/yy");
                    break;
                case DataSimples_Hora_Min:
                    format = new SimpleDateFormat("dd/MM/yy HH:mm");
                    break;

            }

            try {
                // SimpleDateFormat is lenient by default, so an out-of-range field such as day 32
                // rolls over into the next month instead of failing. Text after the matched
                // pattern is ignored.
                Data = format.parse(dataEntradaStr);
            } catch (Exception ex) {

            }
        }

        return Data;
    }

    public static BigDecimal ConvertToBigDecimal(String NumeroTexto){
        return ConvertToBigDecimal(NumeroTexto,null);
    }

    /**
     * Reads Brazilian-formatted text by removing dots as thousands separators and turning the
     * comma into the decimal point, so "1.234,56" gives 1234.56. Text that uses '.' as its decimal
     * point loses it, so "1.5" becomes 15. NumeroBob is returned for empty text, for unparsable
     * text, and for null text, because the replace call throws and the exception is caught.
     */
    public static BigDecimal ConvertToBigDecimal(String NumeroTexto, BigDecimal NumeroBob){

        BigDecimal ValorNumero = NumeroBob;

        try {
             NumeroTexto = NumeroTexto.replace(".","");
             NumeroTexto = NumeroTexto.replace(",",".");

            // A lone "," has become "." by this point, which BigDecimal cannot parse. Prefixing it
            // to "0." makes it parse as zero.
            if (NumeroTexto.equals(".")){
                NumeroTexto = "0" + NumeroTexto;
            }

            if (!NumeroTexto.equals("")) {
                ValorNumero = new BigDecimal(NumeroTexto);
            }

        }catch (Exception ex){

        }

        return ValorNumero;
    }
}
