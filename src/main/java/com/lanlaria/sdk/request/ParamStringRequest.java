/*
 * Volley POST string request whose form body comes from a map given at construction; Volley calls
 * getParams to encode that body, and the map is returned as given.
 */
package com.lanlaria.sdk.request;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.Map;

final class ParamStringRequest extends StringRequest {
    public ParamStringRequest(String url, Response.Listener<String> listener, Response.ErrorListener errorListener, Map params) {
        super(Request.Method.POST, url, listener, errorListener);
        this.params = params;
    }
    
    /**
     * Untyped, but getParams hands it out as Map<String, String>, so keys and values are expected
     * to be strings.
     */
    final Map params;

    @Override
    protected final Map<String, String> getParams() throws AuthFailureError {
        return params;
    }
}
