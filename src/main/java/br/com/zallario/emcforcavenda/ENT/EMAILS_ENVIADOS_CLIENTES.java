/*
 * Associates an int record code with a client code and an e-mail address through simple getters
 * and setters.
 */
package br.com.zallario.emcforcavenda.ENT;

public class EMAILS_ENVIADOS_CLIENTES {

    int CODIGO;
    /**
     * The client code is kept as a String, so it is stored as given and not parsed as a number.
     */
    String CLI_CODIGO;
    String EMAIL;

    public int getCODIGO() {
        return CODIGO;
    }

    public void setCODIGO(int CODIGO) {
        this.CODIGO = CODIGO;
    }

    public String getCLI_CODIGO() {
        return CLI_CODIGO;
    }

    public void setCLI_CODIGO(String CLI_CODIGO) {
        this.CLI_CODIGO = CLI_CODIGO;
    }

    public String getEMAIL() {
        return EMAIL;
    }

    public void setEMAIL(String EMAIL) {
        this.EMAIL = EMAIL;
    }
}
