/*
 * Lets a player spin a lead by holding right-click and throw it on release, with the server
 * tracking the throw. It registers the thrown-lead entity type and wires four game-bus listeners.
 * A right-click with a lead starts a long item use and records a charge in LeadThrowManager.
 * Stopping the use asks the manager to throw. Server ticks prune the manager's state, and server
 * shutdown empties it.
 */
package com.example.cowboylasso;

import com.example.cowboylasso.entity.ThrownLeadEntity;

import java.util.function.Predicate;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Items;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingEntityUseItemEvent;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.event.server.ServerStoppedEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

@Mod("cowboy_lasso")
public final class CowboyLasso {
    public static final String MOD_ID = "cowboy_lasso";
    public static final int SPIN_USE_TIME = 72000;
    private static final DeferredRegister<EntityType<?>> ENTITY_TYPES =
            DeferredRegister.create(Registries.ENTITY_TYPE, MOD_ID);

    /**
     * Small 0.25 box, tracked by clients within 4 chunks and synced every tick. It is never
     * written to disk, cannot be summoned by command and has no loot table.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<ThrownLeadEntity>> THROWN_LEAD = ENTITY_TYPES.register(
            "thrown_lead",
            () -> EntityType.Builder.of(ThrownLeadEntity::new, MobCategory.MISC)
                    .sized(0.25F, 0.25F)
                    .clientTrackingRange(4)
                    .updateInterval(1)
                    .noSave()
                    .noSummon()
                    .noLootTable()
                    .build(ResourceKey.create(Registries.ENTITY_TYPE,
                            Identifier.fromNamespaceAndPath(MOD_ID, "thrown_lead")))
    );

    /**
     * Permits every spin by default. It is only consulted on the logical client, so a dedicated
     * server never depends on it, and client setup replaces it.
     */
    public static volatile Predicate<Player> clientAimCheck = player -> true;

    public CowboyLasso(IEventBus modBus) {
        ENTITY_TYPES.register(modBus);
        NeoForge.EVENT_BUS.addListener(CowboyLasso::onRightClickItem);
        NeoForge.EVENT_BUS.addListener(CowboyLasso::onUseItemStop);
        NeoForge.EVENT_BUS.addListener(CowboyLasso::onServerTick);
        NeoForge.EVENT_BUS.addListener(CowboyLasso::onServerStopped);
    }

    private static void onRightClickItem(PlayerInteractEvent.RightClickItem event) {
        Player player = event.getEntity();
        if (!player.getItemInHand(event.getHand()).is(Items.LEAD) || player.isSpectator()) {
            return;
        }
        // A client-side refusal returns without cancelling, so the normal item handling still runs
        // for that click.
        if (player.level().isClientSide() && !clientAimCheck.test(player)) {
            return;
        }
        // Only one lead in flight per player: the server rejects the click and cancels it while
        // the previous throw is still alive.
        if (!player.level().isClientSide() && LeadThrowManager.getActive(player) != null) {
            event.setCancellationResult(InteractionResult.FAIL);
            event.setCanceled(true);
            return;
        }
        // Both sides start the use so use ticks accumulate; release later requires at least 8 of
        // them.
        player.startUsingItem(event.getHand());
        if (player instanceof ServerPlayer serverPlayer) LeadThrowManager.begin(serverPlayer, event.getHand());
        // Cancelling with CONSUME stops the normal lead handling for this click.
        event.setCancellationResult(InteractionResult.CONSUME);
        event.setCanceled(true);
    }

    private static void onUseItemStop(LivingEntityUseItemEvent.Stop event) {
        // Letting go of right-click throws the spun lead.
        if (event.getEntity() instanceof ServerPlayer player && event.getItem().is(Items.LEAD)) LeadThrowManager.release(player);
    }

    private static void onServerTick(ServerTickEvent.Post event) {
        LeadThrowManager.tick(event.getServer());
    }

    private static void onServerStopped(ServerStoppedEvent event) {
        LeadThrowManager.clear();
    }

    /**
     * True only while a living player is currently using a lead item.
     */
    public static boolean isSpinning(Player player) {
        return player.isAlive() && player.isUsingItem() && player.getUseItem().is(Items.LEAD);
    }
}
