package ui.promo

import androidx.constraintlayout.widget.ConstraintLayout
import prisatra.exercises.slim.face.yoga.view.UserFakeCarouselView

class CarouselLayoutRunnable(
    val carousel: UserFakeCarouselView,
    val itemSize: Int,
    val itemGap: Int
) : Runnable {

    override fun run() {
        val carousel = carousel
        val itemSize = itemSize
        val itemGap = itemGap

        val layoutParams1 = carousel.avatar1.layoutParams as ConstraintLayout.LayoutParams
        layoutParams1.marginStart = itemSize * 2 - itemGap * 2
        carousel.avatar1.layoutParams = layoutParams1
        carousel.avatar1.setCornerRadius(itemSize / 2f)

        val layoutParams2 = carousel.avatar2.layoutParams as ConstraintLayout.LayoutParams
        layoutParams2.marginStart = itemSize - itemGap
        carousel.avatar2.layoutParams = layoutParams2
        carousel.avatar2.setCornerRadius(itemSize / 2f)

        val layoutParams3 = carousel.avatar3.layoutParams as ConstraintLayout.LayoutParams
        layoutParams3.marginStart = 0
        carousel.avatar3.layoutParams = layoutParams3
        carousel.avatar3.setCornerRadius(itemSize / 2f)

        val layoutParams4 = carousel.avatar4.layoutParams as ConstraintLayout.LayoutParams
        layoutParams4.marginStart = -itemSize
        carousel.avatar4.layoutParams = layoutParams4
        carousel.avatar4.setCornerRadius(itemSize / 2f)

        val layoutParams5 = carousel.avatar5.layoutParams as ConstraintLayout.LayoutParams
        layoutParams5.marginStart = -(itemSize * 2 - itemGap)
        carousel.avatar5.layoutParams = layoutParams5
        carousel.avatar5.setCornerRadius(itemSize / 2f)

        val layoutParams6 = carousel.avatar6.layoutParams as ConstraintLayout.LayoutParams
        layoutParams6.marginStart = -(itemSize * 3 - itemGap * 2)
        carousel.avatar6.layoutParams = layoutParams6
        carousel.avatar6.setCornerRadius(itemSize / 2f)
    }
}
