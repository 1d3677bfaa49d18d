// Minecraft stand-in.
package net.minecraft.client.renderer.entity;
public class ThrownItemRenderer<T extends net.minecraft.world.entity.Entity & net.minecraft.world.entity.projectile.ItemSupplier>
    extends EntityRenderer<T, Object> {
  /**
   * Draws nothing here; Minecraft's renders the supplied item.
   */
  public ThrownItemRenderer(EntityRendererProvider.Context context) { super(context); }
}
