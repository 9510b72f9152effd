/*
 * Checks requirement strings. pasaCondiciones substitutes the variables into each requirement.
 * pasaCondicion then splits the result at the first operator found in OPERADORES order and
 * compares the two trimmed sides.
 */
package it.dralatro.utils;

import java.util.List;
import java.util.Map;

public class JugadorUtils {

    // Two-character operators first, so that ">=" is not read as ">".
    private static final String[] OPERADORES = {"==", "!=", ">=", "<=", ">", "<"};

    /**
     * True when every requirement, "left op right" with its variables replaced, holds. Two numbers
     * compare as numbers, anything else as text. A requirement without an operator fails.
     */
    public static boolean pasaCondiciones(Map<String, String> variables, List<String> requisitos) {
        for(String requisito : requisitos) {
            for(Map.Entry<String, String> variable : variables.entrySet()) {
                // This is a plain text replace, not a regex. For example, {%level%: 10} turns
                // "%level% >= 10" into "10 >= 10".
                requisito = requisito.replace(variable.getKey(), variable.getValue());
            }
            // Stops at the first requirement that fails; an empty list returns true.
            if(!pasaCondicion(requisito)) {
                return false;
            }
        }
        return true;
    }

    private static boolean pasaCondicion(String requisito) {
        for(String operador : OPERADORES) {
            // The first operator in list order that occurs anywhere wins, even when another
            // operator appears earlier in the string: "a < b == c" splits at "==" into "a < b" and
            // "c".
            int posicion = requisito.indexOf(operador);
            if(posicion != -1) {
                String izquierda = requisito.substring(0, posicion).trim();
                String derecha = requisito.substring(posicion + operador.length()).trim();
                int comparacion;
                try {
                    // Both sides must parse as doubles for numeric order, so "10" against "9"
                    // compares above. If either side fails to parse, String.compareTo orders them
                    // by characters, case-sensitively.
                    comparacion = Double.compare(Double.parseDouble(izquierda), Double.parseDouble(derecha));
                }catch(NumberFormatException e) {
                    comparacion = izquierda.compareTo(derecha);
                }
                switch(operador) {
                    case "==": return comparacion == 0;
                    case "!=": return comparacion != 0;
                    case ">=": return comparacion >= 0;
                    case "<=": return comparacion <= 0;
                    case ">": return comparacion > 0;
                    // Only "<" reaches the default case.
                    default: return comparacion < 0;
                }
            }
        }
        // No operator was found, as in a bare "%level%".
        return false;
    }
}
