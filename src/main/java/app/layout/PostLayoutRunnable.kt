package app.layout

import app.exercise2.ReadyFragment

/** Work that waits for the layout pass; kind 4 starts the ready screen's exercise animation, which needs its view's size. */
class PostLayoutRunnable(private val fragment: ReadyFragment, private val kind: Int) : Runnable {
    override fun run() {
        if (kind != 4 || !fragment.isAdded) return
        val session = fragment.session
        val frames = session.getActionFrames(session.loadCurrentAction(false).actionId) ?: return
        val playView = fragment.playView ?: return
        playView.player = fragment.createPlayer(frames)
        playView.playFrames(frames)
    }
}
