package mx.com.rallaren.edriverslicenselib;

import mx.com.rallaren.edriverslicenselib.datagroups.Dg1;

/**
 * A licence read from its ISO 18013 chip, as the chip reader hands it on in JSON (Gson): the
 * holder's data group DG1.
 */
public class Iso18013License {

    /**
     * This is the only field, so Gson writes the licence as a single "dg1" object holding Dg1's
     * fields.
     */
    private Dg1 dg1;

    public Iso18013License(Dg1 dg1) {
        this.dg1 = dg1;
    }

    public Dg1 getDg1() {
        return dg1;
    }
}
