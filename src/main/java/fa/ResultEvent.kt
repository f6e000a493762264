package fa

/** Posted when the pause page closes with the workout to be quit. */
class ResultEvent
