package app.anim

import android.view.View

/** A view that an animation fades or scales (AlphaUpdateListener 0, AnimationUpdateListener 0). */
class FadeTarget(val view: View)
