/*
 * Turns a RequestSpec into a Volley request whose response body is handed back as a string. The
 * URL is the base URL plus the path, the method and body come from the spec, and one listener
 * receives both success and error. Headers and priority are read from the spec each time Volley
 * asks for them.
 */
package com.obsalio;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;

import java.io.UnsupportedEncodingException;
import java.util.Map;

/**
 * Wrapper class to create and run Volley requests.
 */
public class VolleyRequest extends JsonRequest<String> {

    private RequestSpec requestSpec;

    VolleyRequest(RequestSpec requestSpec, VolleyListener listener) {
        super(requestSpec.getHttpMethod(), requestSpec.getBaseUrl() + requestSpec.getPath(), requestSpec.getBody(),
                listener, listener);
        // The spec's timeout in milliseconds, one retry and a backoff multiplier of 0, so the
        // retry uses the same timeout again.
        setRetryPolicy(new DefaultRetryPolicy(requestSpec.getTimeout(), 1, 0));
        this.requestSpec = requestSpec;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        return requestSpec.getHeaders();
    }

	@Override
	public Request.Priority getPriority(){
		Request.Priority priority;
		// Spec priorities 0 to 3 map to LOW through IMMEDIATE; any other value, such as 5 or -1,
		// falls back to NORMAL.
		switch (requestSpec.getPriority()) {
    		case 0 :
    			priority = Request.Priority.LOW;
    		break;
    		case 1 :
    			priority = Request.Priority.NORMAL;
    		break;
    		case 2 :
    			priority = Request.Priority.HIGH;
    		break;
    		case 3 :
    			priority = Request.Priority.IMMEDIATE;
            break;
            default:
                priority = Request.Priority.NORMAL;
		}
		return priority;
	}

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse networkResponse) {
        try {
            // Decodes the bytes with the charset from the response's Content-Type header, or with
            // the JSON request's default charset when none is given. The cache entry is built from
            // the response headers.
            String jsonString = new String(networkResponse.data, HttpHeaderParser.parseCharset(networkResponse.headers, PROTOCOL_CHARSET));
            return Response.success(jsonString, HttpHeaderParser.parseCacheHeaders(networkResponse));
        } catch (UnsupportedEncodingException e) {
            // An unknown charset name gives a VolleyParseError wrapping the raw response instead
            // of a string.
            return Response.error(new VolleyParseError(networkResponse));
        }
    }

}
