/*
 * Mutable bean of eleven String fields, each with a matching getter and setter and no validation;
 * every field starts null and stays so until its setter is called, so readers must handle null for
 * any value not supplied.
 */
package response;

public class ResponseData {

  private String manufacturer;
  private String vendor;
  private String code;
  private String model;
  /**
   * Stored exactly as given; nothing here checks or verifies the signature.
   */
  private String signature;
  private String status;
  private String firmware;
  private String region;
  /**
   * The token is held as plain text in memory for the object's lifetime.
   */
  private String token;
  private String serialNumber;
  private String label;

  /**
   * Getters return the stored reference as-is, with no default substituted for null.
   */
  public String getCode() {
    return code;
  }

  public String getToken() {
    return token;
  }

  public String getVendor() {
    return vendor;
  }

  public String getModel() {
    return model;
  }

  public String getStatus() {
    return status;
  }

  public String getSignature() {
    return signature;
  }

  public String getFirmware() {
    return firmware;
  }

  public String getRegion() {
    return region;
  }

  public String getLabel() {
    return label;
  }

  public String getManufacturer() {
    return manufacturer;
  }

  public String getSerialNumber() {
    return serialNumber;
  }

  /**
   * Setters just replace the reference, so passing null clears a field.
   */
  public void setCode(String code) {
    this.code = code;
  }

  public void setToken(String token) {
    this.token = token;
  }

  public void setVendor(String vendor) {
    this.vendor = vendor;
  }

  public void setModel(String model) {
    this.model = model;
  }

  public void setStatus(String status) {
    this.status = status;
  }

  public void setSignature(String signature) {
    this.signature = signature;
  }

  public void setFirmware(String firmware) {
    this.firmware = firmware;
  }

  public void setRegion(String region) {
    this.region = region;
  }

  public void setLabel(String label) {
    this.label = label;
  }

  public void setManufacturer(String manufacturer) {
    this.manufacturer = manufacturer;
  }

  public void setSerialNumber(String serialNumber) {
    this.serialNumber = serialNumber;
  }
}
