package app.action

import android.view.View

/** A click handler that ClickDispatcher2 14 hands the click on to. */
typealias ActionClickHandler = View.OnClickListener
