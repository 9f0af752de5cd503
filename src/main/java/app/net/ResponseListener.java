package app.net;

import java.util.List;
import java.util.Map;

/**
 * Receives the outcome of a request: the loader's return code, the response line and headers, the
 * request's url, method and data, and the decoded status, body and header values.
 */
public interface ResponseListener {

	/**
	 * protocol and headerMap are the response line and headers as received; status, body and
	 * headers are the decoded values.
	 */
	void onResponse(int returnCode, String protocol, Map<String, List<String>> headerMap,
			String url, String method, String data, int status, Object[] body, String[] headers);
}
