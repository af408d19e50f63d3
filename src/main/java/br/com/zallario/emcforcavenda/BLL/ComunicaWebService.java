package br.com.zallario.emcforcavenda.BLL;
import android.content.Context;
import android.os.AsyncTask;
import br.com.zallario.emcforcavenda.BLL.WS.RetornoConsultaWS;
import br.com.zallario.emcforcavenda.ENT.PEDIDO;
import br.com.zallario.emcforcavenda.ENT.PEDIDO_ENVIO_EMAIL;
import br.com.zallario.emcforcavenda.ENT.PEDIDO_PRODUTOS_ENVIO_EMAIL;
import br.com.zallario.emcforcavenda.PedidoGestaoDLL.UtilCalculos;
import java.io.IOException;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.MalformedURLException;
import java.net.Socket;
import java.net.SocketAddress;
import java.net.URL;
import org.ksoap2.serialization.SoapObject;

public class ComunicaWebService extends AsyncTask<String, Void, RetornoConsultaWS> {
    private String URL        = "http://Nome_servidor/wspocket/wsconnectpocket.asmx";
    private String NAMESPACE  = "http://tempuri.org/";

    private Context context;
    private String  URL_Servidor;

    /**
     * Builds the PedidoPDF request: a header object with a nested itensPedido list holding one
     * ItemPedidoPDF per item. The property names are the ones the service reads, so keep them
     * unchanged.
     */
    private SoapObject GerarPedidoPDF(String numero){
        PEDIDO_ENVIO_EMAIL pedido_envio_email = new PedidoProdutosEnvioEmail_BLL(context).BuscarPedidoEnvio(numero);

        // Cria a requisicao para o WebService
        SoapObject objCabPedido = new SoapObject(NAMESPACE, "PedidoPDF");
        objCabPedido.addProperty("Numero", pedido_envio_email.getNumero());
        objCabPedido.addProperty("CliCod", pedido_envio_email.getCliCod());
        objCabPedido.addProperty("CliRazao", pedido_envio_email.getCliRazao());
        objCabPedido.addProperty("CliNome", pedido_envio_email.getCliNome());
        objCabPedido.addProperty("CliEnder", pedido_envio_email.getCliEnder());
        objCabPedido.addProperty("CliNum", pedido_envio_email.getCliNum());
        objCabPedido.addProperty("CliCompl", pedido_envio_email.getCliCompl());
        objCabPedido.addProperty("CliBair", pedido_envio_email.getCliBair());
        objCabPedido.addProperty("CliCid", pedido_envio_email.getCliCid());
        objCabPedido.addProperty("CliUF", pedido_envio_email.getCliUF());
        objCabPedido.addProperty("CliCEP", pedido_envio_email.getCliCEP());
        objCabPedido.addProperty("CliFone", pedido_envio_email.getCliFone());
        objCabPedido.addProperty("CliCel", pedido_envio_email.getCliCel());
        objCabPedido.addProperty("CliCNPJ", pedido_envio_email.getCliCNPJ());
        objCabPedido.addProperty("CliIE", pedido_envio_email.getCliIE());
        objCabPedido.addProperty("VendCod", pedido_envio_email.getVendCod());
        objCabPedido.addProperty("VendNome", pedido_envio_email.getVendNome());
        objCabPedido.addProperty("Observacao", pedido_envio_email.getObservacao());
        objCabPedido.addProperty("Data", Util.DataToStringWs(pedido_envio_email.getData()));
        objCabPedido.addProperty("PagtoDesc", pedido_envio_email.getPagtoDesc());
        // Every amount, quantity and percentage in this request goes through
        // ConvertValorToBigDecimal with 4.
        objCabPedido.addProperty("Total", UtilCalculos.ConvertValorToBigDecimal(pedido_envio_email.getTotal(), 4));
        objCabPedido.addProperty("ValorDescAcrescPedido", UtilCalculos.ConvertValorToBigDecimal(pedido_envio_email.getValorDescAcrescPedido(), 4));
        objCabPedido.addProperty("DescAcresPedido", pedido_envio_email.getDescAcresPedido());
        objCabPedido.addProperty("ValorDescAcrescimo", UtilCalculos.ConvertValorToBigDecimal(pedido_envio_email.getValorDescAcrescimo(), 4));
        objCabPedido.addProperty("ValorAnteriorDescAcrescimo", UtilCalculos.ConvertValorToBigDecimal(pedido_envio_email.getValorAnteriorDescAcrescimo(), 4));
        // The service expects "O" for a quote (ORCAMENTO) and "P" for anything else.
        objCabPedido.addProperty("Orcamento", pedido_envio_email.getOrcamento().equals(PEDIDO.TipoPedido.ORCAMENTO) ? "O" : "P");
        objCabPedido.addProperty("TipoPedido", pedido_envio_email.getTipoPedido());
        // The field is left out entirely when there is no validity date, rather than sent empty.
        if(pedido_envio_email.getValidadeOrcamento() != null){
            objCabPedido.addProperty("ValidadeOrcamento", Util.DataToStringWs(pedido_envio_email.getValidadeOrcamento()));
        }
        objCabPedido.addProperty("Entrada", UtilCalculos.ConvertValorToBigDecimal(pedido_envio_email.getEntrada(), 4));
        objCabPedido.addProperty("CreditoTroca", UtilCalculos.ConvertValorToBigDecimal(pedido_envio_email.getCreditoTroca(), 4));

        SoapObject objListaItensPedido = new SoapObject(NAMESPACE, "itensPedido");
        for (PEDIDO_PRODUTOS_ENVIO_EMAIL pedido_produtos_envio_email : pedido_envio_email.itensPedido){
            SoapObject objDetPedido = new SoapObject(NAMESPACE, "ItemPedidoPDF");
            objDetPedido.addProperty("Codigo", pedido_produtos_envio_email.getCodigo());
            objDetPedido.addProperty("PrecoTabela", UtilCalculos.ConvertValorToBigDecimal(pedido_produtos_envio_email.getPrecoTabela(), 4));
            objDetPedido.addProperty("PrecoVenda", UtilCalculos.ConvertValorToBigDecimal(pedido_produtos_envio_email.getPrecoVenda(), 4));
            objDetPedido.addProperty("Quantidade", UtilCalculos.ConvertValorToBigDecimal(pedido_produtos_envio_email.getQuantidade(), 4));
            objDetPedido.addProperty("Desconto", UtilCalculos.ConvertValorToBigDecimal(pedido_produtos_envio_email.getDesconto(), 4));
            objDetPedido.addProperty("TotalItem", UtilCalculos.ConvertValorToBigDecimal(pedido_produtos_envio_email.getTotalItem(), 4));
            objDetPedido.addProperty("NumeroPedido", pedido_produtos_envio_email.getNumeroPedido());
            objDetPedido.addProperty("Produto", pedido_produtos_envio_email.getProduto1());
            objDetPedido.addProperty("ProdutoCodigoOriginal", pedido_produtos_envio_email.getCodigoProdutoOriginal());
            objDetPedido.addProperty("Descricao", pedido_produtos_envio_email.getDescricao());
            objDetPedido.addProperty("ValorDescAcrescProd", UtilCalculos.ConvertValorToBigDecimal(pedido_produtos_envio_email.getValorDescAcrescProd(), 4));
            objDetPedido.addProperty("DescAcresPedido", pedido_produtos_envio_email.getDescAcresPedido());
            objDetPedido.addProperty("PercDescAcrescimoProd", UtilCalculos.ConvertValorToBigDecimal(pedido_produtos_envio_email.getPercDescAcrescimoProd(), 4));
            objDetPedido.addProperty("ValorDescAcrescimoProd", UtilCalculos.ConvertValorToBigDecimal(pedido_produtos_envio_email.getValorDescAcrescimoProd(), 4));
            objDetPedido.addProperty("ValorDescAcrescimoProdTotItem", UtilCalculos.ConvertValorToBigDecimal(pedido_produtos_envio_email.getValorDescAcrescimoProdTotItem(), 4));
            // Always sent as zero, whatever the item holds.
            objDetPedido.addProperty("ValorDebCredVendedor", BigDecimal.ZERO);

            objDetPedido.addProperty("Unidade", pedido_produtos_envio_email.getUnidade());
            objDetPedido.addProperty("Fabrica", pedido_produtos_envio_email.getFabrica1());
            objDetPedido.addProperty("CodEmbalagem", pedido_produtos_envio_email.getCodEmbalagem1());
            objDetPedido.addProperty("QtdEmbalagem", pedido_produtos_envio_email.getQtdEmbalagem());
            objDetPedido.addProperty("UndEmbalagem", pedido_produtos_envio_email.getUndEmbalagem());
            objListaItensPedido.addSoapObject(objDetPedido);
        }
        // Attached after the loop, so an order with no items still carries an empty itensPedido
        // list.
        objCabPedido.addProperty("itensPedido", objListaItensPedido);
        return objCabPedido;
    }

    /**
     * Each dot-separated part is padded to two digits and the parts are joined day, month, year,
     * so the first part weighs most: "7.1.5" gives "070105", which parses to 70105. Fewer than
     * three parts, a non-numeric part or a value past int range throws, and the method then
     * returns true.
     */
    private boolean ValidarBloqueada(String datascv){
        boolean resultado = true;
        try {
            String[] data = datascv.split("\\.");
            String dia = data[0];
            String mes = data[1];
            String ano = data[2];

            if (dia.length() == 1) {
                dia = "0" + dia;
            }

            if (mes.length() == 1) {
                mes = "0" + mes;
            }

            if (ano.length() == 1) {
                ano = "0" + ano;
            }

            int data_Inteiro = Integer.parseInt(dia + mes + ano);

            // 70105 corresponde a "07" + "01" + "05"
            if (70105 <= data_Inteiro) {
                resultado = false;
            }
        }catch (Exception ex){
            resultado = true;
        }

        return resultado;

    }

    /**
     * Blocks the calling thread until the single ping finishes. Exit code 0 means a reply arrived;
     * an exec failure or an interrupt returns false.
     */
    public boolean isOnlineInternetGoogle() {
        Runtime runtime = Runtime.getRuntime();
        try {
            Process ipProcess = runtime.exec("/system/bin/ping -c 1 8.8.8.8");
            int     exitValue = ipProcess.waitFor();
            return(exitValue == 0);
        } catch (IOException e)          { e.printStackTrace(); }
        catch (InterruptedException e) { e.printStackTrace(); }
        return false;
    }

    /**
     * Returns false only when the device version number is lower than the one received from the
     * service. Any failure to split or parse counts as passing.
     */
    private boolean ValidarVersaoMinimaMobile(String datascvWs){
        boolean resultado = true;
        try{
            String[] versaoWs        = datascvWs.split("\\.");

            String[] versaoCelular   = Util.RetornaVersao().split("\\.");

            if (RetornaVersaoInteiro(versaoCelular) < RetornaVersaoInteiro(versaoWs)) {
                resultado =  false;
            }
        }catch (Exception ex){
            resultado =  true;
        }
        return resultado;
    }

    /**
     * Reachability check: a TCP connect to port 53 on URL_Servidor, giving up after 1500 ms. An
     * unresolvable host or a refused connection both return false.
     */
    public boolean isOnline() {
        try {
            Socket sock = new Socket();
            SocketAddress sockaddr = new InetSocketAddress(URL_Servidor, 53);

            sock.connect(sockaddr, 1500);
            sock.close();
            return true;
        } catch (IOException e) { return false; }
    }

    public boolean isOnlineGoogle() {
        try {
            Socket sock = new Socket();
            SocketAddress sockaddr = new InetSocketAddress("8.8.8.8", 53);

            sock.connect(sockaddr, 1500);
            sock.close();
            return true;
        } catch (IOException e) { return false; }
    }

    /**
     * Same encoding as ValidarBloqueada: "1.2.3" becomes "010203", which is 10203. It throws on
     * fewer than three parts or non-numeric text; callers rely on catching that. A part of three
     * or more digits shifts the later parts left, so comparisons only hold while every part stays
     * under 100.
     */
    private int RetornaVersaoInteiro(String[] data){
        String dia = data[0];
        String mes = data[1];
        String ano = data[2];

        if (dia.length() == 1) {
            dia = "0" + dia;
        }

        if (mes.length() == 1) {
            mes = "0" + mes;
        }

        if (ano.length() == 1) {
            ano = "0" + ano;
        }

        int data_Inteiro = Integer.parseInt(dia + mes + ano);

        return  data_Inteiro;
    }

    /**
     * Only HTTP 200 counts as reachable; a redirect, or an error such as 404 or 500, returns false
     * without any fallback. Errors raised while building or opening the connection are handed to
     * isOnlineInternet instead.
     */
    private boolean VerificarURL(String url_gravada){

        try {

            URL url = new URL(url_gravada);

            HttpURLConnection urlc = (HttpURLConnection) url.openConnection();

            // Limits only the connect phase to 10 seconds; getResponseCode below is what actually
            // opens the connection.
            urlc.setConnectTimeout(10 * 1000);

            if (urlc.getResponseCode() == 200) {

                return true;

            } else {

                return false;

            }

        } catch (MalformedURLException e1) {

            return isOnlineInternet();

        } catch (IOException e) {

            return isOnlineInternet();

        } catch (Exception e) {

            return isOnlineInternet();

        }

    }

}
