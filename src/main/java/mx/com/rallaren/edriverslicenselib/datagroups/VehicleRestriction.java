/*
 * Holder for one vehicle restriction filled by Dg1's parseRestriction: a category, the issue and
 * expiry dates as 8-digit hex strings, and the code, sign and value split from a ';'-separated
 * tail. Any part missing from the record stays null.
 */
package mx.com.rallaren.edriverslicenselib.datagroups;

public class VehicleRestriction {
    /**
     * One or two characters, or null when no 0x3B byte was found at index 1 or 2.
     */
    private String category;
    private String emision;
    private String vigencia;
    private String code;
    private String sign;
    private String value;
    
    public String getCategory() {
        return category;
    }
    
    public void setCategory( String category ) {
        this.category = category;
    }
    
    public String getEmision() {
        return emision;
    }
    
    public void setEmision( String emision ) {
        this.emision = emision;
    }
    
    public String getVigencia() {
        return vigencia;
    }
    
    public void setVigencia( String vigencia ) {
        this.vigencia = vigencia;
    }
    
    public String getCode() {
        return code;
    }
    
    public void setCode( String code ) {
        this.code = code;
    }
    
    public String getSign() {
        return sign;
    }
    
    public void setSign( String sign ) {
        this.sign = sign;
    }
    
    public String getValue() {
        return value;
    }
    
    public void setValue( String value ) {
        this.value = value;
    }
    
}
