package app.briderix.ui;

import com.gallaria.briderix.DetailActivity;

import java.util.HashMap;
import java.util.Map;

public class StatusTaskRequest extends b.a.b.x.n
{
    public final String status;
    public final String taskId;

    public StatusTaskRequest(final DetailActivity activity, final int n, final String s, final b.a.b.q.b_2 responseListener, final b.a.b.q.a_2 errorListener, final String status, final String taskId) {
        super(n, s, responseListener, errorListener);
        this.status = status;
        this.taskId = taskId;
    }
    
    @Override
    public Map<String, String> i() {
        final HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("status", this.status);
        hashMap.put("idtask", this.taskId);
        return hashMap;
    }
}
