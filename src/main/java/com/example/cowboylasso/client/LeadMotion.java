/*
 * Drives the client-side spin animation for leads. Each client tick first advances the cast
 * motion, then records for every player and arm whether that arm's hand is spinning, keeping one
 * Track per player id and arm. Tracks are dropped when the level changes or their player leaves.
 * Renderers call sample with a render state, whose id and age pick a track and a time. They get
 * back weights for engagement, preparation and spin, plus a loop phase, all faded out over a few
 * ticks after release.
 */
package com.example.cowboylasso.client;

import com.example.cowboylasso.CowboyLasso;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.entity.state.AvatarRenderState;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.player.Player;

public final class LeadMotion {
    // Ticks the arm takes to prepare, and the spin to settle after release.
    private static final float PREPARATION_TICKS = 4.0F;
    private static final float SETTLE_TICKS = 5.0F;
    /**
     * One track per player id and arm, valid only for trackedWorld.
     */
    private static final Map<Key, Track> TRACKS = new HashMap<>();
    private static ClientLevel trackedWorld;

    private LeadMotion() {}

    public record Snapshot(boolean leftHand, float engagement, float preparation, float spinAmount, double phase) {}

    private record Key(int entityId, HumanoidArm arm) {}

    public static void tick(Minecraft client) {
        // The cast motion runs on the same client tick.
        LeadCastMotion.tick(client);
        // Tracks hold entity ids, which are only meaningful within one level.
        if (trackedWorld != client.level) {
            TRACKS.clear();
            trackedWorld = client.level;
        }
        if (client.level == null) return;

        Set<Key> present = new HashSet<>();
        for (Player player : client.level.players()) {
            for (HumanoidArm arm : HumanoidArm.values()) {
                Key key = new Key(player.getId(), arm);
                present.add(key);
                // The main arm holds the main hand; for a right-handed player, LEFT maps to
                // OFF_HAND.
                InteractionHand hand = player.getMainArm() == arm ? InteractionHand.MAIN_HAND : InteractionHand.OFF_HAND;
                // An arm counts as spinning only while its own hand is the one in use, so one spin
                // moves one arm.
                TRACKS.computeIfAbsent(key, ignored -> new Track())
                        .tick(player.tickCount, CowboyLasso.isSpinning(player) && player.getUsedItemHand() == hand);
            }
        }
        // Tracks of players no longer in the level are dropped.
        TRACKS.keySet().retainAll(present);
    }

    public static Snapshot sample(AvatarRenderState state, HumanoidArm arm) {
        Track track = TRACKS.get(new Key(state.id, arm));
        // Without a track, a fresh track that never spun is sampled at time 0.
        return track == null ? new Track().sample(0.0F, arm) : track.sample(state.ageInTicks, arm);
    }

    // The raised arm circles with the loop.
    public static float spinningArmPitch(Snapshot motion) {
        // At -2.6 radians the arm is raised overhead, and the loop swings it up to 0.25 radians
        // either way; spinAmount 1 and phase pi/2 give -2.35.
        return -2.6F + 0.25F * motion.spinAmount() * (float) Math.sin(motion.phase());
    }

    private static final class Track {
        private float spinStart;
        /**
         * Negative infinity until the first release.
         */
        private float releaseTime = Float.NEGATIVE_INFINITY;
        private boolean spinning;

        private void tick(float now, boolean spinning) {
            // Times change only when the state changes, so repeated ticks keep the start and
            // release.
            if (spinning && !this.spinning) spinStart = now;
            if (!spinning && this.spinning) releaseTime = now;
            this.spinning = spinning;
        }

        private Snapshot sample(float now, HumanoidArm arm) {
            // After release the spin fades from where it was.
            float fade = spinning ? 1.0F : 1.0F - LeadCastMotion.smooth((now - releaseTime) / SETTLE_TICKS);
            // Age stops at release, so the curves hold their last values while fade scales them
            // down; a spin from tick 10 released at tick 30 keeps age 20.
            float age = (spinning ? now : releaseTime) - spinStart;
            if (fade == 0.0F) return new Snapshot(arm == HumanoidArm.LEFT, 0.0F, 0.0F, 0.0F, 0.0);
            // The input to smooth runs from 0 to 1 as age goes from 2 to 8 for engagement, from 0
            // to 4 for preparation, and from 4 to 12 for the spin amount.
            return new Snapshot(arm == HumanoidArm.LEFT,
                    LeadCastMotion.smooth((age - 2.0F) / 6.0F) * fade,
                    LeadCastMotion.smooth(age / PREPARATION_TICKS) * fade,
                    LeadCastMotion.smooth((age - PREPARATION_TICKS) / 8.0F) * fade,
                    // 0.9 radians a tick once prepared, turning on as it fades.
                    0.9 * Math.max(0.0F, now - spinStart - PREPARATION_TICKS));
        }
    }
}
