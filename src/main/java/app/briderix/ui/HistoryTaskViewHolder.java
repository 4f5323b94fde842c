/*
 * Caches the history row's child views so that binding does not repeat findViewById on every
 * scroll. HistoryTaskAdapter reads these fields and attaches click handlers only to finishButton
 * and image.
 */
package app.briderix.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gallaria.briderix.R;

/**
 * Holds the row views, looked up once per inflated view.
 */
public class HistoryTaskViewHolder extends RecyclerView.ViewHolder{

    public TextView taskNameView;
    public TextView delayView;
    public TextView datesView;
    public TextView locationView;
    public TextView statusView;
    public TextView openDetailView;
    public ImageView image;
    public ImageView finishButton;


    public HistoryTaskViewHolder(View view) {
        super(view);

        // The TextView fields take findViewById's generic result without a cast. A missing id
        // leaves the field null, and binding then throws NullPointerException when it sets text.
        this.taskNameView = view.findViewById(R.id.taskName);
        this.delayView =  view.findViewById(R.id.delay);
        this.datesView =  view.findViewById(R.id.dates);
        this.locationView =  view.findViewById(R.id.Location);

        this.statusView =  view.findViewById(R.id.statustrav);

        // R.id.finaliser and R.id.Finaliser differ only by case, so they are separate ids. A
        // missing id gives null; a view that is not an ImageView throws ClassCastException.
        this.finishButton = (ImageView) view.findViewById(R.id.finaliser);

        this.image = (ImageView) view.findViewById(R.id.imageV);
        this.openDetailView =  view.findViewById(R.id.Finaliser);

    }

}
