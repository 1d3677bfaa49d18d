// Minecraft stand-in.
package net.minecraft.world.item;
public final class ItemStack {
  public static final ItemStack EMPTY = new ItemStack(null, 0);
  private final Item item;
  private int count;
  public ItemStack(Item item, int count) { this.item = item; this.count = count; }
  public boolean isEmpty() { return item == null || count <= 0; }
  public boolean is(Item item) { return !isEmpty() && this.item == item; }
  public int getCount() { return count; }
  /**
   * A null entity throws here, whereas Minecraft then always shrinks the stack.
   */
  public void consume(int amount, net.minecraft.world.entity.LivingEntity entity) { if (!entity.hasInfiniteMaterials()) count -= amount; }
}
