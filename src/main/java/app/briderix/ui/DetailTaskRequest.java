/*
 * POST request carrying an encoded value and a task id, which getParams returns as the form fields
 * encoded1 and idtask.
 */
package app.briderix.ui;

import app.imageloader.StringRequest;

import com.android.volley.Response;
import com.gallaria.briderix.DetailActivity;

import java.util.HashMap;
import java.util.Map;

public class DetailTaskRequest extends StringRequest
{
    public final String encoded;
    public final String taskId;

    public DetailTaskRequest(final DetailActivity activity, final int method, final String url, final Response.Listener responseListener, final Response.ErrorListener errorListener, final String encoded, final String taskId) {
        super(method, url, responseListener, errorListener);
        this.encoded = encoded;
        this.taskId = taskId;
    }
    
    @Override
    public Map<String, String> getParams() {
        // A new map is created on each call; both values were fixed at construction, so every call
        // returns the same pairs.
        final HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("encoded1", this.encoded);
        hashMap.put("idtask", this.taskId);
        return hashMap;
    }
}
