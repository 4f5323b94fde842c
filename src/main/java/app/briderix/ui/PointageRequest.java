package app.briderix.ui;

import app.imageloader.StringRequest;

import com.android.volley.Response;
import com.gallaria.briderix.Pointage;

import java.util.HashMap;
import java.util.Map;

public class PointageRequest extends StringRequest
{
    public final String companyId;
    public final String date;
    public final String employeeId;

    public PointageRequest(final Pointage pointage, final int n, final String s, final Response.Listener responseListener, final Response.ErrorListener errorListener, final String employeeId, final String companyId, final String date) {
        super(n, s, responseListener, errorListener);
        this.employeeId = employeeId;
        this.companyId = companyId;
        this.date = date;
    }
    
    @Override
    public Map<String, String> getParams() {
        final HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("idemp", this.employeeId);
        hashMap.put("idcompan", this.companyId);
        hashMap.put("date", this.date);
        return hashMap;
    }
}
