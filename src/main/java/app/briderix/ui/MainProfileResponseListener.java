package app.briderix.ui;

import com.android.volley.toolbox.NetworkImageView;
import com.gallaria.briderix.MainActivity;
import com.gallaria.briderix.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class MainProfileResponseListener implements b.a.b.q.b_2 {
    public final MainActivity activity;
    
    @Override
    public final void a(final Object obj) {
        final MainActivity activity = this.activity;
        final String s = (String) obj;
        activity.progressDialog.dismiss();
        try {
            final JSONObject jsonObject = new JSONArray(s).getJSONObject(0);
            activity.employeeId = jsonObject.getString("id");
            activity.firstName = jsonObject.getString("firstname");
            activity.lastName = jsonObject.getString("lastname");
            activity.username = jsonObject.getString("username");
            activity.unusedLabel = jsonObject.getString("image");
            activity.company = jsonObject.getString("company");
            activity.unusedName = jsonObject.getString("logcompany");
            activity.imageProfile = "https://portal.example/Entreprise/assets/img/" + activity.unusedLabel;
            activity.logo = "https://portal.example/Administrator/assets/img/" + activity.unusedName;
        }
        catch (JSONException e) {
            e.printStackTrace();
        }
        b.a.a.a.a_2.g(new StringBuilder().append(activity.firstName).append(" "), activity.lastName,
                activity.navNameView);
        activity.companyNameView.setText(activity.company);
        final b.a.b.x.j loader = ImageLoaderHolder.getInstance(activity.getApplicationContext()).imageLoader;
        final String imageProfile = activity.imageProfile;
        final NetworkImageView employeeImage = activity.employeeImage;
        loader.b(imageProfile, new b.a.b.x.g(android.R.drawable.ic_dialog_alert, employeeImage, R.drawable.imag));
        activity.employeeImage.c(activity.imageProfile, loader);
        final b.a.b.x.j loader2 = ImageLoaderHolder.getInstance(activity.getApplicationContext()).imageLoader;
        final String logo = activity.logo;
        final NetworkImageView companyLogo = activity.companyLogo;
        loader2.b(logo, new b.a.b.x.g(android.R.drawable.ic_dialog_alert, companyLogo, R.drawable.imag));
        activity.companyLogo.c(activity.logo, loader2);
    }
    
    public MainProfileResponseListener(final MainActivity activity) {
        this.activity = activity;
    }
}
