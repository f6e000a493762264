package host;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the view that an explore module created, as a row of the explore list.
 */
public class ModuleViewHolder extends RecyclerView.ViewHolder {
    public ModuleViewHolder(View itemView) {
        super(itemView);
    }
}
