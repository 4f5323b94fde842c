package app.briderix.ui;

import com.android.volley.Response;
import app.imageloader.StringRequest;

import com.gallaria.briderix.historytrav;

import java.util.HashMap;
import java.util.Map;

public class TaskHistoryRequest extends StringRequest {

    public final String employerId;

    public TaskHistoryRequest(historytrav act, int method, String URL, Response.Listener listener, Response.ErrorListener errorListener,
                      String user_iD) {
        super(method, URL, listener, errorListener);

        this.employerId = user_iD;
    }

    @Override
    public Map<String, String> getParams() {
        // A single key, "idemp", filled from the constructor's user_iD; a new map is built on
        // every call.
        HashMap<String, String> postParam = new HashMap<>();
        postParam.put("idemp", employerId);
        return postParam;
    }

}
