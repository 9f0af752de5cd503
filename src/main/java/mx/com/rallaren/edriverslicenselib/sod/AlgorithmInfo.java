package mx.com.rallaren.edriverslicenselib.sod;

/**
 * An algorithm read from the EF.SOD: its name (or OID when unknown) and its parameters, if any.
 */
public class AlgorithmInfo {

    /**
     * Both fields start as null and are set only by the code that reads the SOD.
     */
    public String DigestAlgorithm;

    public String Parameters;
}
