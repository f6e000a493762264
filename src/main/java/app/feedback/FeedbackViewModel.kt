package app.feedback

import androidx.lifecycle.ViewModel

/** The feedback screen's view model, made before its views. */
class FeedbackViewModel : ViewModel()
