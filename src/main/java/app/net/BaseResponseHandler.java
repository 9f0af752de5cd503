/*
 * Routes each response by its return code to one of four abstract hooks that subclasses implement,
 * and keeps the latest status, body and headers in protected fields for them. Codes 69, 70, 71 and
 * any unlisted code record those three fields before calling their hook. Codes 200, 201 and 204 go
 * to onFailure without recording them, so the fields keep what an earlier response left.
 */
package app.net;

import android.content.Context;

import java.util.List;
import java.util.Map;

public abstract class BaseResponseHandler implements ResponseListener{

	//DATA.
	private Context context;
	/**
	 * These stay 0 and null until a recording branch of onResponse runs.
	 */
	protected int status;
	protected Object[] body;
	protected String[] headers;
	
	//CONSTRUCTOR.
	public BaseResponseHandler(Context context) {
		this.context = context;

	}
	
	//ADAPTED 'onResponse' METHOD.
	@Override
	public void onResponse
	(
	int returnCode, String protocol, Map<String, List<String>> headerMap, 
	String url, String method, String data, int status, Object[] body, String[] headers) 
	{
		switch (returnCode) {
		case 70:
			this.status = status;
			this.body = body;
			this.headers = headers;
			onRetryAfter(status);
			break;
		case 71:
			this.status = status;
			this.body = body;
			this.headers = headers;
			// Passes data before method, matching the order onSuccessWithBody declares, not the
			// order onResponse received them in.
			onSuccessWithBody(returnCode, protocol, headerMap, url, data, method, status, body, headers);
			break;
		case 200:
		case 201:
		case 204:
			onFailure(returnCode, protocol, headerMap, status);
			break;
		case 69:
			this.status = status;
			this.body = body;
			this.headers = headers;
			onRedirect(status);

			break;
		default:
			this.status = status;
			this.body = body;
			this.headers = headers;
			onSuccessWithBody(returnCode, protocol, headerMap, url, data, method, status, body, headers);

		}
	}
	
	//ABSTRACT METHODS TO BE OVERRIDDEN IN DERIVATIVES.
    public abstract void onRedirect(int status);
    public abstract void onFailure(int returnCode, String protocol, Map<String, List<String>> headerMap, int status);
    public abstract void onSuccessWithBody(int returnCode, String protocol, Map<String, List<String>> headerMap, String url, String data, String method, int status, Object[] body, String[] headers);
    public abstract void onRetryAfter(int status);
    
    //GETTERS.
    public Context getContext() {
		return context;
	}

}
