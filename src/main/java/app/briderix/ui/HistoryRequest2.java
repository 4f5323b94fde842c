package app.briderix.ui;

import b.a.b.q.a_2;
import b.a.b.q.b_2;
import app.imageloader.n;

import com.gallaria.briderix.historytrav;

import java.util.HashMap;
import java.util.Map;

public class HistoryRequest2 extends n {

    public final String employerId;

    public HistoryRequest2(historytrav act, int method, String URL, b_2 listener, a_2 errorListener,
                      String user_iD) {
        super(method, URL, listener, errorListener);

        this.employerId = user_iD;
    }

    @Override
    public Map<String, String> i() {
        // A single key, "idemp", filled from the constructor's user_iD; a new map is built on
        // every call.
        HashMap<String, String> postParam = new HashMap<>();
        postParam.put("idemp", employerId);
        return postParam;
    }

}
