package app.briderix.ui;

import com.gallaria.briderix.Historypointage;

import java.util.HashMap;
import java.util.Map;

public class HistoryRequest extends b.a.b.x.n
{
    public final Historypointage activity;

    public HistoryRequest(final Historypointage activity, final int n, final String s, final b.a.b.q.b_2 responseListener, final b.a.b.q.a_2 errorListener) {
        super(n, s, responseListener, errorListener);
        this.activity = activity;
    }
    
    @Override
    public Map<String, String> i() {
        final HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("idemp", this.activity.employeeId);
        return hashMap;
    }
}
