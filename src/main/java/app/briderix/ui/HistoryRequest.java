/*
 * History fetch request whose only form field, idemp, is the employee id of the Historypointage
 * activity.
 */
package app.briderix.ui;

import app.imageloader.StringRequest;

import com.android.volley.Response;
import com.gallaria.briderix.Historypointage;

import java.util.HashMap;
import java.util.Map;

public class HistoryRequest extends StringRequest
{
    public final Historypointage activity;

    public HistoryRequest(final Historypointage activity, final int method, final String url, final Response.Listener responseListener, final Response.ErrorListener errorListener) {
        super(method, url, responseListener, errorListener);
        this.activity = activity;
    }
    
    @Override
    public Map<String, String> getParams() {
        final HashMap<String, String> hashMap = new HashMap<String, String>();
        // employeeId is read when getParams runs, not at construction, so the activity must have
        // it set before the request body is built.
        hashMap.put("idemp", this.activity.employeeId);
        return hashMap;
    }
}
