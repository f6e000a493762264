/*
 * Avatar carousel that shows six overlapping round images and slides them sideways. The init block
 * inflates the layout, sizes every avatar from styled attributes, works out three horizontal
 * offsets (negated for right-to-left languages) and posts a runnable that sets the spacing after
 * layout. setImages stores the source ids, rotates six of them into displayImages, loads them and
 * calls playAnimations. playAnimations builds three AnimatorSets but starts only the first, after
 * one second, and the listeners attached to it and its animators receive the views, offsets and
 * lists they need to continue. Nothing is shown until setImages is called, because the bindImages
 * call in init finds the list empty.
 */
package prisatra.exercises.slim.face.yoga.view

import android.animation.AnimatorSet
import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.date.AnimatorFactory
import app.language.MultiLanguageUtil
import app.log.Logger2
import app.workout.WorkoutUtils as AppContext
import com.bumptech.glide.Glide
import com.makeramen.roundedimageview.RoundedImageView
import crash.CrashReporter
import com.bumptech.glide.load.resource.bitmap.Downsampler
import prisatra.exercises.slim.face.yoga.R
import ui.promo.CarouselFadeListener
import ui.promo.CarouselHideListener
import ui.promo.CarouselLayoutRunnable
import ui.promo.CarouselSwapListener
import ui.promo.LayoutAnimationListener
import ui.promo.ReminderStore

/**
 * 头像轮播控件
 */
class UserFakeCarouselView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?,
) : ConstraintLayout(context, attrs, 0) {
    companion object {
        const val DEFAULT_VALUE = 0
        @JvmStatic
        fun rotateList(originImage: ArrayList<Int>): ArrayList<Int> {
            // Moves six ids from the front of originImage to its back, one at a time, and returns
            // them in order, changing the caller's list. For [1..8] it returns [1,2,3,4,5,6] and
            // leaves [7,8,1,2,3,4,5,6]; for [1,2,3] it returns [1,2,3,1,2,3]. An empty list
            // throws.
            val startIconList = ArrayList<Int>()
            for (i in 5 downTo 0) {
                val data = originImage.removeAt(0)
                startIconList.add(data)
                originImage.add(data)
            }
            return startIconList
        }

        @JvmStatic
        fun loadImage(resId: Int, view: ImageView) {
            val context = view.context
            // Returns early for a finishing or destroyed Activity, so a non-Activity context or a
            // live Activity goes on to loading.
            val isDestroy = (context as? Activity)?.let { activity ->
                if (activity.isFinishing || activity.isDestroyed) {
                    return
                } else {
                    false
                }
            } ?: false
            if (!isDestroy) {
                try {
                    // Glide loads the drawable resource into the view with hardware bitmaps
                    // allowed.
                    Glide.with(context).load(resId).set(
                        Downsampler.ALLOW_HARDWARE_CONFIG,
                        true
                    ).into(view)
                } catch (e: Exception) {
                    // If Glide throws, the resource is set directly instead. A failure of that
                    // fallback and the original Glide failure are each reported, and each is
                    // logged if reporting itself fails.
                    try {
                        view.setImageResource(resId)
                    } catch (e: Exception) {
                        val tag = AppContext.decodeToUtf8("", "")
                        try {
                            CrashReporter.getInstance().report(e)
                        } catch (e1: Exception) {
                            Logger2.log("${tag} ${e.message}, ${e1.message}", AppContext.decodeToUtf8("", ""))
                        }
                        e.printStackTrace()
                    }
                    val tag = AppContext.decodeToUtf8("", "")
                    try {
                        CrashReporter.getInstance().report(e)
                    } catch (e1: Exception) {
                        Logger2.log("${tag} ${e.message}, ${e1.message}", AppContext.decodeToUtf8("", ""))
                    }
                    e.printStackTrace()
                }
            }
        }

    }

    /**
     * Constant true, so setImages always plays the animations.
     */
    private val enabled = true
    private val container: View
    val avatar1: RoundedImageView
    val avatar2: RoundedImageView
    val avatar3: RoundedImageView
    val avatar4: RoundedImageView
    val avatar5: RoundedImageView
    val avatar6: RoundedImageView
    private val step1: Float
    private val step2: Float
    private val step3: Float
    /**
     * Only this set is started by the class; secondAnimators and thirdAnimators are built in
     * playAnimations but not started there.
     */
    private var firstAnimators: AnimatorSet? = null
    var secondAnimators: AnimatorSet? = null
    var thirdAnimators: AnimatorSet? = null
    /**
     * Full source list, rotated in place by six positions on each bindImages call.
     */
    private val originImages = ArrayList<Int>()
    /**
     * The six ids on screen; index i goes to avatar i+1.
     */
    private var displayImages = arrayListOf<Int>()

    init {
        val tag = AppContext.decodeToUtf8("", "")
        View.inflate(context, 2131558745, this)
        container = findViewById(2131362955) as View
        avatar1 = findViewById(2131362428) as RoundedImageView
        avatar2 = findViewById(2131362429) as RoundedImageView
        avatar3 = findViewById(2131362430) as RoundedImageView
        avatar4 = findViewById(2131362431) as RoundedImageView
        avatar5 = findViewById(2131362432) as RoundedImageView
        avatar6 = findViewById(2131362433) as RoundedImageView
        // Attribute index 1 gives the avatar size and index 0 gives the overlap width, each
        // falling back to a dimension resource.
        val styledAttrs =
            context.obtainStyledAttributes(attrs, R.styleable.UserFakeCarouselView)
        // 修改图片大小
        val defaultAvatarSize = styledAttrs.getDimensionPixelSize(
            1,
            styledAttrs.resources.getDimensionPixelSize(2131165806)
        )
        val defaultOverlapWidth = styledAttrs.getDimensionPixelSize(
            0,
            styledAttrs.resources.getDimensionPixelSize(2131165863)
        )
        // step1 is one avatar minus the overlap, step2 is one avatar, and step3 is three avatars
        // minus two overlaps. For a size of 40 px and an overlap of 10 px these are 30, 40 and
        // 100, or -30, -40 and -100 in right-to-left layouts.
        if (MultiLanguageUtil.isRtlLanguage(context)) {
            step1 = -(defaultAvatarSize - defaultOverlapWidth).toFloat()
            step2 = -defaultAvatarSize.toFloat()
            step3 = -(defaultAvatarSize * 3 - defaultOverlapWidth * 2).toFloat()
            // Reserves one avatar width of padding on the trailing side: left in right-to-left
            // layouts, right otherwise.
            container.setPadding(defaultAvatarSize, 0, 0, 0)
        } else {
            step1 = (defaultAvatarSize - defaultOverlapWidth).toFloat()
            step2 = defaultAvatarSize.toFloat()
            step3 = (defaultAvatarSize * 3 - defaultOverlapWidth * 2).toFloat()
            container.setPadding(0, 0, defaultAvatarSize, 0)
        }
        // Each pass sets the same square size on one avatar; the else branch covers i = 1.
        for (i in 1..6) {
            val imageView = when (i) {
                2 -> {
                    avatar2
                }

                3 -> {
                    avatar3
                }

                4 -> {
                    avatar4
                }

                5 -> {
                    avatar5
                }

                6 -> {
                    avatar6
                }

                else -> {
                    avatar1
                }
            }
            val layoutParams =
                imageView.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.width = defaultAvatarSize
            layoutParams.height = defaultAvatarSize
            imageView.layoutParams = layoutParams
        }
        // 修改图片的间距
        avatar6.post(
            CarouselLayoutRunnable(
                this,
                defaultAvatarSize, defaultOverlapWidth
            )
        )
        // Both dimensions are already copied into locals, so the attributes can be recycled before
        // bindImages runs.
        styledAttrs.recycle()
        // During construction originImages is still empty, so this returns at once.
        bindImages()
    }

    fun bindImages() {
        // Guards rotateList, which throws on an empty list.
        if (originImages.isEmpty()) {
            return
        }
        // Each call moves the window on: with eight ids the first bind shows 1 to 6, and a second
        // bind shows 7, 8, 1, 2, 3, 4.
        displayImages = rotateList(originImages)
        listOf(
            avatar1,
            avatar2,
            avatar3,
            avatar4,
            avatar5,
            avatar6
        ).forEachIndexed { index, imageView ->
            loadImage(displayImages.get(index), imageView as ImageView)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }

    /**
     * Replaces the source list, rebinds the avatars, tags avatar1 with DEFAULT_VALUE and rebuilds
     * all three AnimatorSets on every call.
     */
    fun setImages(imgs: List<Int>) {
        this.originImages.clear()
        this.originImages.addAll(imgs)
        bindImages()
        if (enabled) {
            avatar1.setTag(DEFAULT_VALUE)
            playAnimations(
                context, step1, step2, step3,
                avatar1, avatar2, avatar3, avatar4, avatar5, avatar6, originImages, displayImages
            )
        }
    }

    fun playAnimations(
        context: Context?,
        step1: Float,
        step2: Float,
        step3: Float,
        img_1: ImageView,
        img_2: ImageView,
        img_3: ImageView,
        img_4: ImageView,
        img_5: ImageView,
        img_6: ImageView,
        originImage: ArrayList<Int>,
        mUserImage: MutableList<Int>,
    ) {
        // Phase one: avatar1 hides, avatars 2 and 3 move by step1, avatar4 moves by step2 and
        // fades in, with the 100, 200 and 300 ms arguments staggering them. CarouselSwapListener
        // receives avatar4, avatar1, step3, step2, this view and the display list.
        firstAnimators = AnimatorSet()
        val animatorSet = AnimatorFactory.createHideAnimatorSet(img_1)
        val animator20 = AnimatorFactory.createRevealAnimator(img_2, step1, 100L)
        val animator2 = AnimatorFactory.createRevealAnimator(img_3, step1, 200L)
        val animator1 = AnimatorFactory.createRevealAnimator(img_4, step2, 300L)
        val animator3 = AnimatorFactory.createFadeInAnimator(img_4)
        animator1.addListener(
            CarouselSwapListener(
                img_4, img_1, step3, step2,
                this, mUserImage
            )
        )
        firstAnimators?.playTogether(animatorSet, animator20, animator2, animator1, animator3)
        // Phase two: avatar2 hides and avatar5 fades in. Avatar3 moves from step1 to 2*step1,
        // avatar1 from step2-step3 onward by step1, and avatars 4 and 5 from step2 to step2+step1.
        // With offsets 30, 40 and 100, avatar1 goes from -60 to -30.
        secondAnimators = AnimatorSet()
        val animatorSetSecond = AnimatorFactory.createHideAnimatorSet(img_2)
        val secondAnimator3 = AnimatorFactory.createFloatAnimator(
            img_3, step1, 2 * step1, 100L
        )
        val secondAnimator2 = AnimatorFactory.createFloatAnimator(
            img_1,
            -step3 + step2,
            -step3 + step2 + step1,
            200L
        )
        val secondAnimator1 =
            AnimatorFactory.createFloatAnimator(img_4, step2, step2 + step1, 200L)
        val secondAnimator20 = AnimatorFactory.createFloatAnimator(
            img_5, step2, step2 + step1, 300L
        )
        val animator100 = AnimatorFactory.createFadeInAnimator(img_5)
        secondAnimator20.addListener(
            CarouselFadeListener(
                img_5, img_2, step3, step2, step1, img_1, this, mUserImage
            )
        )
        secondAnimators?.playTogether(
            animatorSetSecond,
            secondAnimator3,
            secondAnimator2,
            secondAnimator1,
            secondAnimator20,
            animator100
        )
        // Phase three: avatar3 hides with CarouselHideListener attached. Avatars 1 and 2 return
        // from -step1 to 0, avatars 4 and 5 move from step2+step1 to step2+2*step1, and avatar6
        // moves from 2*step1 to step2+2*step1 while fading in, with ReminderStore on its animator.
        thirdAnimators = AnimatorSet()
        val thirdAnimatorSet = AnimatorFactory.createHideAnimatorSet(img_3)
        thirdAnimatorSet.addListener(
            CarouselHideListener(
                img_4,
                img_5,
                img_1,
                this,
                img_3, mUserImage
            )
        )
        val third1 = AnimatorFactory.createFloatAnimator(img_1, -step1, 0f, 100L)
        val third2 = AnimatorFactory.createFloatAnimator(
            img_4, step2 + step1, step2 + 2 * step1, 100L
        )
        val third3 = AnimatorFactory.createFloatAnimator(img_2, -step1, 0f, 200L)
        val third4 = AnimatorFactory.createFloatAnimator(
            img_5, step2 + step1, step2 + 2 * step1, 200L
        )
        val third5 = AnimatorFactory.createFloatAnimator(
            img_6, step1 + step1, step2 + step1 + step1, 300L
        )
        val thirdLast = AnimatorFactory.createFadeInAnimator(img_6)
        third5.addListener(ReminderStore(img_6, img_3))
        thirdAnimators?.playTogether(
            thirdAnimatorSet, third1, third2, third3, third4, third5, thirdLast
        )
        // Only the first set starts here, after a one-second delay. LayoutAnimationListener
        // receives all three offsets, every avatar and both lists.
        firstAnimators?.startDelay = 1000L
        firstAnimators?.start()
        firstAnimators?.addListener(
            LayoutAnimationListener(
                step1, step2, step3, context,
                img_1, img_4, img_5, img_6,
                img_2, img_3, originImage, mUserImage, this
            )
        )
    }
}
