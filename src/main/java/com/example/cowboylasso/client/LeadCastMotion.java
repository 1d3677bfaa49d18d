/*
 * Client-side animation state for lead casts, one Track per player entity id and arm. tick maps
 * each thrown lead to its owner's arm, then advances every player's tracks. A cast is predicted
 * when a long enough spin ends and confirmed once the server's entity is seen. sample turns a
 * track into a Snapshot of eased curves at a fractional time. firstPersonPose and thirdPersonPitch
 * mix that with a LeadMotion snapshot into arm transforms. All tracks are cleared whenever the
 * client level object changes.
 */
package com.example.cowboylasso.client;

import com.example.cowboylasso.entity.ThrownLeadEntity;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.entity.state.AvatarRenderState;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Items;

public final class LeadCastMotion {
    /**
     * Length of the catch recovery after a cast ends, in ticks.
     */
    public static final float CATCH_TICKS = 7.0F;
    /**
     * A predicted cast whose entity never appears gives up and starts catching after this many
     * ticks.
     */
    private static final int PREDICTION_TIMEOUT_TICKS = 6;
    private static final Map<Key, Track> TRACKS = new HashMap<>();
    private static ClientLevel trackedWorld;

    private LeadCastMotion() {}

    public record Snapshot(boolean active, boolean flying, boolean returning, float age, float blend, float extension,
                           float catchAmount, float heldAmount) {
        /**
         * Idle reports heldAmount 1, while an active track starts it at 0 and raises it only
         * during the catch.
         */
        public static Snapshot idle() { return new Snapshot(false, false, false, 0.0F, 0.0F, 0.0F, 0.0F, 1.0F); }
    }

    public record FirstPersonPose(float x, float y, float z, float pitch, float yaw, float roll) {}

    private record Key(int entityId, HumanoidArm arm) {}

    public static void tick(Minecraft client) {
        resetForWorld(client.level);
        if (client.level == null) return;

        Map<Key, ThrownLeadEntity> flights = new HashMap<>();
        for (Entity entity : client.level.entitiesForRendering()) {
            if (entity instanceof ThrownLeadEntity lead && !lead.isRemoved()) {
                Player owner = lead.getOwner();
                if (owner == null) continue;
                // The main hand maps to the owner's main arm and the off hand to the opposite arm.
                // If two leads share an owner and arm, the later one wins.
                HumanoidArm arm = lead.getHand() == InteractionHand.MAIN_HAND
                        ? owner.getMainArm() : owner.getMainArm().getOpposite();
                flights.put(new Key(owner.getId(), arm), lead);
            }
        }

        Set<Key> present = new HashSet<>();
        for (Player player : client.level.players()) {
            for (HumanoidArm arm : HumanoidArm.values()) {
                Key key = new Key(player.getId(), arm);
                present.add(key);
                // Tracks exist for every arm of every player, even without a lead, so spin history
                // is already recorded when a cast begins.
                Track track = TRACKS.computeIfAbsent(key, ignored -> new Track());
                InteractionHand hand = player.getMainArm() == arm ? InteractionHand.MAIN_HAND : InteractionHand.OFF_HAND;
                boolean eligible = player.isAlive() && !player.isSpectator() && player.getItemInHand(hand).is(Items.LEAD);
                boolean spinning = eligible
                        && player.isUsingItem()
                        && player.getUsedItemHand() == hand
                        && player.getUseItem().is(Items.LEAD);
                track.tick(player.tickCount, player.getInventory().getSelectedSlot(), eligible, spinning,
                        spinning ? player.getTicksUsingItem() : 0, flights.get(key));
            }
        }
        // Drops tracks of players no longer in the level.
        TRACKS.keySet().retainAll(present);
    }

    public static Snapshot sample(LivingEntity entity, HumanoidArm arm) {
        Minecraft client = Minecraft.getInstance();
        resetForWorld(client.level);
        if (entity instanceof Player && client.level != null && entity.level() == client.level) {
            Track track = TRACKS.get(new Key(entity.getId(), arm));
            // Same time base as tick: tickCount plus partial tick, so 120 plus 0.4 samples at
            // 120.4.
            float now = entity.tickCount + client.getDeltaTracker().getGameTimeDeltaPartialTick(false);
            return track == null ? Snapshot.idle() : track.sample(now);
        }
        return Snapshot.idle();
    }
    public static boolean hasActiveCast(Player player) {
        return sample(player, HumanoidArm.LEFT).flying() || sample(player, HumanoidArm.RIGHT).flying();
    }
    /**
     * Render-state variant that uses the state's id and ageInTicks and does not check for a level
     * change.
     */
    public static Snapshot sample(AvatarRenderState state, HumanoidArm arm) {
        Track track = TRACKS.get(new Key(state.id, arm));
        return track == null ? Snapshot.idle() : track.sample(state.ageInTicks);
    }

    /**
     * sign mirrors x, yaw and roll for the left hand, and the wrist spin fades as the cast blend
     * rises. flick peaks at engagement 0.5, where sin(pi/2) is 1. With every input at 0 the pose
     * is x = -sign*0.22, y = 0.18, z = -0.40, with no rotation.
     */
    public static FirstPersonPose firstPersonPose(LeadMotion.Snapshot motion, Snapshot cast) {
        float sign = motion.leftHand() ? -1.0F : 1.0F;
        float engagement = motion.engagement();
        float preparation = motion.preparation();
        float wrist = engagement * motion.spinAmount() * (1.0F - cast.blend());
        double phase = motion.phase();
        float flick = (float) Math.sin(Math.PI * engagement);

        float x = -sign * 0.22F
                + sign * (0.025F * preparation - 0.045F * engagement
                + 0.032F * wrist * (float) Math.cos(phase));
        float y = 0.18F - 0.038F * preparation + 0.105F * engagement + 0.035F * flick
                + 0.024F * wrist * (float) Math.sin(phase);
        float z = -0.40F + 0.065F * preparation - 0.055F * engagement
                + 0.012F * wrist * (float) Math.cos(phase - 0.4);

        float roll = sign * (-9.0F * preparation + 5.5F * wrist * (float) Math.cos(phase - 0.15));
        float pitch = 5.0F * preparation - 4.0F * engagement - 6.0F * flick
                + 4.5F * wrist * (float) Math.sin(phase + 0.35);
        float yaw = sign * 2.5F * wrist * (float) Math.sin(phase);

        // Cast offsets on top of the spin pose; full extension moves z 0.27 further forward and
        // adds 21 degrees of pitch.
        x -= sign * (0.055F * cast.extension() - 0.015F * cast.catchAmount());
        y -= 0.065F * cast.extension() + 0.025F * cast.catchAmount();
        z -= 0.27F * cast.extension() - 0.055F * cast.catchAmount();
        pitch += 21.0F * cast.extension() - 9.0F * cast.catchAmount();
        yaw += sign * (4.0F * cast.extension());
        roll -= sign * (7.0F * cast.extension() - 3.0F * cast.catchAmount());
        return new FirstPersonPose(x, y, z, pitch, yaw, roll);
    }

    public static void applyFirstPersonTransform(PoseStack matrices, LeadMotion.Snapshot motion, Snapshot cast) {
        FirstPersonPose pose = firstPersonPose(motion, cast);
        matrices.translate(pose.x(), pose.y(), pose.z());
        // Rotations apply roll, then pitch, then yaw; reordering them changes the final
        // orientation.
        matrices.rotate(Axis.ZP.rotationDegrees(pose.roll()));
        matrices.rotate(Axis.XP.rotationDegrees(pose.pitch()));
        matrices.rotate(Axis.YP.rotationDegrees(pose.yaw()));
    }

    public static float thirdPersonPitch(LeadMotion.Snapshot motion, Snapshot cast) {
        float spinPitch = LeadMotion.spinningArmPitch(motion) * motion.engagement() + 0.12F * motion.preparation();
        float castPitch = -1.4F - 0.2F * cast.extension() + 0.16F * cast.catchAmount();
        // Interpolates from spin pitch to cast pitch by blend. At blend 1, extension 1 and catch 0
        // the result is -1.6.
        return spinPitch + (castPitch - spinPitch) * cast.blend();
    }

    private static void resetForWorld(ClientLevel world) {
        // Compared by identity, so leaving a level (null) also clears every track.
        if (trackedWorld != world) {
            TRACKS.clear();
            trackedWorld = world;
        }
    }

    /**
     * Idle, then casting (predicted or confirmed by an entity), then catching for CATCH_TICKS,
     * then idle again.
     */
    private static final class Track {
        // Last seen time; a jump backwards resets the track.
        private float lastTime;
        private float castTime;
        private float catchTime;
        private int flightId = -1;
        /**
         * A flight seen while the arm was ineligible or the slot changed is ignored from then on;
         * reset does not clear this.
         */
        private int rejectedFlightId = -1;
        private int usedTicks;
        /**
         * -1 means no slot seen yet, so the first tick never counts as a slot change.
         */
        private int selectedSlot = -1;
        private boolean wasSpinning;
        private boolean casting;
        private boolean confirmed;
        private boolean returning;
        private boolean catching;

        private void tick(float now, int slot, boolean eligible, boolean spinning, int useTicks,
                          ThrownLeadEntity flight) {
            boolean sourceChanged = selectedSlot != -1 && slot != selectedSlot;
            if ((!eligible || sourceChanged) && flight != null) rejectedFlightId = flight.getId();
            // Time running backwards by more than 2 ticks resets: lastTime 100 and now 97 resets,
            // now 98.5 does not.
            if (now < lastTime - 2.0F || !eligible || sourceChanged) reset();
            lastTime = now;
            selectedSlot = slot;
            if (!eligible) return;

            if (flight != null && flight.getId() == rejectedFlightId) flight = null;
            if (flight != null) {
                // Restarts timing when idle, catching, or when a confirmed cast sees a different
                // entity. castTime is back-dated by the flight's age, so now 50 with 3 flight
                // ticks gives castTime 47. An unconfirmed prediction keeps its own start.
                if (!casting || catching || (confirmed && flightId != flight.getId())) {
                    castTime = now - flight.getFlightTicks();
                    casting = true;
                    catching = false;
                }
                flightId = flight.getId();
                confirmed = true;
                returning = flight.isReturning();
            } else if (casting && !catching && (confirmed || now - castTime > PREDICTION_TIMEOUT_TICKS)) {
                catching = true;
                catchTime = now;
            } else if (!casting && wasSpinning && !spinning && usedTicks >= 8) {
                // Predict the cast before the thrown lead entity shows up.
                casting = true;
                confirmed = false;
                returning = false;
                catching = false;
                castTime = now;
            }

            // After 7 ticks of catching the track returns to idle.
            if (catching && now - catchTime >= CATCH_TICKS) {
                casting = false;
                catching = false;
                confirmed = false;
                flightId = -1;
            }
            wasSpinning = spinning;
            // usedTicks keeps last tick's use count, so the release check compares the finished
            // spin against the same 8-tick minimum the server uses.
            usedTicks = spinning ? useTicks : 0;
        }

        /**
         * Launch reaches full at age 3, and smooth(0.5) = 0.5 at age 1.5. Extension eases down by
         * 22% between ages 4 and 9. During the catch, recovery fades blend and extension to 0 over
         * CATCH_TICKS.
         */
        private Snapshot sample(float now) {
            if (!casting) return Snapshot.idle();
            float age = Math.max(0.0F, now - castTime);
            float catchAge = catching ? Math.max(0.0F, now - catchTime) : 0.0F;
            float recovery = catching ? smooth(catchAge / CATCH_TICKS) : 0.0F;
            float launch = smooth(age / 3.0F);
            float blend = launch * (1.0F - recovery);
            float extension = launch * (1.0F - 0.22F * smooth((age - 4.0F) / 5.0F)) * (1.0F - recovery);
            // catchAmount peaks at 1 halfway through the catch, at catchAge 3.5.
            float catchAmount = catching ? pulse(catchAge / CATCH_TICKS) : 0.0F;
            // heldAmount reaches 1 after 4 ticks of catching.
            float heldAmount = catching ? smooth(catchAge / 4.0F) : 0.0F;
            return new Snapshot(true, !catching, returning, age, blend, extension, catchAmount, heldAmount);
        }

        /**
         * Keeps lastTime, the timestamps, selectedSlot and rejectedFlightId.
         */
        private void reset() {
            wasSpinning = false;
            catching = false;
            returning = false;
            confirmed = false;
            casting = false;
            usedTicks = 0;
            flightId = -1;
        }
    }

    /**
     * Smootherstep 6u^5 - 15u^4 + 10u^3 on the input clamped to 0..1; flat at both ends, and
     * smooth(0.5) = 0.5.
     */
    static float smooth(float t) {
        float u = Math.clamp(t, 0.0F, 1.0F);
        return u * u * u * (u * (u * 6.0F - 15.0F) + 10.0F);
    }
    /**
     * 16u^2(1-u)^2 on the clamped input: 0 at both ends and 1 at u = 0.5.
     */
    private static float pulse(float t) {
        float u = Math.clamp(t, 0.0F, 1.0F);
        return 16.0F * u * u * (1.0F - u) * (1.0F - u);
    }
}
