/*
 * Server-side per-player state for lead throws, keyed by player UUID in two maps: pending spins
 * (Charge) and thrown leads (ACTIVE). begin records a charge, and release consumes it and spawns
 * the entity if the spin is still intact. getActive lazily drops removed leads, and tick prunes
 * both maps each server tick. clear empties both when the server stops.
 */
package com.example.cowboylasso;

import com.example.cowboylasso.entity.ThrownLeadEntity;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public final class LeadThrowManager {
    private static final Map<UUID, Charge> CHARGES = new HashMap<>();
    private static final Map<UUID, ThrownLeadEntity> ACTIVE = new HashMap<>();

    private LeadThrowManager() {}

    public static void begin(ServerPlayer player, InteractionHand hand) {
        if (getActive(player) != null) return;
        Charge previous = CHARGES.get(player.getUUID());
        // A repeated begin for the same hand while the charge is still valid keeps the original
        // charge and its captured stack.
        if (previous != null && previous.valid(player) && previous.hand == hand) return;
        // Captures the exact stack object, selected slot and level, which valid later compares by
        // identity.
        CHARGES.put(player.getUUID(), new Charge(player, hand, player.getItemInHand(hand), player.getInventory().getSelectedSlot(), player.level()));
    }

    public static void release(ServerPlayer player) {
        // Removed before any check, so a rejected release leaves no charge behind.
        Charge charge = CHARGES.remove(player.getUUID());
        // Spins shorter than 8 use ticks are dropped; releasing after 5 ticks throws nothing.
        if (charge == null || !charge.valid(player) || getActive(player) != null || player.getTicksUsingItem() < 8) return;
        ThrownLeadEntity lead = new ThrownLeadEntity(CowboyLasso.THROWN_LEAD.get(), player.level());
        lead.launch(player, charge.hand, charge.stack, charge.slot, player.getTicksUsingItem());
        // The lead is only tracked if the level accepted the new entity.
        if (player.level().addFreshEntity(lead)) {
            ACTIVE.put(player.getUUID(), lead);
        }
    }

    /**
     * Always null on the client side. On the server, an entry whose lead was removed is deleted
     * here and null is returned.
     */
    public static ThrownLeadEntity getActive(Player player) {
        if (player.level().isClientSide()) return null;
        ThrownLeadEntity lead = ACTIVE.get(player.getUUID());
        if (lead == null || lead.isRemoved()) {
            ACTIVE.remove(player.getUUID());
            return null;
        }
        return lead;
    }

    public static void tick(MinecraftServer server) {
        CHARGES.entrySet().removeIf(entry -> {
            Charge charge = entry.getValue();
            // Drops charges whose UUID no longer maps to the very same ServerPlayer object, or
            // whose spin is no longer valid.
            return server.getPlayerList().getPlayer(entry.getKey()) != charge.owner || !charge.valid(charge.owner);
        });
        ACTIVE.entrySet().removeIf(entry -> {
            ThrownLeadEntity lead = entry.getValue();
            // Discards a live lead whose owner left or changed, or whose source check fails. The
            // entry is removed whenever the lead is removed, including leads removed elsewhere.
            if (!lead.isRemoved() && (server.getPlayerList().getPlayer(entry.getKey()) != lead.getOwner() || !lead.hasValidSource())) {
                lead.discard();
            }
            return lead.isRemoved();
        });
    }

    public static void clear() {
        CHARGES.clear();
        ACTIVE.clear();
    }

    private record Charge(ServerPlayer owner, InteractionHand hand, ItemStack stack, int slot, ServerLevel world) {
        /**
         * Every condition must hold. Identity checks on the stack mean swapping, replacing or
         * moving the held lead, or changing hotbar slot, invalidates the charge.
         */
        boolean valid(ServerPlayer player) {
            return player == owner && player.isAlive() && !player.isSpectator() && !player.isRemoved()
                    && player.level() == world && player.isUsingItem()
                    && player.getUsedItemHand() == hand && player.getUseItem() == stack
                    && player.getItemInHand(hand) == stack && stack.is(Items.LEAD)
                    && !stack.isEmpty() && player.getInventory().getSelectedSlot() == slot;
        }
    }
}
