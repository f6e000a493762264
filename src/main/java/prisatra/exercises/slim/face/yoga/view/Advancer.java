/*
 * Drives the looping ripple sequence of a PrepiumRippleView2: each advance plays the next queued
 * step, or restarts the sequence once the queue is empty.
 */
package prisatra.exercises.slim.face.yoga.view;

public final class Advancer {

    public final PrepiumRippleView2 owner;

    public Advancer(PrepiumRippleView2 owner) {
        this.owner = owner;
    }

    public final void advance() {
        if (this.owner.stepQueue.isEmpty()) {
            this.owner.restartSequence();
            return;
        }
        this.owner.playNextStep();
    }

}
