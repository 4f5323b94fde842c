/*
 * RecyclerView adapter for the clock-in history. Each row inflates histopointageitem into a
 * DateViewHolder and shows one PointageEntry: the date, the arrival hour and GPS, and the
 * departure hour and GPS.
 */
package app.briderix.ui;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.gallaria.briderix.R;

import java.util.List;

public class PointageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The list is kept by reference, so the row count follows the caller's list each time
     * getItemCount runs.
     */
    public List<PointageEntry> items;
    
    public PointageAdapter(final Activity activity, final List<PointageEntry> items, final String username, final String employeeId, final String fullName, final String imageProfile, final String logo, final String company) {
        this.items = items;
    }
    
    @Override
    public int getItemCount() {
        return this.items.size();
    }
    
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        final PointageEntry entry = this.items.get(position);
        // The cast relies on every holder coming from onCreateViewHolder, which always builds a
        // DateViewHolder whatever the viewType.
        final DateViewHolder dateViewHolder = (DateViewHolder)viewHolder;
        dateViewHolder.dateText.setText(entry.date);
        dateViewHolder.hourInText.setText(entry.hourIn);
        dateViewHolder.gpsInText.setText(entry.gpsIn);
        dateViewHolder.hourOutText.setText(entry.hourOut);
        dateViewHolder.gpsOutText.setText(entry.gpsOut);
    }
    
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is passed
        // only so the row's layout params are resolved.
        return new DateViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.histopointageitem, viewGroup, false));
    }
}
