/*
 * Limits decimal entry in a text field. A separator typed into an empty field is rejected, as is
 * one typed when a comma is already present. Edits are also blocked once the current text stops
 * matching the pattern, and a typed dot becomes a comma.
 */
package br.com.zallario.emcforcavenda.EMC;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DecimalDigitsInputFilter implements InputFilter {
    Pattern mPattern;


    public DecimalDigitsInputFilter(int digitsBeforeZero, int digitsAfterZero) {
        // Each limit is used minus one inside its quantifier, so (5, 3) gives [0-9]{0,4} before
        // the separator and [0-9]{0,2} after it.
        mPattern = Pattern.compile("[0-9]{0," + (digitsBeforeZero - 1) + "}+(([\\,\\.][0-9]{0," + (digitsAfterZero - 1) + "})?)||([\\,\\.])?");
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        if ((dest.toString().contains(",") && (source.toString().equals(".") || source.toString().equals(",")))
        || (dest.toString().equals("") && (source.toString().equals(".") || source.toString().equals(","))))
        {
            return "";
        }

        Matcher matcher = mPattern.matcher(dest);
        if (!matcher.matches()) {
            // When the edit replaces the whole current text, the input is let through, so a field
            // that fails the pattern can still be overwritten.
            if (dend - dstart == dest.length())
                return source;
            else
                return "";
        }

        // a typed dot becomes the decimal comma
        if (source.equals(".") || source.toString().equals(".")) {
            return ",";
        } else {
            return null;
        }
    }
}
