/*
 * Caches the views of one task row: name, delay, dates, location, status text, the finish button
 * image and the task image. An adapter can then fill a recycled row without looking them up again.
 */
package app.briderix.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gallaria.briderix.R;

public class TaskViewHolder extends RecyclerView.ViewHolder {
    public TextView taskName;
    public TextView delay;
    public TextView dates;
    public TextView location;
    public TextView status;
    /**
     * Both image fields are ImageViews; the finish button is an image, not a Button.
     */
    public ImageView finishButton;
    public ImageView image;

    public TaskViewHolder(View itemView) {
        super(itemView);
        taskName = (TextView) itemView.findViewById(R.id.taskName);
        delay = (TextView) itemView.findViewById(R.id.delay);
        dates = (TextView) itemView.findViewById(R.id.dates);
        location = (TextView) itemView.findViewById(R.id.Location);
        status = (TextView) itemView.findViewById(R.id.statustrav);
        finishButton = (ImageView) itemView.findViewById(R.id.finaliser);
        image = (ImageView) itemView.findViewById(R.id.imageV);

    }
}
