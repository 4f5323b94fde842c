/*
 * Fills the Profile screen from the profile reply. The first object of a JSON array is copied
 * field by field into the Profile activity, and image and logo URLs are built from fixed base
 * paths. Each label is then set with a French prefix, and the employee picture is loaded into two
 * NetworkImageViews through the shared loader.
 */
package app.briderix.ui;

import com.android.volley.Response;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.gallaria.briderix.Profile;
import com.gallaria.briderix.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ProfileResponseListener implements Response.Listener {
    public final Profile profile;

    @Override
    public final void onResponse(final Object response) {
        final String result = (String) response;
        // Dismissed before parsing, so the progress dialog closes for both good and bad replies.
        profile.progressDialog.dismiss();
        try {
            // Each getString throws on a missing key, so one absent field stops the remaining
            // assignments while the fields set before it keep their new values.
            final JSONObject jsonObject = new JSONArray(result).getJSONObject(0);
            profile.employeeId = jsonObject.getString("id");
            profile.employeeNumber = jsonObject.getString("nemp");
            profile.firstName = jsonObject.getString("firstname");
            profile.lastName = jsonObject.getString("lastname");
            profile.username = jsonObject.getString("username");
            profile.email = jsonObject.getString("email");
            profile.password = jsonObject.getString("password");
            profile.address = jsonObject.getString("adress");
            profile.city = jsonObject.getString("city");
            profile.company = jsonObject.getString("company");
            profile.phone = jsonObject.getString("phone");
            profile.service = jsonObject.getString("service");
            profile.category = jsonObject.getString("categories");
            profile.image = jsonObject.getString("image");
            profile.commune = jsonObject.getString("commun");
            final String logcompany = jsonObject.getString("logcompany");

            // File names are appended as received to the fixed base paths to form full image URLs.
            profile.imageProfile = "https://portal.example/Entreprise/assets/img/" + profile.image;
            profile.logo = "https://portal.example/Administrator/assets/img/" + logcompany;
        } catch (JSONException e) {
            // After a failure the code below still runs, so labels show whatever values the
            // Profile fields held when parsing stopped.
            e.printStackTrace();
        }

        profile.employeeNumberView.setText(new StringBuilder("Numero employ\u00e9e: ").append(profile.employeeNumber).toString());
        // Receives the first and last name joined by a space, not the company.
        profile.companyNameView.setText(new StringBuilder().append(profile.firstName).append(" ").append(profile.lastName).toString());
        profile.usernameView.setText(new StringBuilder("Nom Utilisateur :").append(profile.username).toString());
        profile.mailView.setText(profile.email);
        profile.passwordView.setText(new StringBuilder("Mot de passe: ").append(profile.password).toString());
        // Address line is address, city and commune joined by hyphens, e.g. "Rue 5", "Centre",
        // "Nord" give "Rue 5-Centre-Nord".
        profile.addressView.setText(new StringBuilder().append(profile.address).append("-").append(profile.city).append('-').append(profile.commune).toString());

        profile.mobileView.setText(profile.phone);
        profile.serviceView.setText(new StringBuilder("Service: ").append(profile.service).toString());
        profile.categoryView.setText(new StringBuilder("Cat\u00e9gorie: ").append(profile.category).toString());

        final ImageLoader loader = ImageLoaderHolder.getInstance(profile.getApplicationContext()).imageLoader;
        final String imageProfile = profile.imageProfile;
        final NetworkImageView employeeImageView = profile.employeeImageView;
        // get starts the fetch with the imag placeholder and the alert icon on error, then
        // setImageUrl binds the view to that URL.
        loader.get(imageProfile, ImageLoader.getImageListener(employeeImageView, R.drawable.imag, android.R.drawable.ic_dialog_alert));
        profile.employeeImageView.setImageUrl(profile.imageProfile, loader);

        final ImageLoader profileImageLoader = ImageLoaderHolder.getInstance(profile.getApplicationContext()).imageLoader;
        final String profileImageUrl = profile.imageProfile;
        final NetworkImageView profileImageView = profile.profileImageView;
        // The second view shows the same employee picture, with its own get call and setImageUrl
        // on the shared loader.
        profileImageLoader.get(profileImageUrl, ImageLoader.getImageListener(profileImageView, R.drawable.imag, android.R.drawable.ic_dialog_alert));
        profile.profileImageView.setImageUrl(profile.imageProfile, profileImageLoader);
    }

    public ProfileResponseListener(final Profile profile) {
        this.profile = profile;
    }
}
