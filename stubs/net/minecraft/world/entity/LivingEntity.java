// Minecraft stand-in: item use counts ticks, and its release posts Stop while still in use.
package net.minecraft.world.entity;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.event.entity.living.LivingEntityUseItemEvent;
public abstract class LivingEntity extends Entity implements ItemOwner {
  private ItemStack useItem = ItemStack.EMPTY;
  private InteractionHand usedHand;
  private int useTicks;
  protected LivingEntity(EntityType<? extends LivingEntity> type, net.minecraft.world.level.Level level) { super(type, level); }
  protected void defineSynchedData(net.minecraft.network.syncher.SynchedEntityData.Builder builder) {}
  public LivingEntity asLivingEntity() { return this; }
  public void tick() { super.tick(); useTicks++; }
  public ItemStack getItemInHand(InteractionHand hand) { return ItemStack.EMPTY; }
  public boolean hasInfiniteMaterials() { return false; }
  /**
   * No Start event fires here, unlike NeoForge, where that event can cancel the use.
   */
  public void startUsingItem(InteractionHand hand) {
    if (!isUsingItem()) { useItem = getItemInHand(hand); usedHand = hand; useTicks = 0; }
  }
  public boolean isUsingItem() { return !useItem.isEmpty(); }
  public ItemStack getUseItem() { return useItem; }
  public InteractionHand getUsedItemHand() { return usedHand; }
  public int getTicksUsingItem() { return isUsingItem() ? useTicks : 0; }
  public void releaseUsingItem() {
    // The item's own release action never runs here.
    if (isUsingItem()) net.neoforged.neoforge.common.NeoForge.EVENT_BUS.post(new LivingEntityUseItemEvent.Stop(this, useItem));
    useItem = ItemStack.EMPTY;
  }
}
