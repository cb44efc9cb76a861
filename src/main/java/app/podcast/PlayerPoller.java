package app.podcast;

import com.ad.core.podcast.m;

public final class PlayerPoller implements Runnable {
    public final m player;

    public PlayerPoller(m player) {
        this.player = player;
    }

    // Runs the player update and re-posts itself every 50 ms.
    @Override
    public final void run() {
        this.player.J();
        // This runnable never stops by itself; the loop ends only when it is removed from the
        // queue it reposts to.
        m.b(this.player).postDelayed(this, 50L);
    }
}
