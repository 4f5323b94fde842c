/*
 * Volley string request that posts a single form field, "companyname", taken from the name given
 * at construction.
 */
package app.briderix.ui;

import com.android.volley.Response;
import app.imageloader.StringRequest;

import com.gallaria.briderix.contact;

import java.util.HashMap;
import java.util.Map;

public class ContactCompanyRequest extends StringRequest {

    public final String companyName;

    public ContactCompanyRequest(contact act, int method, String url, Response.Listener listener, Response.ErrorListener errorListener,
                      String companyName) {
        super(method, url, listener, errorListener);

        this.companyName = companyName;
    }

    /**
     * Volley reads this map when it encodes the request body; a fresh map with exactly one entry
     * is built on each call.
     */
    @Override
    public Map<String, String> getParams() {
        HashMap<String, String> postParam = new HashMap<>();
        postParam.put("companyname",companyName);
        return postParam;
    }

}
