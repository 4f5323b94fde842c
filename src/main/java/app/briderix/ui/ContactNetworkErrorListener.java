/*
 * Volley error callback bound to the contact activity; like ContactErrorListener it toasts the
 * trimmed error text and touches no state, but this class is not final.
 */
package app.briderix.ui;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.gallaria.briderix.contact;

public class ContactNetworkErrorListener implements Response.ErrorListener {
    public final contact activity;

    public ContactNetworkErrorListener(contact activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {

        Toast.makeText(activity, error.toString().trim(), Toast.LENGTH_SHORT).show();
    }
}
