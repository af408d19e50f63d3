/*
 * Builds a plain-text order receipt laid out for a fixed number of character columns, then sends
 * it to a paired Bluetooth printer chosen by name, or shows it in an on-screen alert when the
 * configured name is the test printer. ImprimirPedido sets the shared width (NumeroMaximoColunas)
 * and separator from the configuration. It then loads the company, the order, its items and the
 * client, and assembles the text through the padding, centering, alignment and word-wrap helpers,
 * all of which measure against that width. ImprimirTexto then drives the Bluetooth steps, which
 * must run in order: FindBluetoothDevice stores the device, openBluetoothPrinter opens the socket
 * and streams, printData writes, and disconnectBT closes.
 */
package br.com.zallario.emcforcavenda.BLL;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;

import br.com.zallario.emcforcavenda.ActivityEMC;
import br.com.zallario.emcforcavenda.Adapter.UtilEMC;
import br.com.zallario.emcforcavenda.ENT.CLIENTES;
import br.com.zallario.emcforcavenda.ENT.CONFIGURACAO;
import br.com.zallario.emcforcavenda.ENT.EMPRESA;
import br.com.zallario.emcforcavenda.ENT.PARAMETROS_IMPRESSAO;
import br.com.zallario.emcforcavenda.ENT.PEDIDO;
import br.com.zallario.emcforcavenda.ENT.PEDIDO_PRODUTOS;

import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.UUID;

public class ImpressaoBT_BLL {

    /**
     * A paired-device name that ImprimirTexto treats as a test printer: the text is shown in an
     * alert instead of being sent.
     */
    public static String NOME_IMPRESSORA_TESTE_EMC = "Simulador Imp. Bluetooth - EMC";
    /**
     * Line width in characters. ImprimirPedido raises it to 48 when the configured roll size is
     * "80". Otherwise the initial 42 is used.
     */
    int NumeroMaximoColunas = 42;

    /**
     * Field initializers run in declaration order, so this starts as 42 dashes. ImprimirPedido
     * rebuilds it once the width has been chosen.
     */
    public String Separador = RepetirCaracter('-', NumeroMaximoColunas);

    ActivityEMC TelaPrincipal;

    /**
     * Bluetooth state: FindBluetoothDevice fills the adapter and device, openBluetoothPrinter
     * fills the socket and streams, and disconnectBT releases them.
     */
    BluetoothAdapter bluetoothAdapter;
    BluetoothDevice bluetoothDevice;
    BluetoothSocket bluetoothSocket;

    OutputStream outputStream;
    InputStream inputStream;

    Thread thread;

    byte[] readBuffer;
    int readBufferPosition;

    volatile boolean stopWorker;

    public ImpressaoBT_BLL(ActivityEMC telaPrincipal)
    {
        TelaPrincipal = telaPrincipal;
    }

    /**
     * Loads the configuration, company, order and items, and appends the receipt block by block
     * (header, company, order and client data, item table, totals, notes, signature line). It
     * hands the finished string to ImprimirTexto.
     */
    public void ImprimirPedido(String codPedido) throws Exception
    {
        Configuracao_BLL cfgBLL = new Configuracao_BLL(TelaPrincipal.getBaseContext());
        CONFIGURACAO configuracao = cfgBLL.BuscarConfiguracao();

        // Any other roll size keeps the width already in the field.
        if(configuracao.getIMPRESSORA_BT_TAM_BOBINA().equals("80"))
        {
            NumeroMaximoColunas = 48;
        }

        PARAMETROS_IMPRESSAO parametros = configuracao.getPARAMETROS_IMPRESSAO();

        // Rebuilt here because the width may have just changed from 42 to 48.
        Separador = RepetirCaracter('-', NumeroMaximoColunas);

        Empresa_BLL empresaBLL = new Empresa_BLL(TelaPrincipal.getBaseContext());
        EMPRESA emp = empresaBLL.BuscarEmpresa();

        Pedido_BLL pedidoBLL = new Pedido_BLL(TelaPrincipal.getBaseContext());
        PEDIDO item = pedidoBLL.BuscarItemPedido(codPedido);

        PedidoProdutos_BLL pedProdBLL = new PedidoProdutos_BLL(TelaPrincipal.getBaseContext());
        List<PEDIDO_PRODUTOS> pedProdutos = pedProdBLL.BuscarTodosPedidoProdutos(codPedido, null);

        // When no order matches the code, nothing is built or printed and no message is shown.
        if(item != null)
        {
            Clientes_BLL clientesBLL = new Clientes_BLL(TelaPrincipal.getBaseContext());
            CLIENTES cliente = clientesBLL.BuscarCliente(item.getCLIENTE());

            String DadosPedido = "";

            DadosPedido += Separador;
            DadosPedido += "\n";

            // The centered title is "ORCAMENTO" for quotes and a non-fiscal notice for every other
            // order type.
            DadosPedido += CentralizarTexto(item.getTIPO_PEDIDO().equals(PEDIDO.TipoPedido.ORCAMENTO) ? "ORCAMENTO" : "NÃO É DOCUMENTO FISCAL") + "\n";

            DadosPedido += Separador;
            DadosPedido += "\n";

            DadosPedido += CentralizarTexto(emp.getNOMEFANTASIA()) + "\n";
            DadosPedido += CentralizarTexto(emp.getENDERECO() + ", " + emp.getNUMERO()) + "\n";
            DadosPedido += CentralizarTexto(emp.getBAIRRO()) + "\n";
            DadosPedido += CentralizarTexto(emp.getCIDADE() + "-" + emp.getESTADO()) + "\n";
            DadosPedido += CentralizarTexto("Telefone: " + emp.getTELEFONE()) + "\n";

            // The site line is printed only when the company has one.
            if(emp.getSITE() != null) {
                DadosPedido += CentralizarTexto(emp.getSITE()) + "\n";
            }

            DadosPedido += Separador;
            DadosPedido += "\n";

            // The number goes on the left with a label that depends on the order type, and the
            // order date goes on the right.
            DadosPedido += AlinharEsquerdaDireita(!item.getTIPO_PEDIDO().equals(PEDIDO.TipoPedido.ORCAMENTO) ? "Pedido: " + item.getNUMERO() : "Orçamento: " + item.getNUMERO(),  UtilEMC.FormartarData(item.getDATA(), UtilEMC.FormatoData.Data)) + "\n";

            if(item.getTIPO_PEDIDO().equals(PEDIDO.TipoPedido.ORCAMENTO)) {
                DadosPedido += AlinharEsquerdaDireita("Validade do orçamento", UtilEMC.FormartarData(item.getDATA_VALIDADE(), UtilEMC.FormatoData.Data)) + "\n";

            }

            DadosPedido += item.getNOME_CLIENTE() + "\n";

            if(cliente != null) {
                // The IMP_ENDERECO1 setting picks either city and state only, or the full address.
                // Any other value, or a missing client, prints no address.
                if(configuracao.getIMPRESSORA_BT_IMP_ENDERECO1().equals(CONFIGURACAO.TipoImpBtEndereco.SOMENTE_MUNICIPIO_UF)) {
                    DadosPedido += cliente.getCIDADE() + "-" + cliente.getESTADO() + "\n";
                }
                else if(configuracao.getIMPRESSORA_BT_IMP_ENDERECO1().equals(CONFIGURACAO.TipoImpBtEndereco.ENDERECO_COMPLETO)) {
                    // The complement is appended with a hyphen only when it is non-empty. The
                    // equals call needs it to be non-null.
                    DadosPedido += cliente.getENDERECO() + "," + cliente.getNUMERO1() + (!cliente.getCOMPLEMENTO().equals("") ? "-" + cliente.getCOMPLEMENTO() : "") + "\n";
                    DadosPedido += cliente.getBAIRRO() + " - " +  cliente.getCEP() + "\n";
                    DadosPedido += cliente.getCIDADE() + "-" + cliente.getESTADO() + "\n";
                }
            }

            DadosPedido += "Vendedor: " + configuracao.getNOME_VENDEDOR() + "\n";
            DadosPedido += Separador;
            DadosPedido += "\n";

            DadosPedido += "Descrição";
            DadosPedido += "\n";

            // At 48 columns the right block is 10 + 13 = 23 characters. These are the same widths
            // used for the unit price and total in each item row, so the values line up under
            // "Unit." and "Valor Total".
            if(NumeroMaximoColunas == 48)
                DadosPedido += AlinharEsquerdaDireita((parametros.getIMPRIMIR_CODIGO_DAV() ? PreencherEspacoDireita("Código", 15) + " " : "") + "Qtde", PreencherEspacoEsquerda("Unit.", 10) + PreencherEspacoEsquerda("Valor Total", 13));
            else
                DadosPedido += AlinharEsquerdaDireita((parametros.getIMPRIMIR_CODIGO_DAV() ? PreencherEspacoDireita("Código", 15+1) : "") + "Qtde", "Valor Total");

            DadosPedido += "\n";
            DadosPedido += Separador;

            String dadosItem;
            BigDecimal totalQuantidade = BigDecimal.ZERO;

            // Each item prints its description on its own line. The next line holds either the
            // code or "Qtd:" with the quantity on the left, and the amounts on the right.
            for (PEDIDO_PRODUTOS pedPROD : pedProdutos) {

                DadosPedido += "\n";
                DadosPedido += pedPROD.getDESCRICAO_EXIBICAO();
                DadosPedido += "\n";

                //coluna direita
                dadosItem = (NumeroMaximoColunas == 48 ? PreencherEspacoEsquerda(UtilEMC.FormatarNumero(pedPROD.getPRECO_VENDA_UNIT(), 2), 10) + PreencherEspacoEsquerda(UtilEMC.FormatarNumero(pedPROD.getTOTAL_ITEM(), 2), 13) : UtilEMC.FormatarNumero(pedPROD.getTOTAL_ITEM(), 2));
                // With IMPRIMIR_CODIGO_DAV the code is padded to 15 plus a space. Otherwise the
                // left side starts with the literal "Qtd: ". The quantity is formatted with 3
                // decimals.
                DadosPedido += AlinharEsquerdaDireita((parametros.getIMPRIMIR_CODIGO_DAV() ? PreencherEspacoDireita(pedPROD.getCODIGO_EXIBICAO(), 15) + " " : "Qtd: ") + UtilEMC.FormatarNumero(pedPROD.getQUANTIDADE_EMBALAGEM(), 3, false, true), dadosItem);

                // A running sum of package quantities, printed later as "Qtde Total de Itens".
                totalQuantidade = totalQuantidade.add(pedPROD.getQUANTIDADE_EMBALAGEM());

                // The indexOf check skips the last item, so items are separated from each other
                // without doubling the separator that closes the table below.
                if(configuracao.getIMPRESSORA_BT_SEP_PRODUTOS().equals("S") && pedProdutos.indexOf(pedPROD) < pedProdutos.size() - 1) {
                    DadosPedido += "\n";
                    DadosPedido += Separador;
                    DadosPedido += "\n";
                }
            }

            DadosPedido += "\n";
            DadosPedido += Separador;
            DadosPedido += "\n";
            DadosPedido += AlinharEsquerdaDireita("Valor Total" + "(R$)", UtilEMC.FormatarNumero(item.getTOTAL(), 2));
            DadosPedido += "\n";
            DadosPedido += AlinharEsquerdaDireita("Forma Pagto", item.getDESC_PAGTO());
            DadosPedido += "\n";
            DadosPedido += AlinharEsquerdaDireita("Qtde Total de Itens", UtilEMC.FormatarNumero(totalQuantidade, 3, false, true));
            DadosPedido += "\n";

            // The note is word-wrapped to the line width before printing.
            if(parametros.getIMPRIMIR_OBS_PEDIDO()) {
                DadosPedido += "\n";
                DadosPedido += ValidarTextoTamanhoColuna("Obs.:" + item.getOBSERVACAO());
                DadosPedido += "\n";
            }

            // The configured message is printed only when it is neither null nor empty, and it is
            // wrapped like the note.
            if(parametros.getMENSAGEM_PEDIDO() != null && !parametros.getMENSAGEM_PEDIDO().equals("")) {
                DadosPedido += "\n";
                DadosPedido += ValidarTextoTamanhoColuna(parametros.getMENSAGEM_PEDIDO());
                DadosPedido += "\n";
            }

            DadosPedido += Separador;
            DadosPedido += "\n";
            DadosPedido += "\n";

            DadosPedido += "\n";
            // Signature line four characters narrower than the page. At 42 columns that is 38
            // underscores centered with (42-38)/2 = 2 leading spaces.
            DadosPedido += CentralizarTexto(RepetirCaracter('_', NumeroMaximoColunas - 4));
            DadosPedido += "\n";

            // A null client name becomes an empty string so the trim call on the next line has a
            // value to work on.
            if(item.getNOME_CLIENTE() == null)
                item.setNOME_CLIENTE("");

            DadosPedido += CentralizarTexto(item.getNOME_CLIENTE().trim());
            DadosPedido += "\n";

            ImprimirTexto(DadosPedido);
        }
    }

    /**
     * Pads on the right up to the given width and never truncates. For example, "Código" (6
     * characters) padded to 15 gets 9 trailing spaces, and a 20-character code is returned
     * unchanged.
     */
    private String PreencherEspacoDireita(String conteudo, int qtdeColunas)
    {
        if(qtdeColunas > conteudo.length())
            conteudo = conteudo + RepetirCaracter(' ', qtdeColunas - conteudo.length());

        return conteudo;
    }

    /**
     * Pads on the left up to the given width, so numbers right-align in their column. For example,
     * "Unit." (5 characters) padded to 10 gets 5 leading spaces. Longer text is returned as is.
     */
    private String PreencherEspacoEsquerda(String conteudo, int qtdeColunas)
    {
        if(qtdeColunas > conteudo.length())
            conteudo = RepetirCaracter(' ', qtdeColunas - conteudo.length()) + conteudo;

        return conteudo;
    }

    /**
     * Adds only leading spaces. For example, 10 characters at width 42 gets (42-10)/2 = 16 spaces,
     * with integer division rounding an odd gap down. Text wider than the line is returned
     * untouched.
     */
    private String CentralizarTexto(String texto)
    {
        if(texto.length() <= NumeroMaximoColunas)
        {
            int Coluna = (NumeroMaximoColunas - texto.length()) / 2;
            texto = RepetirCaracter(' ', Coluna) + texto;
        }

        return texto;
    }

    /**
     * Greedy word wrap. Each input line is split on spaces, and words are added until the next
     * word plus its joining space would pass the width. For example, at width 42 a 38-character
     * line plus a 4-character word gives 38+4+1 = 43, so the line is flushed first. A word longer
     * than the width stays whole on its own line.
     */
    private String ValidarTextoTamanhoColuna(String dados)
    {
        StringBuilder result = new StringBuilder();
        String[] linhas = dados.split("\n");

        for (String linha : linhas) {
            String[] palavras = linha.split(" ");

            StringBuilder linhaAtual = new StringBuilder();
            for (String palavra : palavras) {
                // quebra a linha quando a palavra não cabe mais na coluna
                if (linhaAtual.length() > 0 && linhaAtual.length() + palavra.length() + 1 > NumeroMaximoColunas) {
                    result.append(linhaAtual.toString().trim());
                    result.append("\n");
                    linhaAtual = new StringBuilder();
                }

                if (linhaAtual.length() > 0)
                    linhaAtual.append(" ");
                linhaAtual.append(palavra);
            }

            // Flushes the last partial line. An empty input line produces nothing here, so blank
            // lines in the source text are dropped. The final trim removes the last newline,
            // leaving the caller to add its own.
            if (linhaAtual.length() > 0) {
                result.append(linhaAtual.toString().trim());
                result.append("\n");
            }
        }

        return result.toString().trim();
    }

    /**
     * Fills the gap between the two texts with spaces. For example, "Forma Pagto" (11) and
     * "Boleto" (6) at width 42 get 42-17 = 25 spaces.
     */
    private String AlinharEsquerdaDireita(String esquerda, String direita)
    {
        String alinhamento = "";

        int qtdeEspacosMeio = NumeroMaximoColunas - (esquerda.length() + direita.length());

        // When the gap is 1 or less, a single space is used, so the line can end up wider than
        // NumeroMaximoColunas.
        if(qtdeEspacosMeio > 1)
            alinhamento = esquerda + RepetirCaracter(' ', qtdeEspacosMeio) + direita;
        else
            alinhamento = esquerda + " " + direita;

        return alinhamento;
    }

    /**
     * A count of zero or less returns an empty string.
     */
    private String RepetirCaracter(char c, int qtdeRepeticoes)
    {
        String ret = "";

        for(int i= 0; i < qtdeRepeticoes; i++) {
            ret += c;
        }

        return ret;
    }

    /**
     * Repeats the text as many whole times as fit, dropping the remainder. For example, "-=" in 7
     * columns gives 7/2 = 3 copies, "-=-=-=".
     */
    private String RepetirTexto(String texto, int qtdeColunas)
    {
        int qtdeVezesRepeticao = qtdeColunas / texto.length();
        String ret = "";

        for(int i= 0; i < qtdeVezesRepeticao; i++) {
            ret += texto;
        }

        return ret;
    }

    /**
     * Reads the printer name fresh from the configuration on each call. It relies on
     * NumeroMaximoColunas as left by any earlier ImprimirPedido call.
     */
    public void ImprimirTexto(String texto) throws Exception {
        Configuracao_BLL cfgBLL = new Configuracao_BLL(TelaPrincipal.getBaseContext());
        CONFIGURACAO configuracao = cfgBLL.BuscarConfiguracao();

        String NomeImpressora = configuracao.getIMPRESSORA_BT1();

        // impressora de teste: exibe o texto em tela
        if(NomeImpressora.equals(NOME_IMPRESSORA_TESTE_EMC))
        {
            // The current width is passed along so the alert shows the text at the same column
            // count as the printer would.
            TelaPrincipal.MensagemAlertaNumColunaFixa("Teste Impressão Vendas Demo", texto, NumeroMaximoColunas);
            return;
        }

        // Any exception from opening, writing or waiting is shown as an alert and not rethrown.
        // The finally block runs disconnectBT even when the socket never opened.
        if(FindBluetoothDevice(NomeImpressora)) {
            try {
                openBluetoothPrinter();
                printData(texto);

                // aguardar 5 segundos antes de desconectar a impressora
                Thread.sleep(5000);
            } catch (Exception ex) {
                TelaPrincipal.MensagemAlerta("Erro ao comunicar com a impressora '" + NomeImpressora + "'.\n\nMensagem erro: " + ex.getMessage());
            } finally {
                disconnectBT();
            }
        }
        else {
            // The alert names the printer unless the configured name is empty.
            String msg = "";

            if(!NomeImpressora.equals(""))
            {
                msg = "Impressora '" + NomeImpressora + "' não encontrada!";
            }else
            {
                msg = "Impressora não encontrada!";
            }

            TelaPrincipal.MensagemAlerta(msg);
        }
    }

    /**
     * Returns the names of bonded devices. An enable request is started when Bluetooth is off, but
     * the method does not wait for it. Any exception, including the one from a missing adapter, is
     * printed and whatever has been collected so far is returned, which may be an empty list.
     */
    public List<String> ListaEquipamentosBT()
    {
        List<String> equipamentos = new ArrayList<>();

        try {
            bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

            if (!bluetoothAdapter.isEnabled()) {
                Intent enableBluetooth = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                TelaPrincipal.startActivityForResult(enableBluetooth, 0);
            }

            Set<BluetoothDevice> pairedDevices = bluetoothAdapter.getBondedDevices();

            if (pairedDevices.size() > 0)
            {
                for (BluetoothDevice pairedDev : pairedDevices)
                {
                    equipamentos.add(pairedDev.getName());
                }
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        return equipamentos;
    }

    /**
     * Looks for a bonded device whose name matches exactly. On a match it stores the device for
     * openBluetoothPrinter and returns true. It returns false after an alert when there is no
     * adapter, and also when nothing matches or an exception is caught.
     */
    boolean FindBluetoothDevice(String NomeImpressora) {

        boolean IsImpOK = false;

        try {
            bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

            if (bluetoothAdapter == null) {
                TelaPrincipal.MensagemAlerta("Nenhem equipamento encontrado!");
                return IsImpOK;
            }

            if (!bluetoothAdapter.isEnabled()) {
                Intent enableBluetooth = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                TelaPrincipal.startActivityForResult(enableBluetooth, 0);
            }

            Set<BluetoothDevice> pairedDevices = bluetoothAdapter.getBondedDevices();

            if (pairedDevices.size() > 0) {
                for (BluetoothDevice pairedDev : pairedDevices) {

                    // Calling equals on the configured name means a device with a null name simply
                    // does not match. The first match wins.
                    if (NomeImpressora.equals(pairedDev.getName())) {
                        bluetoothDevice = pairedDev;
                        IsImpOK = true;

                        break;
                    }
                }
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        return IsImpOK;
    }

    /**
     * Requires bluetoothDevice from a successful FindBluetoothDevice. connect blocks until linked
     * and throws on failure, which ImprimirTexto catches. Both streams are kept in fields for
     * printData and disconnectBT.
     */
    void openBluetoothPrinter() throws Exception {
        UUID uuid = UUID.fromString("00001101-0000-1000-8000-00805f9b34fb");

        bluetoothSocket = bluetoothDevice.createInsecureRfcommSocketToServiceRecord(uuid);
        bluetoothSocket.connect();

        outputStream = bluetoothSocket.getOutputStream();
        inputStream = bluetoothSocket.getInputStream();

        beginListenData();
    }

    void beginListenData() throws Exception {
    }

    /**
     * Adds four line feeds after the text and replaces "ÇU" with "CU". It then writes the result
     * of Util.StringNormal to the socket's output stream opened by openBluetoothPrinter.
     */
    void printData(String texto) throws Exception {
        texto += "\n\n\n\n";
        texto = texto.replace("ÇU", "CU");

        outputStream.write(Util.StringNormal(texto));
    }

    /**
     * Each close is guarded against null in case opening failed partway. Errors while closing are
     * swallowed, so this call inside ImprimirTexto's finally block does not replace an error
     * already being reported.
     */
    void disconnectBT() throws Exception {
        try {
            stopWorker = true;
            if (outputStream != null) outputStream.close();
            if (inputStream != null) inputStream.close();
            if (bluetoothSocket != null) bluetoothSocket.close();
        }catch (Exception e) { }
    }
}
