package com.example.cowboylasso;

import static net.minecraft.world.InteractionHand.*;
import static net.minecraft.world.InteractionResult.*;
import static net.minecraft.world.entity.HumanoidArm.*;
import static org.junit.jupiter.api.Assertions.*;

import com.example.cowboylasso.client.*;
import com.example.cowboylasso.entity.ThrownLeadEntity;
import com.example.cowboylasso.example.LassoExample;

import java.util.HashMap;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.item.ItemModel;
import net.minecraft.client.resources.model.ModelBakery;
import net.minecraft.resources.Identifier;
import net.minecraft.world.*;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.cow.Cow;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.*;
import net.minecraft.world.level.GameType;
import net.minecraft.world.phys.*;
import net.neoforged.neoforge.client.event.*;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.event.server.ServerStoppedEvent;

import org.junit.jupiter.api.*;

// Each test plays on a fresh server and client that the example hosts, the mod loaded once.
class CowboyLassoTest {
    final ItemStack leads = new ItemStack(Items.LEAD, 3);
    final LassoExample round = new LassoExample(leads);
    final Player player = round.player;

    @BeforeEach
    void stopTheLastServer() {
        NeoForge.EVENT_BUS.post(new ServerStoppedEvent());
    }

    InteractionResult click(Player who, InteractionHand hand) {
        return NeoForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickItem(who, hand)).getCancellationResult();
    }

    void tick(int ticks) {
        for (int i = 0; i < ticks; i++) round.tick();
    }

    ThrownLeadEntity spinAndThrow(int ticks) {
        click(player, MAIN_HAND);
        tick(ticks);
        player.releaseUsingItem();
        return LeadThrowManager.getActive(player);
    }

    Cow cow(double distance) {
        Cow cow = new Cow(EntityType.COW, round.level);
        cow.setPos(new Vec3(distance, 0.0, 0.0));
        round.level.addFreshEntity(cow);
        return cow;
    }

    @Test
    void loadingRegistersTheLeadEntityAndItsRenderer() {
        var provider = LassoExample.MOD_BUS.post(new EntityRenderersEvent.RegisterRenderers()).renderers.get(CowboyLasso.THROWN_LEAD.get());
        assertInstanceOf(ThrownLeadRenderer.class, provider.create(new EntityRendererProvider.Context()));
    }

    @Test
    void spinsStartOnlyWithALeadAimedAtNothingAndNotWhileALeadFlies() {
        player.setGameMode(GameType.SPECTATOR);
        assertEquals(PASS, click(player, MAIN_HAND));
        assertEquals(PASS, click(round.you, OFF_HAND));
        Minecraft.getInstance().hitResult = new HitResult(HitResult.Type.BLOCK);
        assertEquals(PASS, click(round.you, MAIN_HAND));
        Minecraft.getInstance().hitResult = null;
        player.setGameMode(GameType.SURVIVAL);
        assertNotNull(spinAndThrow(8));
        assertEquals(FAIL, click(player, MAIN_HAND));
    }

    @Test
    void releaseThrowsNothingUnderEightTicksOrAfterTheSlotChanged() {
        assertNull(spinAndThrow(7));
        click(player, MAIN_HAND);
        player.getInventory().setSelectedSlot(1);
        tick(1);
        player.getInventory().setSelectedSlot(0);
        tick(8);
        player.releaseUsingItem();
        assertNull(LeadThrowManager.getActive(player));
    }

    @Test
    void theLeadLeashesTheFirstFreeMobAndTakesOneLeadUnlessCreative() {
        cow(4.0).setLeashedTo(player, true);
        Cow free = cow(8.0);
        spinAndThrow(20);
        tick(10);
        assertSame(player, free.getLeashHolder());
        cow(8.0);
        player.setGameMode(GameType.CREATIVE);
        spinAndThrow(20);
        tick(10);
        assertEquals(2, leads.getCount());
    }

    @Test
    void aMissTurnsBackAndGoesAndALostSourceDiscardsTheLead() {
        ThrownLeadEntity lead = spinAndThrow(20);
        tick(15);
        assertTrue(lead.isReturning());
        tick(20);
        assertTrue(lead.isRemoved());
        lead = spinAndThrow(20);
        round.server.getPlayerList().remove(round.player);
        tick(1);
        assertTrue(lead.isRemoved());
    }

    @Test
    void theFlyingLeadConfirmsTheCastAndHidesTheHeldLead() {
        HashMap<Identifier, ItemModel> models = new HashMap<>();
        int[] drawn = {0};
        models.put(Identifier.withDefaultNamespace("lead"), (output, stack, resolver, context, level, owner, seed) -> drawn[0]++);
        LassoExample.MOD_BUS.post(new ModelEvent.ModifyBakingResult(new ModelBakery.BakingResult(models)));
        assertEquals(CONSUME, click(round.you, MAIN_HAND));
        spinAndThrow(10);
        assertEquals(1.0F, LeadMotion.sample(round.state, RIGHT).engagement());
        round.you.releaseUsingItem();
        tick(10);
        // Past the prediction's timeout, the lead's copy keeps the cast flying and the hand empty.
        assertTrue(LeadCastMotion.sample(round.state, RIGHT).flying());
        assertEquals(0.0F, LeadMotion.sample(round.state, RIGHT).engagement());
        models.get(Identifier.withDefaultNamespace("lead")).update(null, null, null, ItemDisplayContext.FIRST_PERSON_RIGHT_HAND, null, round.you, 0);
        assertEquals(0, drawn[0]);
    }

    @Test
    void anUnconfirmedCastFromTheLeftHandEndsAfterItsTimeoutAndCatch() {
        round.you.setItemInHand(OFF_HAND, leads);
        click(round.you, OFF_HAND);
        tick(8);
        assertTrue(LeadMotion.sample(round.state, LEFT).leftHand());
        round.you.releaseUsingItem();
        tick(1);
        assertTrue(LeadCastMotion.sample(round.state, LEFT).flying());
        tick(7);
        assertFalse(LeadCastMotion.sample(round.state, LEFT).flying());
        tick((int) LeadCastMotion.CATCH_TICKS);
        assertFalse(LeadCastMotion.sample(round.state, LEFT).active());
    }

    @Test
    void handPosesMirrorAndAFullCastTakesTheCastPitch() {
        var cast = new LeadCastMotion.Snapshot(true, true, false, 5.0F, 1.0F, 1.0F, 0.0F, 0.0F);
        var left = LeadCastMotion.firstPersonPose(new LeadMotion.Snapshot(true, 0.5F, 0.5F, 0.5F, 1.0), cast);
        var right = LeadCastMotion.firstPersonPose(new LeadMotion.Snapshot(false, 0.5F, 0.5F, 0.5F, 1.0), cast);
        assertEquals(new LeadCastMotion.FirstPersonPose(-left.x(), left.y(), left.z(), left.pitch(), -left.yaw(), -left.roll()), right);
        var spin = new LeadMotion.Snapshot(false, 1.0F, 0.0F, 0.0F, 0.0);
        assertEquals(LeadMotion.spinningArmPitch(spin), LeadCastMotion.thirdPersonPitch(spin, LeadCastMotion.Snapshot.idle()));
        assertEquals(-1.6F, LeadCastMotion.thirdPersonPitch(spin, cast));
    }
}
