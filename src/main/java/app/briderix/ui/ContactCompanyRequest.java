package app.briderix.ui;

import b.a.b.q.a_2;
import b.a.b.q.b_2;
import app.imageloader.n;

import com.gallaria.briderix.contact;

import java.util.HashMap;
import java.util.Map;

public class ContactCompanyRequest extends n {

    public final String companyName;

    /**
     * The act argument is not stored; only companyName is kept for the request parameters.
     */
    public ContactCompanyRequest(contact act, int method, String URL, b_2 listener, a_2 errorListener,
                      String companyName) {
        super(method, URL, listener, errorListener);

        this.companyName = companyName;
    }

    @Override
    public Map<String, String> i() {
        // A single key, "companyname"; a null name is stored as a null value.
        HashMap<String, String> postParam = new HashMap<>();
        postParam.put("companyname",companyName);
        return postParam;
    }

}
