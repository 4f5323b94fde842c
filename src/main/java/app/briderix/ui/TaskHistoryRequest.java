/*
 * Requests one employee's task history, sending only the employee id as a form parameter. The act
 * argument is accepted but not kept, and the listeners go straight to the superclass.
 */
package app.briderix.ui;

import com.android.volley.Response;
import app.imageloader.StringRequest;

import com.gallaria.briderix.historytrav;

import java.util.HashMap;
import java.util.Map;

public class TaskHistoryRequest extends StringRequest {

    public final String employeeId;

    public TaskHistoryRequest(historytrav act, int method, String url, Response.Listener listener, Response.ErrorListener errorListener,
                      String employeeId) {
        super(method, url, listener, errorListener);

        // The field is final and set once here, so every later getParams call sends this same
        // value.
        this.employeeId = employeeId;
    }

    @Override
    public Map<String, String> getParams() {
        // A single key, "idemp", filled from the constructor's employeeId; a new map is built on
        // every call.
        HashMap<String, String> postParam = new HashMap<>();
        postParam.put("idemp", employeeId);
        return postParam;
    }

}
