/*
 * Describes the request for one category's tasks, carrying the project, category and employee ids
 * as form parameters. The constructor fixes the three ids once, and getParams reads them each time
 * it is called, so every call yields the same values.
 */
package app.briderix.ui;

import com.android.volley.Response;
import app.imageloader.StringRequest;

import com.gallaria.briderix.Travaux;

import java.util.HashMap;
import java.util.Map;

public class CategoryTasksRequest extends StringRequest {


    public final String projectId;
    /**
     * Sent under the key title, not under an id key; see getParams.
     */
    public final String categoryId;
    public final String employeeId;

    /**
     * The act argument is not stored. The three strings become the request parameters below.
     */
    public CategoryTasksRequest(Travaux act,int method, String url, Response.Listener listener, Response.ErrorListener errorListener,
                             String projectId, String categoryId, String employeeId) {
        super(method, url, listener, errorListener);

        this.projectId = projectId;
        this.categoryId = categoryId;
        this.employeeId = employeeId;
    }

    @Override
    public Map<String, String> getParams() {
        // A new map is built on every call with keys id, title and idemp; a null field is stored
        // as a null value.
        HashMap<String, String> postParam = new HashMap<>();
        postParam.put("id", projectId);
        // The project id goes under id and the category id under title, so renaming either key
        // changes what the server receives.
        postParam.put("title", categoryId);
        postParam.put("idemp", employeeId);
        return postParam;
    }

}
