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
    public final void onResponse(final Object obj) {
        final Profile p = this.profile;
        final String s = (String) obj;
        p.progressDialog.dismiss();
        try {
            final JSONObject jsonObject = new JSONArray(s).getJSONObject(0);
            p.employeeId = jsonObject.getString("id");
            p.employeeNumber = jsonObject.getString("nemp");
            p.firstName = jsonObject.getString("firstname");
            p.lastName = jsonObject.getString("lastname");
            p.username = jsonObject.getString("username");
            p.email = jsonObject.getString("email");
            p.password = jsonObject.getString("password");
            p.address = jsonObject.getString("adress");
            p.city = jsonObject.getString("city");
            p.company = jsonObject.getString("company");
            p.phone = jsonObject.getString("phone");
            p.service = jsonObject.getString("service");
            p.category = jsonObject.getString("categories");
            p.image = jsonObject.getString("image");
            p.commune = jsonObject.getString("commun");
            final String logcompany = jsonObject.getString("logcompany");

            p.imageProfile = "https://portal.example/Entreprise/assets/img/" + p.image;
            p.logo = "https://portal.example/Administrator/assets/img/" + logcompany;
        } catch (JSONException e) {
            e.printStackTrace();
        }

        p.nameView.setText(new StringBuilder("Numero employ\u00e9e: ").append(p.employeeNumber).toString());
        p.companyNameView.setText(new StringBuilder().append(p.firstName).append(" ").append(p.lastName).toString());
        p.usernameView.setText(new StringBuilder("Nom Utilisateur :").append(p.username).toString());
        p.mailView.setText(p.email);
        p.passwordView.setText(new StringBuilder("Mot de passe: ").append(p.password).toString());
        p.addressView.setText(new StringBuilder().append(p.address).append("-").append(p.city).append('-').append(p.commune).toString());

        p.mobileView.setText(p.phone);
        p.serviceView.setText(new StringBuilder("Service: ").append(p.service).toString());
        p.categoryView.setText(new StringBuilder("Cat\u00e9gorie: ").append(p.category).toString());

        final ImageLoader loader = ImageLoaderHolder.getInstance(p.getApplicationContext()).imageLoader;
        final String imageProfile = p.imageProfile;
        final NetworkImageView employeeImageView = p.employeeImageView;
        loader.get(imageProfile, ImageLoader.getImageListener(employeeImageView, R.drawable.imag, android.R.drawable.ic_dialog_alert));
        p.employeeImageView.setImageUrl(p.imageProfile, loader);

        final ImageLoader loader2 = ImageLoaderHolder.getInstance(p.getApplicationContext()).imageLoader;
        final String imageProfile2 = p.imageProfile;
        final NetworkImageView profileImageView = p.profileImageView;
        loader2.get(imageProfile2, ImageLoader.getImageListener(profileImageView, R.drawable.imag, android.R.drawable.ic_dialog_alert));
        p.profileImageView.setImageUrl(p.imageProfile, loader2);
    }

    public ProfileResponseListener(final Profile profile) {
        this.profile = profile;
    }
}
