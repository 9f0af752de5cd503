package mx.com.rallaren.edriverslicenselib.Bac;

/**
 * Contains static methods that return the check digit of the given data string according to the rules
 * defined in ICAO 9303. Valid for td1, td2 and td3 cards.
 */

/**
 * Contiene métodos estáticos que devuelve el check digit de la cadena data proporcionada de acuerdo con las reglas
 * definidas en ICAO 9303. Válido para tarjetas de tipo td1, td2 y td3.
 */
public class CheckDigit {

    /**
     * Genera el Check Digit de la cadena proporcionada en la función
     *
     * @param data La cadena de texto de la cual se obtendrá el check digit
     * @return     El check digit calculado (0 a 9)
     */
    public static int getCheckDigitICAO(String data) {
        // Weights repeat 7, 3, 1 from the first character, so the fourth character is weighted 7
        // again.
        int[] weight = {7, 3, 1};
        int sum = 0;
        for (int i = 0; i < data.length(); i++) {
            char c = data.charAt(i);
            int value = 0;
            if (c >= '0' && c <= '9') {
                value = c - 48;
            } else if (c >= 'A' && c <= 'Z') {
                // Letters map A=10 through Z=35. Any other character, including the '<' filler,
                // counts as 0.
                value = c - 55;
            }
            sum += value * weight[i % weight.length];
        }
        // Example: "12" gives 1*7 + 2*3 = 13, so the digit is 3. An empty string gives 0.
        return sum % 10;
    }

    /**
     * Realiza la verificación de la cadena de texto proporcionada con su respectivo checksum
     *
     * @param data         La data de la cual se generará el checksum y se verificará contra el valor de check
     * @param check_digit  Valor del check digit, tipicamente proporcionado por los parametros de la máquina lectora
     * @return             Verdadero si es verificado el data como verdadero
     */
    public static boolean verificateCheckDigitICAO(String data, int check_digit){

        int digit_generated = getCheckDigitICAO(data);
        // The check digit comes in as an int, so the caller must convert any character digit to
        // 0-9 first.
        return digit_generated == check_digit;
    }
}
