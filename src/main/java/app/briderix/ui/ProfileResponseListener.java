package app.briderix.ui;

import com.android.volley.toolbox.NetworkImageView;
import com.gallaria.briderix.Profile;
import com.gallaria.briderix.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ProfileResponseListener implements b.a.b.q.b_2 {
    public final Profile profile;

    @Override
    public final void a(final Object obj) {
        final Profile p = this.profile;
        final String s = (String) obj;
        p.progressDialog.dismiss();
        try {
            final JSONObject jsonObject = new JSONArray(s).getJSONObject(0);
            p.employeeId = jsonObject.getString("id");
            p.company = jsonObject.getString("nemp");
            p.firstName = jsonObject.getString("firstname");
            p.lastName = jsonObject.getString("lastname");
            p.username2 = jsonObject.getString("username");
            p.unusedText = jsonObject.getString("email");
            p.name = jsonObject.getString("password");
            p.username = jsonObject.getString("adress");
            p.password = jsonObject.getString("city");
            // read but not kept; still fails when the field is missing
            jsonObject.getString("company");
            p.category = jsonObject.getString("phone");
            p.service = jsonObject.getString("service");
            p.address = jsonObject.getString("categories");
            p.mail = jsonObject.getString("image");
            p.mobile = jsonObject.getString("commun");
            jsonObject.getString("logcompany");

            p.imageProfile = "https://portal.example/Entreprise/assets/img/" + p.mail;
            p.logo = "https://portal.example/Administrator/assets/img/" + (String) null;
        } catch (JSONException e) {
            e.printStackTrace();
        }

        b.a.a.a.a_2.g(b.a.a.a.a_2.f("Numero employ\u00e9e: "), p.company, p.nameView);
        b.a.a.a.a_2.g(new StringBuilder().append(p.firstName).append(" "), p.lastName, p.companyNameView);
        b.a.a.a.a_2.g(b.a.a.a.a_2.f("Nom Utilisateur :"), p.username2, p.usernameView);
        p.mailView.setText(p.unusedText);
        b.a.a.a.a_2.g(b.a.a.a.a_2.f("Mot de passe: "), p.name, p.passwordView);
        b.a.a.a.a_2.g(new StringBuilder().append(p.username).append("-").append(p.password).append('-'), p.mobile, p.addressView);

        p.mobileView.setText(p.category);
        b.a.a.a.a_2.g(b.a.a.a.a_2.f("Service: "), p.service, p.serviceView);
        p.categoryView.setText(b.a.a.a.a_2.f("Cat\u00e9gorie: ").append(p.address).toString());

        final b.a.b.x.j loader = ImageLoaderHolder.getInstance(p.getApplicationContext()).imageLoader;
        final String imageProfile = p.imageProfile;
        final NetworkImageView employeeImageView = p.employeeImageView;
        loader.b(imageProfile, new b.a.b.x.g(android.R.drawable.ic_dialog_alert, employeeImageView, R.drawable.imag));
        p.employeeImageView.c(p.imageProfile, loader);

        final b.a.b.x.j loader2 = ImageLoaderHolder.getInstance(p.getApplicationContext()).imageLoader;
        final String imageProfile2 = p.imageProfile;
        final NetworkImageView profileImageView = p.profileImageView;
        loader2.b(imageProfile2, new b.a.b.x.g(android.R.drawable.ic_dialog_alert, profileImageView, R.drawable.imag));
        p.profileImageView.c(p.imageProfile, loader2);
    }

    public ProfileResponseListener(final Profile profile) {
        this.profile = profile;
    }
}
