/*
 * Binds WorkoutData items as cards in a horizontally scrolling list, and reports taps to an
 * ItemCallback. onCreateViewHolder inflates a card and fixes its width once per holder.
 * isHighlighted is fixed for the adapter's life, so every card from one adapter shares a size,
 * cover ratio and name font. onBindViewHolder fills the name, picks a name text size from the
 * current locale language and two device checks on k0_2, and formats the duration. It also loads a
 * rounded cover, mirrors the cover for right-to-left languages, stores the item id and wires the
 * click.
 */
package app.calendar

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.datastore.preferences.protobuf.k0_2
import androidx.emoji2.text.m_2
import androidx.recyclerview.widget.RecyclerView
import callback.ItemCallback
import app.date.ExploreImageUrls
import app.language.MultiLanguageUtil
import app.speech2.TimeFormatter
import adapter.ItemBinderBase
import com.google.gson.avo.module.WorkoutData
import app.font.FontLoader
import app.text.StringFormatter
import prisatra.exercises.slim.face.yoga.R
import prisatra.exercises.slim.face.yoga.view.GlideCoverView
import strings.StringDecoder.decodeToUtf8
import app.dispatch3.TextSizeUtils.setTextSizeFromDimen

class WorkoutAdapter(val isHighlighted: Boolean, val listener: ItemCallback<WorkoutData>) : ItemBinderBase() {

    /**
     * Looks up each child view once per inflated card, so binding does not search the tree again.
     */
    class WorkoutItemHolder(view: View) : RecyclerView.ViewHolder(view) {

        val nameText: TextView = view.findViewById(R.id.name)
        val timeText: TextView = view.findViewById(R.id.time)
        val coverView: GlideCoverView = view.findViewById(R.id.coverView)
        val hiddenIdText: TextView = view.findViewById(R.id.hiddenDbId)
        val divider: View = view.findViewById(R.id.divider)


    }


    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        val itemView = layoutInflater.inflate(R.layout.item_activity_circle_calendar, parent, false)

        val cardView = itemView!!.findViewById<View>(R.id.slot_card_view)
        val coverView = cardView.findViewById<GlideCoverView>(R.id.coverView)
        val cardParams = cardView!!.layoutParams
        // The normal width is a 147/375 share of k0_2.C. For example, a value of 360 gives 141.12,
        // which becomes 141 px after toInt truncation at the assignment below.
        val w: Float = k0_2.C(itemView.context) * 147 / 375F
        val coverLp = coverView.layoutParams as ConstraintLayout.LayoutParams
        val nameTextView: TextView = itemView.findViewById(R.id.name)

        var width = w
        // The highlighted variant widens the card to a 187/375 share. It also swaps the cover's
        // ConstraintLayout dimension ratio and sets the name font to bold. These are applied at
        // creation, not at bind time.
        if(isHighlighted) {
            width = k0_2.C(itemView.context) * 187 / 375F
            coverLp.dimensionRatio = decodeToUtf8("LSxkOFo6VTI2","U5dkWg9e")
            nameTextView.typeface = FontLoader.loadFont(R.font.bold,itemView.context)
        }
        cardParams.width = width.toInt()
        // The changed params are reassigned so the view picks up the new width.
        cardView.layoutParams = cardParams


        coverView.layoutParams = coverLp
        return WorkoutItemHolder(itemView)



    }

    /**
     * The casts throw ClassCastException for any other holder or item type. Registration under
     * WorkoutData::class.java keeps these pairs matched.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder?, item: Any?) {

        val myHolder = holder as WorkoutItemHolder
        val data = item as WorkoutData

        // Despite its name, this is the card View. Every context lookup below goes through its
        // .context.
        val context = myHolder.itemView

        val name = data.name
        val nameText: TextView = myHolder.nameText
        nameText.text = name

        val divider: View = myHolder.divider
        m_2.g(divider)
        // In the first branch, the current locale language is matched against ten codes. One code
        // maps to size 27, two to 25 and the rest to 24; any other language keeps the layout's
        // size. The second branch applies only when k0_2.w is at most 480.
        if (k0_2.G(context.context)) {
            when(MultiLanguageUtil.currentLocale.language) {
                decodeToUtf8("IWU=","F2FuK5of") -> setTextSizeFromDimen(context,R.dimen.exercise_title_text_size_24,nameText,0)
                decodeToUtf8("EHI=","tkhXC4fp") ->   setTextSizeFromDimen(context,R.dimen.exercise_title_text_size_24,nameText,0)
                decodeToUtf8("IHM=","snJJ5UB9") ->   setTextSizeFromDimen(context,R.dimen.exercise_title_text_size_24,nameText,0)
                decodeToUtf8("MXI=","bbXaVJZE") ->   setTextSizeFromDimen(context,R.dimen.exercise_title_text_size_24,nameText,0)
                decodeToUtf8("H3Q=","xpIIZeLn") ->   setTextSizeFromDimen(context,R.dimen.exercise_title_text_size_24,nameText,0)
                decodeToUtf8("RXU=","Fo7GFJMi") ->   setTextSizeFromDimen(context,R.dimen.exercise_title_text_size_24,nameText,0)
                decodeToUtf8("E24=","4zmzM6z3") ->   setTextSizeFromDimen(context,R.dimen.exercise_title_text_size_27,nameText,0)
                decodeToUtf8("BnQ=","OL1J2IEu") ->   setTextSizeFromDimen(context,R.dimen.exercise_title_text_size_24,nameText,0)
                decodeToUtf8("LG4=","COtdpDaF") -> setTextSizeFromDimen(context,R.dimen.exercise_title_text_size_25,nameText,0)
                decodeToUtf8("NWw=","9JrT5vyq") ->    setTextSizeFromDimen(context,R.dimen.exercise_title_text_size_25,nameText,0)
            }
        } else {
            // These checks run in sequence, so the nested ones can override the 19 set here. For
            // example, at 300 a language in both this list and the 320 else-if list ends at 24.
            // Values above 480 leave the size untouched.
            if(k0_2.w(context.context) <= 480) {
                if (MultiLanguageUtil.currentLocale.language.equals(decodeToUtf8("Bmw=","XkiZxFRM")) ||
                    MultiLanguageUtil.currentLocale.language.equals(decodeToUtf8("LHQ=","DS8m1OMU")) ||
                    MultiLanguageUtil.currentLocale.language.equals(decodeToUtf8("H24=","jhAPtPhv")) ||
                    MultiLanguageUtil.currentLocale.language.equals(decodeToUtf8("OnU=","UEHl3z39")) ||
                    MultiLanguageUtil.currentLocale.language.equals(decodeToUtf8("EHI=","28VvmCp4"))){
                    setTextSizeFromDimen(context,R.dimen.exercise_title_text_size_19,nameText,0)
                }
                if (k0_2.w(context.context) <= 320) {
                    if (MultiLanguageUtil.currentLocale.language.equals(decodeToUtf8("BnQ=","W3eBrDvQ")) ||
                        MultiLanguageUtil.currentLocale.language.equals(decodeToUtf8("IHM=","DESSBm5o")) ||
                        MultiLanguageUtil.currentLocale.language.equals(decodeToUtf8("KWU=","7dMTbsxh")) ||
                        MultiLanguageUtil.currentLocale.language.equals(decodeToUtf8("MXI=","GL1SGX80"))) {
                        setTextSizeFromDimen(context,R.dimen.exercise_title_text_size_19,nameText,0)
                    } else if (MultiLanguageUtil.currentLocale.language.equals(decodeToUtf8("H24=","ycZPnfQJ"))) {
                        setTextSizeFromDimen(context, R.dimen.exercise_title_text_size_24, nameText, 0)
                    }
                } else if (k0_2.w(context.context) <= 360)  {
                    if (MultiLanguageUtil.currentLocale.language.equals(decodeToUtf8("BnQ=","6DEFAU1m"))||
                        MultiLanguageUtil.currentLocale.language.equals(decodeToUtf8("IHM=","XSrAu5ij")) ||
                        MultiLanguageUtil.currentLocale.language.equals(decodeToUtf8("EmU=","euUMQNtY")) ||
                        MultiLanguageUtil.currentLocale.language.equals(decodeToUtf8("MXI=","MRSI36HS"))){
                        setTextSizeFromDimen(context,R.dimen.exercise_title_text_size_27,nameText,0)
                    }
                }
            }
        }

        if(isHighlighted) {
            // The cast assumes the name view sits in a ConstraintLayout. The extra top margin is
            // read from a dimension resource referenced by its numeric id.
            val marginParams: ViewGroup.MarginLayoutParams = nameText.layoutParams as ConstraintLayout.LayoutParams
            marginParams.topMargin = context.context!!.resources.getDimension(2131165745).toInt()
            nameText.layoutParams = marginParams
        }


        // A positive value is divided by 60, so 90 becomes 1.5. Zero or negative values stay 0.
        val timeValue: Long = data.times.toLong()
        var pTime = 0f
        if (timeValue > 0) {
            pTime = timeValue / 60f
        }
        val timeText: TextView = myHolder.timeText
        val timeString = context.context!!.getString(R.string.time_minute_text)
        // The value formatted by TimeFormatter goes in a one-element argument array, and
        // StringFormatter fills the time_minute_text template with it.
        val s2 = StringFormatter.format(
            arrayOf<Any>("" + TimeFormatter.formatNumber(pTime)),
            1,
            timeString,
            "Lm9GbVZ0Yy5mLik=",
            "NLH47KfH"
        )
        timeText.text = s2

        val radius = context.context!!.resources.getDimension(R.dimen.module_mask_radius_20)
        val coverView: GlideCoverView = myHolder.coverView
        coverView.radius = radius

        val coverImage: String = data.modImage
        // modImage is turned into a full address by ExploreImageUrls before GlideCoverView loads
        // it.
        coverView.setImage(ExploreImageUrls.getUrl(coverImage))

        // For right-to-left languages, a horizontal scale of -1 flips the cover image.
        if (context.context.let { MultiLanguageUtil.isRtlLanguage(it!!) }) {
            coverView.scaleX = -1F
        }



        // The id is written into a view that is always GONE, so it is carried by the card but
        // never shown.
        val idHiddenText = myHolder.hiddenIdText
        idHiddenText.visibility = View.GONE
        val id = data.id
        val stringId = id.toString()
        idHiddenText.text = stringId




        // bindingAdapterPosition is read when the tap happens, not at bind time, so it reflects
        // later list changes. It is NO_POSITION (-1) if the item has been removed.
        myHolder.itemView.setOnClickListener { listener.onItemClick(myHolder.bindingAdapterPosition, data) }

    }




}
