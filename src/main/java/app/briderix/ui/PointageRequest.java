/*
 * Request for one day's clock-in data. getParams sends the employee id, company and date as the
 * form fields idemp, idcompan and date.
 */
package app.briderix.ui;

import app.imageloader.StringRequest;

import com.android.volley.Response;
import com.gallaria.briderix.Pointage;

import java.util.HashMap;
import java.util.Map;

public class PointageRequest extends StringRequest
{
    public final String company;
    public final String date;
    public final String employeeId;

    public PointageRequest(final Pointage pointage, final int method, final String url, final Response.Listener responseListener, final Response.ErrorListener errorListener, final String employeeId, final String company, final String date) {
        super(method, url, responseListener, errorListener);
        this.employeeId = employeeId;
        this.company = company;
        // All three values are fixed here; unlike the check-in and check-out requests, nothing is
        // read back from the Pointage screen later.
        this.date = date;
    }
    
    @Override
    public Map<String, String> getParams() {
        // A new map per call, so repeated calls always return the same three pairs.
        final HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("idemp", this.employeeId);
        hashMap.put("idcompan", this.company);
        hashMap.put("date", this.date);
        return hashMap;
    }
}
