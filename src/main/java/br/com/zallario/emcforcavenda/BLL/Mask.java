/*
 * Formats EditText input against a pattern where '#' takes one input character and every other
 * character is a literal. unmask strips dots, hyphens, slashes and parentheses. The watcher
 * unmasks the current text, rebuilds it along the pattern, and writes it back with the cursor at
 * the end. The isUpdating flag makes it skip the change event that its own setText fires, and
 * records that text as the previous value.
 */
package br.com.zallario.emcforcavenda.BLL;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public abstract class Mask {
    /**
     * Only these five characters are removed: "(11) 9876-5432" becomes "11 98765432", keeping the
     * space.
     */
    public static String unmask(String s) {
        return s.replaceAll("[.]", "").replaceAll("[-]", "").replaceAll("[/]", "").replaceAll("[(]", "").replaceAll("[)]", "");
    }

    public static TextWatcher insert(final String mask, final EditText ediTxt) {
        return new TextWatcher() {
            boolean isUpdating;
            String old = "";
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String str = unmask(s.toString());
                String mascara = "";
                if (isUpdating) {
                    old = str;
                    isUpdating = false;
                    return;
                }
                int i = 0;
                for (char m : mask.toCharArray()) {
                    if (m == '#') {
                        if (str.length() > old.length()) {
                            try {
                                // Running out of input throws, which stops the formatting. With
                                // the pattern "##.##", typing to "123" gives "12.3".
                                mascara += str.charAt(i);
                            } catch (Exception e) { break; }
                        } else {
                            try {
                                mascara += str.charAt(i);
                            } catch (Exception e) { break; }
                        }
                        i++;
                    } else {
                        // When the text grew, literals come from the pattern. When it shrank or
                        // kept its length, the next input character fills the literal's slot
                        // instead, so separators are not re-added while deleting.
                        if (str.length() > old.length())
                            mascara += m;
                        else {
                            try {
                                mascara += str.charAt(i);
                                i++;
                            } catch (Exception e) { break; }
                        }
                    }
                }
                // This must be set before setText, so the callback that setText triggers returns
                // early.
                isUpdating = true;
                ediTxt.setText(mascara);
                ediTxt.setSelection(mascara.length());
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            public void afterTextChanged(Editable s) {
            }
        };
    }
}
