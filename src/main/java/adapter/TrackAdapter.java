/*
 * Backs the variation grid: each cell is the item_variation view showing one variation's name, and
 * a tap stores that variation's id as LastTrackId through the activity's shared preferences
 * editor. The same object serves as the adapter and as the grid's item-click listener.
 */
package adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.syvitec.drumbeats.MainActivity;
import com.syvitec.drumbeats.R;

import java.util.List;

import model.DrumVariation;

/** The grid's cells, one a variation showing its name; a tap chooses that variation. */
public class TrackAdapter extends ArrayAdapter<DrumVariation> implements AdapterView.OnItemClickListener {
    private final MainActivity activity;

    public TrackAdapter(MainActivity activity, List<DrumVariation> variations) {
        // item_variation must inflate to a TextView, because getView casts the view the superclass
        // returns.
        super(activity, R.layout.item_variation, variations);
        this.activity = activity;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The superclass reuses convertView when it is given one, so only the text changes from
        // cell to cell.
        TextView cell = (TextView) super.getView(position, convertView, parent);
        // Puts the name in place of the toString text that ArrayAdapter would show.
        cell.setText(getItem(position).name);
        return cell;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes the catalogue list; with ids 1 to 4 in file order, position 2
        // stores id 3.
        activity.prefsEditor.putInt("LastTrackId", getItem(position).id);
        // commit writes synchronously, so the value can be read back as soon as the tap returns.
        activity.prefsEditor.commit();
    }
}
