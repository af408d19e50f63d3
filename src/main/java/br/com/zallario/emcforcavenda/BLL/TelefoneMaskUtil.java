/*
 * Formats phone numbers while the user types. The watcher from insert reduces the field to digits,
 * picks a mask by digit count, rebuilds the text with separators and writes it back. Its flag
 * skips the change event raised by its own setText, and the digits it stores tell typing apart
 * from deleting.
 */
package br.com.zallario.emcforcavenda.BLL;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public class TelefoneMaskUtil
{
    /**
     * In each mask, '#' takes one digit and every other character is a separator.
     */
    private static final String mask08 = "####-####";
    private static final String mask09 = "#####-####";
    private static final String mask10 = "(##)####-####";
    private static final String mask11 = "(##)#####-####";

    public static String unmask(String s)
    {
        // Removes every non-digit, so "(11)9876-5432" becomes "11987654321"; a null argument
        // throws.
        return s.replaceAll("[^0-9]*", "");
    }

    public static TextWatcher insert(final EditText editText)
    {
        return new TextWatcher()
        {
            boolean isUpdating;
            String old = "";

            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                String str = unmask(s.toString());
                String mascara = "";
                if(str.length() <= 8)
                {
                    mascara = mask08;
                }
                else if (str.length() >8 && str.length() <=9)
                {
                    mascara = mask09;
                }
                else if (str.length() >9 && str.length() <=10)
                {
                    mascara = mask10;
                }
                else if (str.length() >10)
                {
                    mascara = mask11;
                }

                String mask = mascara;
                // This call comes from the setText below, so it only records the current digits as
                // old and returns.
                if(isUpdating)
                {
                    old = str;
                    isUpdating = false;
                    return;
                }
                String mascarado = "";
                int index = 0;
                // Trace with "####-####", old "1234" and new digits "12345": it copies 1234, adds
                // '-' because the text grew, copies 5, then charAt past the end throws and ends
                // the loop, giving "1234-5". Deleting back to "1234" skips the '-' once index
                // equals the digit count.
                for(char m : mask.toCharArray())
                {
                    // Insere os separadores da máscara ao digitar ou apagar; nas demais posições copia os dígitos
                    if((m != '#' && str.length() > old.length())
                            || (m != '#' && str.length() < old.length() && str.length() != index))
                    {
                        mascarado += m;
                        continue;
                    }
                    try
                    {
                        mascarado += str.charAt(index);
                        index++;
                    }
                    catch(Exception e)
                    {
                        break;
                    }
                }

                // The flag is set before setText so the nested callback is ignored, and the cursor
                // is moved to the end.
                isUpdating = true;
                editText.setText(mascarado);
                editText.setSelection(mascarado.length());
            }

            public void afterTextChanged(Editable s)
            {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
            }
        };
    }

    /**
     * Chooses a mask from the digit count: more than 11 gives the 11-digit mask, exactly 10 or 9
     * get their own masks, 8 or fewer get the 8-digit mask, and other counts get the 10-digit
     * mask.
     */
    private static String _getDefaultMask(String str)
    {
        String mascara;
        if(str.length() > 11)
        {
            mascara = mask11;
        }
        else if(str.length() == 10)
        {
            mascara = mask10;
        }
        else if(str.length() == 9)
        {
            mascara = mask09;
        }
        else if(str.length() <= 8)
        {
            mascara = mask08;
        }
        else
        {
            mascara = mask10;
        }
        return mascara;
    }

}
