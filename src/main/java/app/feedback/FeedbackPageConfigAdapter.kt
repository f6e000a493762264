package app.feedback

/** The feedback page's settings handed to the photo grid; the grid keeps them and reads none. */
internal class FeedbackPageConfigAdapter
