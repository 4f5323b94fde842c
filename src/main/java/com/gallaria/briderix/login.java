/*
 * Collects a username and password and, when both are non-blank after trimming, sends them with
 * the current date as POST parameters to the login endpoint through a request queue, leaving the
 * outcome to the response and error listener objects. Blank input only shows a toast, and the back
 * button is routed to BackPressHandler.
 */
package com.gallaria.briderix;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.toolbox.Volley;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import app.briderix.ui.AppPreferences;
import app.briderix.ui.LoginErrorListener;
import app.briderix.ui.LoginResponseListener;

import app.imageloader.StringRequest;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class login extends AppCompatActivity {
    public EditText usernameField, passwordField;
    public Date loginDate;
    public SimpleDateFormat dateFormat;
    public String formattedDate;
    public AppPreferences sessionManager;

    @Override
    public void onBackPressed() {
        // The default back behaviour is skipped; what happens on back depends entirely on
        // BackPressHandler.handle().
        BackPressHandler.handle();
    }

    /**
     * Takes a View so it matches the signature Android uses for layout onClick handlers;
     * usernameField and passwordField must already be set by onCreate.
     */
    public void LoginBtn(View view) {
        loginDate = new Date();
        // Locale.US keeps the four-digit year, month and day, joined by hyphens, in ASCII digits
        // whatever the device locale is.
        dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        formattedDate = dateFormat.format(loginDate);

        final String username = usernameField.getText().toString().trim();
        final String password = passwordField.getText().toString().trim();

        String url = "https://server.example/appmobile/log.php";

        // Checked after trimming, so a field holding only spaces trims to an empty string and
        // counts as empty, and no request is sent.
        if (!username.equals("") && !password.equals("")) {
            // POST request sending the credentials and the current date
            StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new LoginResponseListener(this, username), new LoginErrorListener(this)) {
                @Override
                public Map<String, String> getParams() {
                    Map<String, String> hashMap = new HashMap<>();
                    hashMap.put("username", username);
                    hashMap.put("password", password);
                    hashMap.put("date", formattedDate);
                    return hashMap;
                }
            };
            Volley.newRequestQueue(getApplicationContext()).add(stringRequest);
        } else {
            Toast.makeText(login.this, "veuillez remplir les champs!", Toast.LENGTH_SHORT).show();

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        usernameField = findViewById(R.id.username);
        passwordField = findViewById(R.id.password);
        sessionManager = new AppPreferences(getApplicationContext());
    }
}
