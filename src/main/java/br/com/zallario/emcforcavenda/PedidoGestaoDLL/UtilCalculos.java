/*
 * Static helpers that cut a number to a given count of decimal places. They either truncate toward
 * zero or round with exact ties going to the even kept digit. AcertarDecimais picks between the
 * two from a flag in the first stored sales parameter. The float overload works in binary floating
 * point and returns approximations, while the BigDecimal overloads keep exact decimals.
 */
package br.com.zallario.emcforcavenda.PedidoGestaoDLL;

import android.content.Context;

import br.com.zallario.emcforcavenda.Adapter.UtilEMC;
import br.com.zallario.emcforcavenda.BLL.ParametrosVendas_BLL;
import br.com.zallario.emcforcavenda.ENT.PARAMETROS_VENDA;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

public class UtilCalculos {

    /**
     * Truncates toward zero in float arithmetic: the long cast gives the integer part, a second
     * long cast keeps the fraction to decimais places, and the two are added. Example: 3.14159
     * with 2 gives 3 + 14/100 = 3.14, and -3.147 gives -3 + (-14)/100 = -3.14.
     */
    public static float TruncarDecimais(float valor, int decimais){
        long VALOR_INTEIRO_aux;
        float FatorCalculo;
        float FatorCalculoAux;
        float VALOR_RETORNO = 0;

        FatorCalculo = (float) Math.pow(10, decimais);
        FatorCalculoAux = (float) Math.pow(10, (decimais*3));

        VALOR_INTEIRO_aux = (long) valor ;

        // separa a parte fracionária antes de truncar nas casas pedidas
        if (VALOR_INTEIRO_aux != 0)
            VALOR_RETORNO = ((valor * FatorCalculoAux) - (VALOR_INTEIRO_aux * FatorCalculoAux)) / FatorCalculoAux;
        else
            VALOR_RETORNO = valor;
        VALOR_RETORNO = VALOR_INTEIRO_aux + ((long) (VALOR_RETORNO * FatorCalculo) / FatorCalculo);
        return VALOR_RETORNO;
    }



    /**
     * RoundingMode.DOWN drops digits toward zero, so 2.789 and -2.789 with 2 places give 2.78 and
     * -2.78.
     */
    public static BigDecimal TruncarDecimais(BigDecimal valor, int casas){
        return valor.setScale(casas, RoundingMode.DOWN);
    }

    /**
     * new BigDecimal(float) keeps the exact binary value, so 0.1f becomes
     * 0.100000001490116119384765625 before it is rounded half-up.
     */
    public static BigDecimal ConvertValorToBigDecimal(float valor, int casas){
        return ConvertValorToBigDecimal(new BigDecimal(valor), casas);
    }

    /**
     * The scale is only ever lowered, never raised: 1.256 with 2 places gives 1.26, but 1.5 stays
     * 1.5.
     */
    public static BigDecimal ConvertValorToBigDecimal(BigDecimal valor, int casas){
        int scale = casas;
        if(valor.scale() < scale) scale = valor.scale();

        return valor.setScale(scale, RoundingMode.HALF_UP);
    }


    /**
     * Rounds the magnitude and then restores the sign, so -2.355 rounds just like 2.355. It works
     * on digits as text: the last kept digit, the first dropped digit and the dropped digits after
     * it, up to casas+5 decimals.
     */
    public static BigDecimal ArredondarPadraoEMC1(BigDecimal valor, int casas){
        //Dados de Objeto
        boolean negativo = false;


        //Dados de String
        String parteIntPadrao = "";
        String parteIntTexto;

        String parteDecPadrao = "";
        String parteDecPadraoAux = "";

        //Dados int
        int validacaoInt1;
        int validacaoInt2;
        int validacaoInt3;

        //Dados de BigDecimal
        BigDecimal parteInt = BigDecimal.ZERO;
        BigDecimal parteDec = BigDecimal.ZERO;

        BigDecimal valorRet = BigDecimal.ZERO;


        if(valor.compareTo(BigDecimal.ZERO) == -1){
            negativo = true;
            valor = valor.multiply(new BigDecimal(-1));
        }

        parteInt = TruncarDecimais(valor, 0);
        parteDec = valor.subtract(parteInt);

        parteDecPadrao = UtilEMC.FormatarNumero(parteDec, casas +5);
        // The code relies on two characters coming before the first decimal digit. Once they are
        // removed, index casas-1 is the last kept digit and index casas is the first dropped one.
        // With casas 0, the units digit of the integer part takes the kept role.
        parteDecPadrao = parteDecPadrao.substring(2);
        parteDecPadraoAux = parteDecPadrao;
        parteIntTexto = UtilEMC.FormatarNumero(parteInt, 0);

        if(casas == 0){
            parteIntPadrao = parteIntTexto.substring(parteIntTexto.length() - 1);
        }else{
            parteIntPadrao = String.valueOf(parteDecPadrao.charAt(casas - 1));
        }

        parteDecPadrao = String.valueOf(parteDecPadrao.charAt(casas));
        parteDecPadraoAux = parteDecPadraoAux.substring(casas + 1);



        validacaoInt1 = Integer.parseInt(parteIntPadrao);
        validacaoInt2 = Integer.parseInt(parteDecPadrao);
        validacaoInt3 = Integer.parseInt(parteDecPadraoAux);


        valorRet = TruncarDecimais(valor, casas);



        BigDecimal one = BigDecimal.ONE;
        BigDecimal numberOfDecimals = new BigDecimal(Math.pow(10.0, casas));
        BigDecimal value = one.divide(numberOfDecimals);

        BigDecimal valorDecimaisIniciais = BigDecimal.ZERO;

        // Example with casas 2: 2.345 has kept digit 4, dropped digit 5 and rest 0, so it stays
        // 2.34. 2.355 has odd kept digit 5 and becomes 2.36. 2.3451 has a nonzero rest and becomes
        // 2.35.
        if(validacaoInt2 >= 5){ //ARREDONDAR PARA CIMA
            if(validacaoInt2 > 5){
                valorRet = valorRet.add(value);
            }else{ //se o primeiro dígito descartado é 5, verifica o último dígito mantido
                if(IsImpar(parteIntPadrao)){ //dígito mantido ímpar: sobe
                    valorRet = valorRet.add(value);
                }else{ //dígito mantido par: só sobe se houver dígitos restantes diferentes de zero
                    if(validacaoInt3 != 0) {
                        valorRet = valorRet.add(value);
                    }
                }
            }

        }

        if(negativo){
            return valorRet.multiply(new BigDecimal(-1));
        }else{
            return valorRet;
        }
    }

    private static boolean IsImpar(String valor){
        int valorInt = Integer.parseInt(valor);
        return (valorInt % 2 == 1);
    }

    private static boolean IsPar(String valor){
        int valorInt = Integer.parseInt(valor);
        return (valorInt % 2 == 0);
    }


    /**
     * Loads the whole sales parameter list on every call and reads only the first entry. Flag "A"
     * selects ArredondarPadraoEMC1 and any other value truncates. A null or empty list also
     * truncates.
     */
    public static BigDecimal AcertarDecimais(BigDecimal valor, int casas, Context context){
        List<PARAMETROS_VENDA> parametros = new ParametrosVendas_BLL(context).BuscarTodosParematroVenda();
        if(parametros != null) {
            if(parametros.size() > 0) {
                if(parametros.get(0).getFLG_ARRED_TRUNC().equals("A")){
                    return ArredondarPadraoEMC1(valor, casas);
                }else{
                    return TruncarDecimais(valor, casas);
                }
            }
        }

        return TruncarDecimais(valor, casas);
    }
}
