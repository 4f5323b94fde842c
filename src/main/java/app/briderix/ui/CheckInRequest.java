/*
 * Form-encoded clock-in call. The constructor captures the employee, company, date, arrival hour,
 * GPS text and image for one check-in. getParams hands these to the request as POST fields, along
 * with the coordinates taken from the Pointage screen.
 */
package app.briderix.ui;

import app.imageloader.StringRequest;

import com.android.volley.Response;
import com.gallaria.briderix.Pointage;

import java.util.HashMap;
import java.util.Map;

public class CheckInRequest extends StringRequest
{
    public final String company;
    public final String date;
    public final String gpsIn;
    public final String hourIn;
    public final String imageIn;
    /**
     * Coordinates are not copied here; they are read from this Pointage object each time getParams
     * runs, so they reflect its values at that moment.
     */
    public final Pointage pointage;
    public final String employeeId;
    
    public CheckInRequest(final Pointage pointage, final int method, final String url, final Response.Listener responseListener, final Response.ErrorListener errorListener, final String employeeId, final String company, final String date, final String hourIn, final String gpsIn, final String imageIn) {
        super(method, url, responseListener, errorListener);
        this.pointage = pointage;
        this.employeeId = employeeId;
        this.company = company;
        this.date = date;
        this.hourIn = hourIn;
        this.gpsIn = gpsIn;
        this.imageIn = imageIn;
    }
    
    @Override
    public Map<String, String> getParams() {
        final HashMap<String, String> hashMap = new HashMap<String, String>();
        // A new map is built on every call, so the fields are collected again whenever the request
        // asks for its body.
        hashMap.put("id", this.employeeId);
        hashMap.put("company", this.company);
        hashMap.put("Date", this.date);
        hashMap.put("he", this.hourIn);
        hashMap.put("gpsin", this.gpsIn);
        hashMap.put("imagein", this.imageIn);
        // Concatenating with an empty string turns the numeric coordinate into its text form; the
        // key spelling is sent exactly as written.
        hashMap.put("longtitude", "" + this.pointage.longitude);
        hashMap.put("latitude", "" + this.pointage.latitude);
        return hashMap;
    }
}
