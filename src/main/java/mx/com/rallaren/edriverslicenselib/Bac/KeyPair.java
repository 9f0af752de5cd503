/*
 * Holds four byte arrays: a seed, an encryption key, a MAC key and an ssc value. They are built
 * either from hex text decoded by DataUtils.hexTextToByteArray or from arrays taken as given.
 * Getters and setters read and replace each field, equals and hashCode compare them by content,
 * and toStringDebug prints them as hex through DataUtils.arrayToHexText. The three-argument
 * constructors leave ssc null, which equals treats as different from any non-null ssc.
 */
package mx.com.rallaren.edriverslicenselib.Bac;

import java.util.Arrays;

public class KeyPair {

    private byte[] seed;
    private byte[] encKey;
    private byte[] macKey;

    private byte[] ssc;

    public KeyPair(){

    }

    /**
     * Each hex string is decoded on its own; ssc is not set here and stays null until setSsc is
     * called.
     */
    public KeyPair(String seed, String encKey, String macKey){
        this.seed = DataUtils.hexTextToByteArray(seed);
        this.encKey = DataUtils.hexTextToByteArray(encKey);
        this.macKey = DataUtils.hexTextToByteArray(macKey);
    }

    public KeyPair(String seed, String encKey, String macKey, String ssc)
    {
        this.encKey = DataUtils.hexTextToByteArray(encKey);
        this.macKey = DataUtils.hexTextToByteArray(macKey);
        this.seed = DataUtils.hexTextToByteArray(seed);
        this.ssc = DataUtils.hexTextToByteArray(ssc);
    }

    /**
     * The arrays are stored by reference, not copied, so later changes the caller makes to them
     * show through this object.
     */
    public KeyPair(byte[] seed, byte[] encKey, byte[] macKey, byte[] ssc)
    {
        this.encKey = encKey;
        this.macKey = macKey;
        this.seed = seed;
        this.ssc = ssc;
    }

    public KeyPair(byte[] seed, byte[] encKey, byte[] macKey){
        this.seed = seed;
        this.encKey = encKey;
        this.macKey = macKey;
    }

    /**
     * @return the encKey
     */
    public byte[] getEncKey() {
        return encKey;
    }

    /**
     * @param encKey the encKey to set
     */
    public void setEncKey(byte[] encKey) {
        this.encKey = encKey;
    }

    /**
     * @return the macKey
     */
    public byte[] getMacKey() {
        return macKey;
    }

    /**
     * @param macKey the macKey to set
     */
    public void setMacKey(byte[] macKey) {
        this.macKey = macKey;
    }

    /**
     * @return the seed
     */
    public byte[] getSeed() {
        return seed;
    }

    /**
     * @param seed the seed to set
     */
    public void setSeed(byte[] seed) {
        this.seed = seed;
    }

    public byte[] getSsc() {
        return ssc;
    }

    public void setSsc(byte[] ssc) {
        this.ssc = ssc;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }

        if (getClass() != obj.getClass()) {
            return false;
        }

        final KeyPair other = (KeyPair) obj;

        // Arrays.equals compares contents, and two null fields count as equal, so a pair without
        // ssc equals only another pair that also lacks ssc.
        if(!Arrays.equals(this.encKey, other.encKey))
        {
            return false;
        }

        if(!Arrays.equals(this.macKey, other.macKey))
        {
            return false;
        }

        if(!Arrays.equals(this.seed, other.seed))
        {
            return false;
        }

        if(!Arrays.equals(this.ssc, other.ssc))
        {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode()
    {
        // Uses the same four fields as equals, so equal pairs hash alike; each step multiplies the
        // running value by 11 before adding the next field's hash.
        int hash = 7;
        hash = 11 * hash + Arrays.hashCode(this.encKey);
        hash = 11 * hash + Arrays.hashCode(this.macKey);
        hash = 11 * hash + Arrays.hashCode(this.seed);
        hash = 11 * hash + Arrays.hashCode(this.ssc);

        return hash;
    }

    public String toStringDebug()
    {
        StringBuilder strb = new StringBuilder();
        System.getProperty("line.separator");

        // Null fields are left out entirely; every present field except ssc is followed by ", ",
        // so the text ends with a trailing separator when ssc is null.
        if(seed != null)
        {
            strb.append("Seed: ");
            strb.append(DataUtils.arrayToHexText(seed));
            strb.append(", ");
        }

        if(encKey != null)
        {
            strb.append("ENC Key: ");
            strb.append(DataUtils.arrayToHexText(encKey));
            strb.append(", ");
        }

        if(macKey != null)
        {
            strb.append("MAC Key: ");
            strb.append(DataUtils.arrayToHexText(macKey));
            strb.append(", ");
        }

        if(ssc != null)
        {
            strb.append("SSC: ");
            strb.append(DataUtils.arrayToHexText(ssc));
        }

        return strb.toString();
    }
}
