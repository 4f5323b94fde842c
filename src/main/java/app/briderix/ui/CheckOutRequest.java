/*
 * Form-encoded clock-out call. It has the same shape as the check-in request, but the departure
 * hour, GPS text and image go under the keys hs, gpsout and imageout. The coordinates are still
 * read from the Pointage screen at the time the parameters are built.
 */
package app.briderix.ui;

import app.imageloader.StringRequest;

import com.android.volley.Response;
import com.gallaria.briderix.Pointage;

import java.util.HashMap;
import java.util.Map;

public class CheckOutRequest extends StringRequest
{
    public final String company;
    public final String date;
    public final String gpsOut;
    public final String hourOut;
    public final String imageOut;
    /**
     * Longitude and latitude are read from this object inside getParams, not stored at
     * construction.
     */
    public final Pointage pointage;
    public final String employeeId;
    
    public CheckOutRequest(final Pointage pointage, final int method, final String url, final Response.Listener responseListener, final Response.ErrorListener errorListener, final String employeeId, final String company, final String date, final String hourOut, final String gpsOut, final String imageOut) {
        super(method, url, responseListener, errorListener);
        this.pointage = pointage;
        this.employeeId = employeeId;
        this.company = company;
        this.date = date;
        this.hourOut = hourOut;
        this.gpsOut = gpsOut;
        this.imageOut = imageOut;
    }
    
    @Override
    public Map<String, String> getParams() {
        final HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("id", this.employeeId);
        hashMap.put("company", this.company);
        hashMap.put("Date", this.date);
        hashMap.put("hs", this.hourOut);
        hashMap.put("gpsout", this.gpsOut);
        hashMap.put("imageout", this.imageOut);
        // Both coordinates become text through string concatenation; all other values are sent
        // exactly as they were passed to the constructor.
        hashMap.put("longtitude", "" + this.pointage.longitude);
        hashMap.put("latitude", "" + this.pointage.latitude);
        return hashMap;
    }
}
