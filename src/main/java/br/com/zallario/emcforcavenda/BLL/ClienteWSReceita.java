/*
 * Looks up a company registration number on a public web service, maps the JSON reply onto a new
 * CLIENTES and hands the result to the listener. AsyncTask runs doInBackground off the UI thread
 * to do the request and mapping, then runs onPostExecute on the UI thread to pass the result on.
 * The result is null when the request, the read or the parse fails.
 */
package br.com.zallario.emcforcavenda.BLL;

import android.os.AsyncTask;

import br.com.zallario.emcforcavenda.ENT.CLIENTES;
import br.com.zallario.emcforcavenda.Interface.ICompletedWebServiceGenceric;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

public class ClienteWSReceita extends AsyncTask<String, Void, CLIENTES> {

    private ICompletedWebServiceGenceric listener;

    public ClienteWSReceita(ICompletedWebServiceGenceric listener) {
        this.listener = listener;
    }

    @Override
    protected CLIENTES doInBackground(String... params) {
        URL url;
        HttpURLConnection urlConnection = null;
        JSONObject jsonobj;
        CLIENTES cliente = null;
        StringBuilder result = new StringBuilder();

        try {

            // params[0] is appended to the lookup path exactly as given.
            String requestUrl = "https://www.receitaws.com.br/v1/cnpj/" + params[0];
            url = new URL(requestUrl);
            urlConnection = (HttpURLConnection) url.openConnection();
            // Both timeouts are five seconds, and exceeding either one throws into the catch, so
            // the task yields null.
            urlConnection.setConnectTimeout(5000);
            urlConnection.setReadTimeout(5000);
            // Any status other than 200 leaves result empty, and parsing an empty string throws,
            // so a non-200 reply also ends with a null cliente.
            if (urlConnection.getResponseCode() == 200) {
                BufferedReader reader = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()), 8192);
                try {
                    String linha;
                    while ((linha = reader.readLine()) != null) {
                        result.append(linha);
                    }
                } finally {
                    reader.close();
                }
            }

            jsonobj = new JSONObject(result.toString());

            // Each field is copied only when its key is present, so an absent key leaves that
            // field at the CLIENTES default.
            cliente = new CLIENTES();
            if (jsonobj.has("nome")) {
                cliente.setRAZAO_SOCIAL(jsonobj.getString("nome"));
            }
            // NOME falls back to the razão social when fantasia is missing or empty; for example,
            // nome "X LTDA" with fantasia "" gives NOME "X LTDA".
            if (jsonobj.has("fantasia") && !jsonobj.getString("fantasia").equals("")) {
                cliente.setNOME(jsonobj.getString("fantasia"));
            } else {
                cliente.setNOME(cliente.getRAZAO_SOCIAL());
            }
            if (jsonobj.has("cep")) {
                cliente.setCEP(jsonobj.getString("cep"));
            }
            if (jsonobj.has("logradouro")) {
                cliente.setENDERECO(jsonobj.getString("logradouro"));
            }
            if (jsonobj.has("numero")) {
                cliente.setNUMERO1(jsonobj.getString("numero"));
            }
            if (jsonobj.has("complemento")) {
                cliente.setCOMPLEMENTO(jsonobj.getString("complemento"));
            }
            if (jsonobj.has("municipio")) {
                cliente.setCIDADE(jsonobj.getString("municipio"));
            }
            if (jsonobj.has("bairro")) {
                cliente.setBAIRRO(jsonobj.getString("bairro"));
            }
            if (jsonobj.has("uf")) {
                cliente.setESTADO(jsonobj.getString("uf"));
            }
            if (jsonobj.has("telefone")) {
                cliente.setTELEFONE(jsonobj.getString("telefone"));
            }
            if (jsonobj.has("email")) {
                cliente.setEMAIL(jsonobj.getString("email"));
            }

        } catch (Exception ex) {
            ex.toString();
        } finally {
            // Disconnect runs on success and on failure alike; the reader is already closed by its
            // own finally.
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }

        return cliente;
    }

    /**
     * The listener is called even when the result is null, so it has to handle a null CLIENTES.
     */
    protected void onPostExecute(CLIENTES newQuery) {
        listener.onTaskCompleted(newQuery);
    }
}
