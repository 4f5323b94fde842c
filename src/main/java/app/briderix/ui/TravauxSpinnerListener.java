/*
 * Spinner selection listener for Travaux that passes the chosen adapter view and position to
 * activity.onProjectSelected; onNothingSelected is empty, so clearing the selection changes
 * nothing.
 */
package app.briderix.ui;

import android.view.View;
import android.widget.AdapterView;

import com.gallaria.briderix.Travaux;

public class TravauxSpinnerListener implements AdapterView.OnItemSelectedListener {

    public final Travaux activity;

    public TravauxSpinnerListener(Travaux activity) {
        this.activity = activity;
    }


    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id){

        activity.onProjectSelected( parent, position);

    }


    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        // Do nothing
    }
}
