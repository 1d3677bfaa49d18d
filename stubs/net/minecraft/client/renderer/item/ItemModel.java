// Minecraft stand-in.
package net.minecraft.client.renderer.item;
import net.minecraft.world.item.*;
/**
 * Minecraft's interface also nests Unbaked and BakingContext.
 */
public interface ItemModel {
  void update(ItemStackRenderState output, ItemStack stack, ItemModelResolver resolver, ItemDisplayContext displayContext,
        net.minecraft.client.multiplayer.ClientLevel level, net.minecraft.world.entity.ItemOwner owner, int seed);
}
