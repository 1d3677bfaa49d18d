package com.example.cowboylasso.entity;

import java.util.Comparator;

import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Leashable;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.ItemSupplier;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/**
 * Moves only on the server; spends one lead from its source stack when it catches a mob.
 */
public final class ThrownLeadEntity extends Entity implements ItemSupplier {
    // Synced so clients know the owner, the hand and the return.
    private static final EntityDataAccessor<Integer> OWNER_ID = SynchedEntityData.defineId(ThrownLeadEntity.class, EntityDataSerializers.INT);
    private static final EntityDataAccessor<Boolean> OFF_HAND = SynchedEntityData.defineId(ThrownLeadEntity.class, EntityDataSerializers.BOOLEAN);
    private static final EntityDataAccessor<Boolean> RETURNING = SynchedEntityData.defineId(ThrownLeadEntity.class, EntityDataSerializers.BOOLEAN);
    // A cast that caught nothing turns back this far from the owner's eyes, at this speed.
    private static final double RANGE = 16.0;
    private static final double RETURN_SPEED = 1.2;
    /**
     * Server-side only and unsynced; on clients these stay unset, and getOwner goes by OWNER_ID.
     */
    private Player owner;
    private ItemStack source = ItemStack.EMPTY;
    private int slot;

    public ThrownLeadEntity(EntityType<? extends ThrownLeadEntity> type, Level level) {
        super(type, level);
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        // An owner id of -1 stands for no owner until launch sets one.
        builder.define(OWNER_ID, -1).define(OFF_HAND, false).define(RETURNING, false);
    }

    public void launch(Player player, InteractionHand hand, ItemStack stack, int slot, int useTicks) {
        owner = player;
        // Kept by identity; hasValidSource compares it with == against the stack in the hand.
        source = stack;
        this.slot = slot;
        entityData.set(OWNER_ID, player.getId());
        entityData.set(OFF_HAND, hand == InteractionHand.OFF_HAND);
        setPos(player.getEyePosition());
        // A longer spin throws faster, up to double speed after two seconds.
        setDeltaMovement(player.getLookAngle().scale(0.8 + 0.02 * Math.min(useTicks, 40)));
    }

    @Override
    public void tick() {
        super.tick();
        // Only the server moves the lead; clients follow it.
        if (level().isClientSide()) return;
        // Checked before owner is read below; a lost source ends the flight with no lead spent.
        if (!hasValidSource()) {
            discard();
            return;
        }
        Vec3 back = owner.getEyePosition().subtract(position());
        if (isReturning()) {
            // Caught once the owner is within one step.
            if (back.length() <= RETURN_SPEED) {
                discard();
                return;
            }
            // Aims at the current eyes each tick, so it follows an owner who moves.
            setDeltaMovement(back.normalize().scale(RETURN_SPEED));
        } else {
            // The loop catches mobs up to 0.75 blocks off its path; the nearest is the first met.
            Entity target = level().getEntities(owner, getBoundingBox().expandTowards(getDeltaMovement()).inflate(0.75),
                            entity -> entity instanceof Leashable leashable && leashable.canBeLeashed() && !leashable.isLeashed())
                    .stream().min(Comparator.comparingDouble(entity -> entity.position().distanceTo(position()))).orElse(null);
            if (target instanceof Leashable leashable) {
                leashable.setLeashedTo(owner, true);
                // A creative owner keeps the lead, as ItemStack.consume spares players with
                // infinite materials.
                source.consume(1, owner);
                discard();
                return;
            }
            // At 1.2 blocks a tick the 16-block range is passed on the 14th tick from the eyes.
            if (back.length() >= RANGE) entityData.set(RETURNING, true);
        }
        // Moves after the checks, so this tick's catch search swept the path it is about to take.
        setPos(position().add(getDeltaMovement()));
    }

    public Player getOwner() {
        // The server keeps the thrower, so a replaced player is not the owner; clients use the id.
        if (!level().isClientSide()) return owner;
        // An id with no entity, or with an entity that is not a player, gives null.
        return level().getEntity(entityData.get(OWNER_ID)) instanceof Player player ? player : null;
    }

    public InteractionHand getHand() {
        return entityData.get(OFF_HAND) ? InteractionHand.OFF_HAND : InteractionHand.MAIN_HAND;
    }

    public int getFlightTicks() {
        return tickCount;
    }

    public boolean isReturning() {
        return entityData.get(RETURNING);
    }

    /**
     * A new stack that looks the same fails, as does a dead owner or one in another level.
     */
    public boolean hasValidSource() {
        // The lead stays tied to the very stack and slot it was thrown from.
        return owner != null && owner.isAlive() && owner.level() == level() && source.is(Items.LEAD)
                && owner.getItemInHand(getHand()) == source && owner.getInventory().getSelectedSlot() == slot;
    }

    @Override
    public ItemStack getItem() {
        // A fresh single lead every call, whatever the source stack holds.
        return new ItemStack(Items.LEAD, 1);
    }
}
