/*
 * Shows the picked photo URIs in a RecyclerView, plus a trailing add tile while there are fewer
 * than maxSize photos. Tiles report add, open and remove actions through the ActivityHolder
 * callback. Nothing here changes uris, so the caller must update the list and notify the adapter.
 * The item layout depends on isCompact, and the add icon depends on isAlternate.
 */
package app.feedback

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.alpha.activity.ActivityHolder
import androidx.appcompat.widget.alpha.activity.FeedbackActivity
import androidx.appcompat.widget.alpha.activity.onAddPhoto
import androidx.appcompat.widget.alpha.activity.onPhotoClick
import androidx.appcompat.widget.alpha.activity.onRemovePhoto
import androidx.recyclerview.widget.RecyclerView
import app.util.LazyFactory
import app.listeners.ReminderStore
import app.listeners.SwitchCallable
import app.views.ViewLookup
import com.bumptech.glide.Glide

internal class PhotoGridAdapter(
    private var context: Context?,
    private var isAlternate: Boolean,
    private var isCompact: Boolean,
    var uris: ArrayList<Uri>,
    private var feedbackPageConfigAdapter: FeedbackPageConfigAdapter,
    var callback: ActivityHolder?) : RecyclerView.Adapter<PhotoGridAdapter.PhotoViewHolder>() {

    private var maxSize = 6

    override fun getItemCount(): Int {
        val photoSize = uris.size
        // For example, 3 photos give 4 items with the add tile last. With 6 photos there are 6
        // items and no add tile.
        return if (photoSize < maxSize) photoSize + 1 else photoSize
    }

    override fun onBindViewHolder(holder: PhotoViewHolder, position: Int) {
        val photoSize = uris.size
        val by = holder.photoIv
        val bCon = holder.removeIv
        // Only the trailing add tile reaches this branch, because every lower position is a photo.
        if (position >= photoSize) {
            bCon.value.visibility = View.GONE
            by.value.setImageResource(if (isAlternate) 2131231015 else 2131231014)
            holder.itemView.setOnClickListener { callback?.onAddPhoto() }
        } else {
            val photoUri = uris[position]
            // The position is captured at bind time, so after a removal the rows must be rebound
            // for these indices to stay correct.
            holder.itemView.setOnClickListener { callback?.onPhotoClick(position) }
            // Throws if context is null.
            Glide.with(context!!).load(photoUri).centerCrop().into(by.value)
            bCon.value.visibility = View.VISIBLE

            bCon.value.setOnClickListener {
                callback?.onRemovePhoto(position)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhotoViewHolder {
        val itemView = LayoutInflater.from(context).inflate(
                if (isCompact) 2131558574
                else 2131558573, parent, false)
        return PhotoViewHolder(
                itemView
        )
    }

    internal class PhotoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var photoIv: Lazy<ImageView>
        var removeIv: Lazy<ImageView>

        init {
            LazyFactory.create<Any?>(SwitchCallable(itemView, 4))
            // Both image views are Lazy, so each lookup runs on the first value access during a
            // bind.
            photoIv = LazyFactory.create(ViewLookup(itemView, 6))
            removeIv = LazyFactory.create(ReminderStore(itemView, 6))
        }
    }

}
