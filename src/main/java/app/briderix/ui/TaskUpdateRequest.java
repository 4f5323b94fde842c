package app.briderix.ui;

import com.android.volley.Response;
import app.imageloader.StringRequest;

import com.gallaria.briderix.Travaux;

import java.util.HashMap;
import java.util.Map;

public class TaskUpdateRequest extends StringRequest {


    public final String taskId;
    public final String title;
    public final String employerId;

    /**
     * The act argument is not stored. The three strings become the request parameters below.
     */
    public TaskUpdateRequest(Travaux act,int method, String URL, Response.Listener listener, Response.ErrorListener errorListener,
                             String task_id, String title, String employer_id) {
        super(method, URL, listener, errorListener);

        this.taskId = task_id;
        this.title = title;
        this.employerId = employer_id;
    }

    @Override
    public Map<String, String> getParams() {
        // A new map is built on every call with keys id, title and idemp; a null field is stored
        // as a null value.
        HashMap<String, String> postParam = new HashMap<>();
        postParam.put("id", taskId);
        postParam.put("title", title);
        postParam.put("idemp", employerId);
        return postParam;
    }

}
