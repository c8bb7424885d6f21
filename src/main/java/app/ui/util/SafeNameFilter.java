/*
 * Input filter that lets typed or pasted text through only if every character is a letter, a
 * digit, a space character or one of a fixed set of symbols.
 */
package app.ui.util;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.HashSet;
import java.util.Set;

public class SafeNameFilter implements InputFilter {

    private static Set<Character> allowedSymbols;

    static {
        allowedSymbols = new HashSet<>();
        allowedSymbols.add('-');
        allowedSymbols.add('_');
        allowedSymbols.add('#');
        allowedSymbols.add('[');
        allowedSymbols.add(']');
        allowedSymbols.add('@');
        allowedSymbols.add(')');
        allowedSymbols.add('(');
    }


    private boolean isAllowedSymbol(char c) {
        return allowedSymbols.contains(c);
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        for (int i = start; i < end; i++) {
            if (!Character.isLetterOrDigit(source.charAt(i)) && !Character.isSpaceChar(source.charAt(i)) && !isAllowedSymbol(source.charAt(i))) {
                // Returning an empty string rejects the whole inserted range: pasting "ab/c"
                // inserts nothing, not "abc". Returning null keeps the source as typed.
                return "";
            }
        }
        return null;
    }
}
