package com.soltanor.proxy.fast.stable.host;

import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;

/**
 * Frames as a device draws them: one every 16 ms of the clock. Robolectric's default draws frames
 * without moving the clock, so endless animations never let the looper go idle. Also has the host
 * follow this test's activities (HostActivityManager).
 */
public final class Frames {
    private Frames() {
    }

    public static void deviceRate() {
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
        HostActivityManager.follow();
    }
}
