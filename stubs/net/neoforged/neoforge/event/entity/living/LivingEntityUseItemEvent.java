// NeoForge stand-in.
package net.neoforged.neoforge.event.entity.living;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
public abstract class LivingEntityUseItemEvent extends net.neoforged.bus.api.Event {
  /**
   * Not cancellable here, unlike NeoForge's Stop event.
   */
  public static class Stop extends LivingEntityUseItemEvent {
    private final LivingEntity entity;
    private final ItemStack item;
    public Stop(LivingEntity entity, ItemStack item) { this.entity = entity; this.item = item; }
    public LivingEntity getEntity() { return entity; }
    public ItemStack getItem() { return item; }
  }
}
