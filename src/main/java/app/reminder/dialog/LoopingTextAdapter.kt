package app.reminder.dialog

import android.content.Context
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.datastore.preferences.protobuf.k0_2
import androidx.emoji2.text.m_2
import androidx.recyclerview.widget.RecyclerView
import app.strings.StringCipher
import com.makeramen.roundedimageview.RoundedImageView
import prisatra.exercises.slim.face.yoga.R

class LoopingTextAdapter(
    val context: Context,
    val items: ArrayList<UpdateItem>
) : RecyclerView.Adapter<LoopingTextAdapter.ViewHolder>() {

    var currentTextSize: Float = -1f

    override fun getItemCount(): Int = if (items.isEmpty()) 0 else Int.MAX_VALUE

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_item_osal, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val realPosition = position % items.size
        val item = items[realPosition]

        val formattedDisplayText = k0_2.h(item.name)
        holder.textView.text = formattedDisplayText


        // Computed once: shrink the text so the longest name fits on two lines
            if (currentTextSize == -1f) {
                var longestTextForCalculation = ""
                if (items.isNotEmpty()) {
                    longestTextForCalculation = items.maxByOrNull { it.name.length }?.name ?: ""
                }
            val textView = holder.textView // 从 holder 中获取 textView
            val textPaint = textView.paint
            val textWidth = textPaint.measureText(longestTextForCalculation) // 使用 textView 的 paint
            val screenWidth = k0_2.C(context)
            val availableWidth_f = (screenWidth * 186 / 375.0f) - textView.context.resources.getDimensionPixelOffset(R.dimen._10dp)

            currentTextSize = textView.textSize               // 获取初始文本大小
            Log.e(StringCipher.decode("", ""), "updateTextSize: $textWidth, $availableWidth_f $longestTextForCalculation $currentTextSize")

            if (textWidth > 0) { // 仅当文本有宽度时才进行缩放计算
                val scale = availableWidth_f * 2f / textWidth
                Log.e(StringCipher.decode("", ""), "scale: $scale")
                if (scale < 1.0f) { // 只有当缩放比例小于1时才调整，避免比原始大小还大
                    currentTextSize *= scale
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, currentTextSize)
                }
            }
        }
            else{
                holder.textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, currentTextSize)
            }

        holder.imageView.setImageResource(item.resId)
        m_2.g(holder.imageView)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val textView: TextView = itemView.findViewById(2131363192)
        val imageView: RoundedImageView = itemView.findViewById(2131362139)
    }

}
