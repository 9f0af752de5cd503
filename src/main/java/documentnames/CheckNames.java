/*
 * Maps check codes 0 to 8 to fixed, untranslated identifier strings without using Android
 * resources.
 */
package documentnames;

public class CheckNames {

    public static String getCheckName(int code){

        switch (code){
            case 0: return "glaresCheck";
            case 1: return "focusCheck";
            case 2: return "dpiThreshold";
            case 3: return "colornessCheck";
            case 4: return "IQC_Perspective";
            case 5: return "documentPosition";
            case 6: return "moireCheck";
            case 7: return "IQC_Portrait";
            case 8: return "IQC_Handwritten";
        }

        // Any other code, negatives included, yields null rather than an empty string.
        return null;
    }

}
