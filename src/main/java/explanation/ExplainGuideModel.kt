package explanation

import model.GuideModel
import prisatra.exercises.slim.face.yoga.R

/** The pictures that the explanation guide page shows in turn. */
class ExplainGuideModel : GuideModel() {
    override val items: List<Int> =
        listOf(R.drawable.guide_explanation_1, R.drawable.guide_explanation_2, R.drawable.guide_explanation_3)
}
