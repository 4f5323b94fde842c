/*
 * Holds the text views of one date row: the day, the in and out hours and the in and out GPS
 * positions. They are looked up once from the inflated row, so binding need not search the view
 * tree again.
 */
package app.briderix.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gallaria.briderix.R;

public class DateViewHolder extends RecyclerView.ViewHolder {

    public TextView dateText;
    public TextView hourOutText;
    public TextView hourInText;
    public TextView gpsInText;
    public TextView gpsOutText;

    public DateViewHolder(View itemView) {
        super(itemView);
        dateText=(TextView) itemView.findViewById(R.id.datej);
        hourOutText=(TextView) itemView.findViewById(R.id.hs);
        hourInText=(TextView) itemView.findViewById(R.id.he);
        gpsInText=(TextView) itemView.findViewById(R.id.gpsin);
        gpsOutText=(TextView) itemView.findViewById(R.id.gpsout);
    }
}
