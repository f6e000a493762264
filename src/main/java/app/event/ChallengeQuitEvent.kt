package app.event

/**
 * Posted when a challenge ends: action 1 finished it, 2 stopped it after some of the action was
 * done, any other value left it before that.
 */
class ChallengeQuitEvent {
    var action: Int = 0
}
