/*
 * Reversible character cipher keyed by a string, with a random one-byte seed. Each character is
 * added to the previous output byte modulo 255, then XORed with the next key character, cycling
 * through the key.
 */
package br.com.zallario.emcforcavenda.BLL;

import java.util.Random;

public class CriptografiaEMC_BLL {

    // Senha padrão Pocket
    public String KeyForcaVendaMobile = "CHAVE_CRIPTOGRAFIA_PLACEHOLDER";

    public String Crypt(String s, Action action){
        return Crypt(s, action, this.KeyForcaVendaMobile);
    }

    /**
     * Encrypted text is the seed as two hex digits followed by two uppercase hex digits per
     * character. For example, seed 0x10 and 'A' (65) give (65 + 16) % 255 = 81, which is then
     * XORed with the first key character.
     */
    public String Crypt(String s, Action action, String key) {
        String resp = "";
        int  tk = key.length();
        int  tu;
        int rk = -1;
        int ctl = 256;
        int k, k2;

        if (s.equals("")) {
            tk = 0;
            ctl = 0;
        }
        if (action == Action.CRIPTOGRAFAR){
            tu = s.length();
            k = new Random().nextInt(ctl);
            resp = Integer.toHexString(k);
            resp = resp.length()== 1 ? "0" + resp : resp;
            for (int x = 0; x < tu; x++){
                k2 = (((int) s.charAt(x)) + k) % 255;
                // rk steps through the key positions and wraps to 0 after the last one.
                rk = rk < tk - 1 ? rk + 1 : 0;
                k = ((int) key.charAt(rk)) ^ k2;
                String val = Integer.toHexString(k);
                val = val.length()== 1 ? "0" + val : val;
                resp += val;
            }

            resp = resp.toUpperCase();
        }else if (action == Action.DESCRIPTOGRAFAR){
            String hex ;
            tu = s.length();
            k2 = (int) Long.parseLong(s.substring(0, 2), 16);
            for (int x = 2; x < tu; x += 2){
                hex = s.substring(x, x + 2);
                k = (int) Long.parseLong(hex, 16);

                rk = rk < tk - 1 ? rk + 1 : 0;

                // Undoes the XOR, then adds 255 when needed so that subtracting the previous byte
                // gives the original code. The current cipher byte becomes the previous byte for
                // the next step.
                hex = String.valueOf(k ^ ((int) key.charAt(rk)));
                hex = Integer.valueOf(hex) <= k2 ? String.valueOf(Integer.valueOf(hex) + 255) : hex;
                resp += (char)(Integer.valueOf(hex) - k2);
                k2 = k;
            }

        }

        return resp;
    }

    public enum Action{
        CRIPTOGRAFAR,
        DESCRIPTOGRAFAR
    }

}
