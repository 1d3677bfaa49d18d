/*
 * Plays the lasso rules on a LassoExample round: when a spin may start, the eight-tick throw
 * threshold, catching and lead consumption, misses that return, the ways a lead ends, the client's
 * spin and cast motion with the hidden held lead, and the hand poses. JUnit makes a new instance,
 * and so a new round, for each test. The registry of thrown leads outlives each round, and the
 * stop event posted before each test clears it.
 */
package com.example.cowboylasso;

import static net.minecraft.world.InteractionHand.*;
import static net.minecraft.world.InteractionResult.*;
import static net.minecraft.world.entity.HumanoidArm.*;
import static net.minecraft.world.item.ItemDisplayContext.*;
import static net.minecraft.world.level.GameType.*;
import static org.junit.jupiter.api.Assertions.*;

import com.example.cowboylasso.client.*;
import com.example.cowboylasso.entity.ThrownLeadEntity;
import com.example.cowboylasso.example.LassoExample;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.*;
import net.minecraft.world.phys.HitResult;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.server.ServerStoppedEvent;

import org.junit.jupiter.api.*;

// Each test plays on a new server and client that the example hosts.
class CowboyLassoTest {
    /**
     * The same stack the server player holds, so consumed leads show in its count.
     */
    final ItemStack leads = new ItemStack(Items.LEAD, 3);
    final LassoExample round = new LassoExample(leads);
    final ServerPlayer player = round.player;

    @BeforeEach
    void stopTheLastServer() {
        // The stop event drops the active leads left over from the previous test.
        NeoForge.EVENT_BUS.post(new ServerStoppedEvent());
    }

    void tick(int ticks) {
        for (int i = 0; i < ticks; i++) round.tick();
    }

    /**
     * Only the server player clicks, so the client motion stays idle unless a test also clicks the
     * client player.
     */
    ThrownLeadEntity spinAndThrow(int ticks) {
        round.click(player, MAIN_HAND);
        return release(ticks);
    }

    /**
     * Null means the release threw nothing.
     */
    ThrownLeadEntity release(int ticks) {
        tick(ticks);
        player.releaseUsingItem();
        return LeadThrowManager.getActive(player);
    }

    @Test
    void loadingRegistersTheLeadEntityItsRendererAndItsItemModel() {
        var provider = LassoExample.RENDERERS.renderers.get(CowboyLasso.THROWN_LEAD.get());
        // A null context works because the renderer here ignores it.
        assertInstanceOf(ThrownLeadRenderer.class, provider.create(null));
        assertInstanceOf(LeadItemModel.class, LassoExample.MODELS.get(Identifier.withDefaultNamespace("lead")));
    }

    @Test
    void spinsStartOnlyWithALeadAimedAtNothingAndNotWhileALeadFlies() {
        // Spectators cannot spin.
        player.setGameMode(SPECTATOR);
        assertEquals(PASS, round.click(player, MAIN_HAND));
        // The client's off hand is empty, so there is nothing to spin.
        assertEquals(PASS, round.click(round.you, OFF_HAND));
        // Aiming at a block refuses the spin on the client.
        Minecraft.getInstance().hitResult = new HitResult(HitResult.Type.BLOCK);
        assertEquals(PASS, round.click(round.you, MAIN_HAND));
        Minecraft.getInstance().hitResult = null;
        player.setGameMode(SURVIVAL);
        assertNotNull(spinAndThrow(8));
        // A second spin is refused while the thrown lead flies.
        assertEquals(FAIL, round.click(player, MAIN_HAND));
    }

    @Test
    void releaseThrowsNothingUnderEightTicksOrAfterTheSlotOrStackChanged() {
        // Seven spin ticks throw nothing, while eight in the test above do.
        assertNull(spinAndThrow(7));
        round.click(player, MAIN_HAND);
        // Leaving the slot and coming back still breaks the tie to the slot the lead was thrown
        // from.
        player.getInventory().setSelectedSlot(1);
        tick(1);
        player.getInventory().setSelectedSlot(0);
        assertNull(release(8));
        round.click(player, MAIN_HAND);
        // An equal new stack is a different object, so it cancels the throw too.
        player.setItemInHand(MAIN_HAND, new ItemStack(Items.LEAD, 3));
        assertNull(release(8));
    }

    @Test
    void theLeadLeashesTheFirstFreeMobAndTakesOneLeadUnlessCreative() {
        // The leashed cow at 4 blocks is skipped; at 0.8 + 0.02 × 20 = 1.2 blocks a tick, the lead
        // reaches the free cow at 8 blocks within the 10 ticks.
        round.cowAt(4.0).setLeashedTo(player, true);
        var free = round.cowAt(8.0);
        spinAndThrow(20);
        tick(10);
        assertSame(player, free.getLeashHolder());
        round.cowAt(8.0);
        // The survival catch took the stack from 3 to 2; the creative catch leaves it at 2.
        player.setGameMode(CREATIVE);
        spinAndThrow(20);
        tick(10);
        assertEquals(2, leads.getCount());
    }

    @Test
    void aMissReturnsAndALostSourceOrAStopEndsTheLead() {
        ThrownLeadEntity lead = spinAndThrow(20);
        // With no mob in reach, the lead is 1.2 × 14 = 16.8 blocks out when the 15th tick checks
        // the range of 16, so it turns then.
        tick(15);
        assertTrue(lead.isReturning());
        // Coming back at 1.2 blocks a tick from about 18 blocks takes some 15 ticks, inside these
        // 20.
        tick(20);
        assertTrue(lead.isRemoved());
        lead = spinAndThrow(20);
        // Changing slot voids the source, so the next tick discards the lead.
        player.getInventory().setSelectedSlot(1);
        tick(1);
        assertTrue(lead.isRemoved());
        player.getInventory().setSelectedSlot(0);
        assertNotNull(lead = spinAndThrow(8));
        // Stopping forgets the active lead, but the entity itself still exists.
        NeoForge.EVENT_BUS.post(new ServerStoppedEvent());
        assertNull(LeadThrowManager.getActive(player));
        // The entity ends on its next tick once its owner is gone.
        player.discard();
        tick(1);
        assertTrue(lead.isRemoved());
    }

    @Test
    void theClientFollowsTheSpinAndTheCastAndHidesTheLeadWhileItFlies() {
        // Counts draws of the wrapped model.
        int[] drawn = {0};
        var model = new LeadItemModel((output, stack, resolver, context, level, owner, seed) -> drawn[0]++);
        round.you.setItemInHand(OFF_HAND, leads);
        // The client starts an off-hand spin on its own, while the server spins its main hand.
        assertEquals(CONSUME, round.click(round.you, OFF_HAND));
        spinAndThrow(10);
        var spin = LeadMotion.sample(round.state, LEFT);
        assertTrue(spin.leftHand() && spin.engagement() == 1.0F);
        // The client's off-hand release has no server lead behind it.
        round.you.releaseUsingItem();
        tick(10);
        // Past the timeout only the right hand's cast has a lead to confirm it.
        assertTrue(LeadCastMotion.sample(round.state, RIGHT).flying());
        assertFalse(LeadCastMotion.sample(round.state, LEFT).flying());
        // Refused while a cast flies.
        assertEquals(PASS, round.click(round.you, MAIN_HAND));
        // Ten ticks after release, past the five settle ticks, the left spin is gone.
        assertEquals(0.0F, LeadMotion.sample(round.state, LEFT).engagement());
        // Only the left hand draws, because the right hand's cast is flying.
        model.update(null, null, null, FIRST_PERSON_RIGHT_HAND, null, round.you, 0);
        model.update(null, null, null, FIRST_PERSON_LEFT_HAND, null, round.you, 0);
        assertEquals(1, drawn[0]);
        tick((int) LeadCastMotion.CATCH_TICKS);
        assertFalse(LeadCastMotion.sample(round.state, LEFT).active());
        // One tick in spectator ends the right hand's cast.
        round.you.setGameMode(SPECTATOR);
        tick(1);
        round.you.setGameMode(SURVIVAL);
        tick(1);
        assertFalse(LeadCastMotion.sample(round.state, RIGHT).active());
    }

    @Test
    void handPosesMirrorAndAFullCastTakesTheCastPitch() {
        var cast = new LeadCastMotion.Snapshot(true, true, false, 5.0F, 1.0F, 1.0F, 0.0F, 0.0F);
        var left = LeadCastMotion.firstPersonPose(new LeadMotion.Snapshot(true, 0.5F, 0.5F, 0.5F, 1.0), cast);
        var right = LeadCastMotion.firstPersonPose(new LeadMotion.Snapshot(false, 0.5F, 0.5F, 0.5F, 1.0), cast);
        // Mirroring flips x, yaw and roll and keeps y, z and pitch.
        assertEquals(new LeadCastMotion.FirstPersonPose(-left.x(), left.y(), left.z(), left.pitch(), -left.yaw(), -left.roll()), right);
        var spin = new LeadMotion.Snapshot(false, 1.0F, 0.0F, 0.0F, 0.0);
        // With engagement 1 and phase 0, both give -2.6 when no cast runs.
        assertEquals(LeadMotion.spinningArmPitch(spin), LeadCastMotion.thirdPersonPitch(spin, LeadCastMotion.Snapshot.idle()));
        assertEquals(-1.6F, LeadCastMotion.thirdPersonPitch(spin, cast));
    }
}
