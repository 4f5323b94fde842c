/*
 * Fills MainActivity's navigation header from the profile reply. The first object of a JSON array
 * supplies the id, names, username, image file, company and logo file. The two file names are
 * joined to fixed base paths. The name and company views are then set, and both NetworkImageViews
 * are loaded through the shared ImageLoaderHolder.
 */
package app.briderix.ui;

import com.android.volley.Response;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.gallaria.briderix.MainActivity;
import com.gallaria.briderix.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class MainProfileResponseListener implements Response.Listener {
    public final MainActivity activity;
    
    @Override
    public final void onResponse(final Object response) {
        final String result = (String) response;
        // Dismissed before parsing, so the progress dialog closes even when the reply cannot be
        // parsed.
        activity.progressDialog.dismiss();
        try {
            // Only index 0 is read: extra elements are ignored, and an empty array throws
            // JSONException.
            final JSONObject jsonObject = new JSONArray(result).getJSONObject(0);
            activity.employeeId = jsonObject.getString("id");
            activity.firstName = jsonObject.getString("firstname");
            activity.lastName = jsonObject.getString("lastname");
            activity.username = jsonObject.getString("username");
            activity.imageFile = jsonObject.getString("image");
            activity.company = jsonObject.getString("company");
            activity.logoFile = jsonObject.getString("logcompany");
            activity.imageProfile = "https://portal.example/Entreprise/assets/img/" + activity.imageFile;
            activity.logo = "https://portal.example/Administrator/assets/img/" + activity.logoFile;
        }
        catch (JSONException e) {
            e.printStackTrace();
        }
        // Header name is first and last name joined by one space, e.g. "Ana" and "Lim" give "Ana
        // Lim".
        activity.navNameView.setText(new StringBuilder().append(activity.firstName).append(" ").append(activity.lastName)
                .toString());
        activity.companyNameView.setText(activity.company);
        final ImageLoader loader = ImageLoaderHolder.getInstance(activity.getApplicationContext()).imageLoader;
        final String imageProfile = activity.imageProfile;
        final NetworkImageView employeeImage = activity.employeeImage;
        // get starts the fetch with the imag drawable as placeholder and the platform alert icon
        // on error; setImageUrl then binds the view to the same URL and loader.
        loader.get(imageProfile, ImageLoader.getImageListener(employeeImage, R.drawable.imag, android.R.drawable.ic_dialog_alert));
        activity.employeeImage.setImageUrl(activity.imageProfile, loader);
        final ImageLoader logoLoader = ImageLoaderHolder.getInstance(activity.getApplicationContext()).imageLoader;
        final String logo = activity.logo;
        final NetworkImageView companyLogo = activity.companyLogo;
        // The company logo follows the same two steps with its own URL, using the single shared
        // loader.
        logoLoader.get(logo, ImageLoader.getImageListener(companyLogo, R.drawable.imag, android.R.drawable.ic_dialog_alert));
        activity.companyLogo.setImageUrl(activity.logo, logoLoader);
    }
    
    public MainProfileResponseListener(final MainActivity activity) {
        this.activity = activity;
    }
}
