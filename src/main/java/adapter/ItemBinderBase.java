package adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.drakeet.multitype.ItemViewBinder;

/**
 * The binder of one item type of an ItemAdapter: creates the type's view holder and binds an item
 * to it.
 */
public abstract class ItemBinderBase extends ItemViewBinder<Object, RecyclerView.ViewHolder> {

    @Override
    public abstract RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent);

    @Override
    public abstract void onBindViewHolder(RecyclerView.ViewHolder holder, Object item);
}
