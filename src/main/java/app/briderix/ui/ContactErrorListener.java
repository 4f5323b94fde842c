/*
 * Volley error callback for the contact screen that shows the error's trimmed text as a short
 * toast and changes nothing else on the activity.
 */
package app.briderix.ui;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.gallaria.briderix.contact;

public final class ContactErrorListener implements Response.ErrorListener {
    public final contact activity;

    public ContactErrorListener(contact activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {

        // Throwable.toString yields the exception class name followed by its message, if any, so
        // that combined text is what the toast shows.
        Toast.makeText(activity, error.toString().trim(), Toast.LENGTH_SHORT).show();
    }
}
