/*
 * Request that sets a task's status. getParams sends the status text and the task id under the
 * keys status and idtask.
 */
package app.briderix.ui;

import app.imageloader.StringRequest;

import com.android.volley.Response;
import com.gallaria.briderix.DetailActivity;

import java.util.HashMap;
import java.util.Map;

public class StatusTaskRequest extends StringRequest
{
    public final String status;
    public final String taskId;

    public StatusTaskRequest(final DetailActivity activity, final int method, final String url, final Response.Listener responseListener, final Response.ErrorListener errorListener, final String status, final String taskId) {
        super(method, url, responseListener, errorListener);
        this.status = status;
        this.taskId = taskId;
    }
    
    @Override
    public Map<String, String> getParams() {
        // A new map per call; both values are fixed at construction, so every call returns the
        // same pairs.
        final HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("status", this.status);
        hashMap.put("idtask", this.taskId);
        return hashMap;
    }
}
