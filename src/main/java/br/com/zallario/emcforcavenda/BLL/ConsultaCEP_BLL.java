/*
 * Looks up a Brazilian postal code (CEP) on a public web service on a background thread and hands
 * the parsed address to a listener. doInBackground fetches the JSON reply and copies each known
 * field into a CONSULTA_CEP. onPostExecute then passes that object, or null on any error, to the
 * listener on the UI thread.
 */
package br.com.zallario.emcforcavenda.BLL;

import android.os.AsyncTask;
import android.util.Log;

import br.com.zallario.emcforcavenda.ENT.CONSULTA_CEP;
import br.com.zallario.emcforcavenda.Interface.ICompletedWebServiceGenceric;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

public class ConsultaCEP_BLL extends AsyncTask<String, Void, CONSULTA_CEP> {

    private ICompletedWebServiceGenceric listener;

    public ConsultaCEP_BLL(ICompletedWebServiceGenceric listener) {
        this.listener = listener;
    }

    @Override
    protected CONSULTA_CEP doInBackground(String... params) {
        CONSULTA_CEP dadosCEP = null;

        // Separators are removed so the query holds digits only; for example, "12345-678" becomes
        // "12345678".
        String cep = params[0].replace("-","").replace(".","");

        String url = "http://cep.republicavirtual.com.br/web_cep.php?cep=" + cep + "&formato=json";

        URL url2;
        HttpURLConnection urlConnection = null;
        int responseCode;
        StringBuilder builder = new StringBuilder();

        try {
            url2 = new URL(url);
            urlConnection = (HttpURLConnection) url2.openConnection();
            // Five-second connect and read limits stop a slow server from holding the task; a
            // timeout ends in the catch block with a null result.
            urlConnection.setConnectTimeout(5000);
            urlConnection.setReadTimeout(5000);

            responseCode = urlConnection.getResponseCode();

            // For any status other than 200 the buffer stays empty, and parsing an empty string
            // throws, so the method returns null.
            if (responseCode == HttpURLConnection.HTTP_OK) {
                BufferedReader reader = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()), 8192);

                try {
                    String line = null;
                    while ((line = reader.readLine()) != null) {
                        builder.append(line);
                    }
                } finally {
                    reader.close();
                }
            }

            JSONObject json = new JSONObject(builder.toString());

            dadosCEP = new CONSULTA_CEP();

            // Each field is copied only when its key is present, so a missing key leaves the
            // matching CONSULTA_CEP property unset.
            if(json.has("resultado"))
                dadosCEP.setRESULTADO( json.getString("resultado"));
            if(json.has("resultado_txt"))
                dadosCEP.setRESULTADO_TXT( json.getString("resultado_txt"));
            if(json.has("uf"))
                dadosCEP.setUF( json.getString("uf"));
            if(json.has("cidade"))
                dadosCEP.setCIDADE( json.getString("cidade"));
            if(json.has("bairro"))
                dadosCEP.setBAIRRO( json.getString("bairro"));
            if(json.has("tipo_logradouro"))
                dadosCEP.setTIPO_LOGRADOURO( json.getString("tipo_logradouro"));
            if(json.has("logradouro"))
                dadosCEP.setLOGRADOURO( json.getString("logradouro"));

        } catch (Exception e) {
            Log.e("ConsultaCEP_BLL", "Erro ao consultar CEP", e);
        } finally {
            if (urlConnection != null)
                urlConnection.disconnect();
        }

        return dadosCEP;
    }

    @Override
    protected void onPostExecute(CONSULTA_CEP result) {
        // Runs on the UI thread; the result may be null when the lookup failed.
        listener.onTaskCompleted(result);
    }
}
