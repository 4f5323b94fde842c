package app.briderix.ui;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.gallaria.briderix.R;

import java.util.List;

public class PointageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<PointageEntry> items;
    
    public PointageAdapter(final Activity activity, final List<PointageEntry> items, final String s, final String s2, final String s3, final String s4, final String s5, final String s6) {
        this.items = items;
    }
    
    @Override
    public int getItemCount() {
        return this.items.size();
    }
    
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int n) {
        final PointageEntry entry = this.items.get(n);
        final DateViewHolder dateViewHolder = (DateViewHolder)viewHolder;
        dateViewHolder.dateText.setText(entry.date);
        dateViewHolder.endTime.setText(entry.hourIn);
        dateViewHolder.gpsInText.setText(entry.gpsIn);
        dateViewHolder.startTime.setText(entry.hourOut);
        dateViewHolder.gpsOutText.setText(entry.gpsOut);
    }
    
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int n) {
        return new DateViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.histopointageitem, viewGroup, false));
    }
}
