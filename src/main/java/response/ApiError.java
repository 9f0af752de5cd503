/*
 * Parses a JSON error body whose "error" object carries code, description and message strings;
 * parseError returns null instead of throwing when the text isn't JSON or lacks that object.
 */
package response;

import org.json.JSONObject;

public class ApiError {

  private String description;
  private String message;
  private String code;

  public static ApiError parseError(String source) {

    try {
      ApiError error = new ApiError();
      JSONObject jsonObject = new JSONObject(source);
      JSONObject object = jsonObject.getJSONObject("error");
      // Absent keys become empty strings rather than null.
      error.setCode(object.has("code") ? object.getString("code") : "");
      error.setDescription(object.has("description") ? object.getString("description") : "");
      error.setMessage(object.has("message") ? object.getString("message") : "");
      return error;
    } catch (Exception ex) {
      return null;
    }
  }

  public String getMessage() {
    return message;
  }

  public void setCode(String code) {
    this.code = code;
  }

  public void setDescription(String description) {
    this.description = description;
  }

  public void setMessage(String message) {
    this.message = message;
  }
}
