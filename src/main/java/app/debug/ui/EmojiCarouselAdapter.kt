package app.debug.ui

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.emoji2.text.m_2
import androidx.recyclerview.widget.RecyclerView
import prisatra.exercises.slim.face.yoga.R

class EmojiCarouselAdapter(val imageResources: List<Int>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return Int.MAX_VALUE // infinite scroll
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = View.inflate(parent.context, R.layout.item_emoji_carousel, null)
        view.layoutParams = RecyclerView.LayoutParams(
            RecyclerView.LayoutParams.MATCH_PARENT,
            RecyclerView.LayoutParams.MATCH_PARENT
        )
        return EmojiCarouselViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as EmojiCarouselViewHolder
        val realPos = position % 3
        holder.image.setImageResource(imageResources[realPos])
        m_2.g(holder.image)

    }

    class EmojiCarouselViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.carouselImage)

    }
}
