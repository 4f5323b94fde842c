/*
 * Wraps the private "AppKey" SharedPreferences file, keeping a login flag under "APP_KEY" and a
 * username under "KEY_USERNAME"; each setter writes synchronously through the shared editor.
 */
package app.briderix.ui;

import android.content.Context;
import android.content.SharedPreferences;

public class AppPreferences {


    public SharedPreferences prefs;
    public SharedPreferences.Editor editor;

    public AppPreferences(Context context){

        // One editor is created per instance and reused by every setter.
        this.prefs =context.getSharedPreferences("AppKey", Context.MODE_PRIVATE);
        this.editor = prefs.edit();


        editor.apply();
    }

    public String getUsername(){
        // Returns an empty string when no username is stored, the same value the logout handlers
        // write back.
        return prefs.getString("KEY_USERNAME","");
    }


    public void setAppKey(boolean appKey) {
        editor.putBoolean("APP_KEY", appKey);
        editor.commit();
    }
    public void setUsername(String username) {
        editor.putString("KEY_USERNAME", username);
        editor.commit();
    }

}
