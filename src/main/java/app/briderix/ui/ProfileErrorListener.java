package app.briderix.ui;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.gallaria.briderix.Profile;

public final class ProfileErrorListener implements Response.ErrorListener {
    public final Profile activity;

    public ProfileErrorListener(Profile activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        Profile profile = this.activity;
        // Duration 1 is Toast.LENGTH_LONG, and the text is the error's own message.
        Toast.makeText(profile, error.getMessage(), 1).show();
    }
}
