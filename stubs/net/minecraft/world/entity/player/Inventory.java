// Minecraft stand-in.
package net.minecraft.world.entity.player;
import net.minecraft.world.item.ItemStack;
public class Inventory {
  private final ItemStack[] items = new ItemStack[41];
  private int selected;
  public Inventory() { java.util.Arrays.fill(items, ItemStack.EMPTY); }
  public int getSelectedSlot() { return selected; }
  /**
   * No hotbar check here, unlike Minecraft, which rejects slots outside 0 to 8.
   */
  public void setSelectedSlot(int slot) { selected = slot; }
  public ItemStack getItem(int slot) { return items[slot]; }
  public void setItem(int slot, ItemStack stack) { items[slot] = stack; }
}
