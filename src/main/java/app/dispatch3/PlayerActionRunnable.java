/*
 * Defers one of two static calls on the l9_2 held in player: action 0 runs l9_2.c, and any other
 * value runs l9_2.e.
 */
package app.dispatch3;

import com.inmobi.media.l9_2;

public final class PlayerActionRunnable implements Runnable {
    public final int action;
    public final l9_2 player;

    public PlayerActionRunnable(l9_2 player, int action) {
        this.action = action;
        this.player = player;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                l9_2.c(this.player);
                return;
            default:
                l9_2.e(this.player);
                return;
        }
    }
}
