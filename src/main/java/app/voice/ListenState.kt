package app.voice

/** Whether voice input still listens; a TaskDispatcher's state, cleared when the stop word is heard. */
class ListenState {
    @JvmField
    var active = false
}
