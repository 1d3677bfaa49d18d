// Minecraft stand-in.
package net.minecraft.client.renderer.entity;
public abstract class EntityRenderer<T extends net.minecraft.world.entity.Entity, S> {
  /**
   * Context ignored here; Minecraft's reads its dispatcher from it.
   */
  protected EntityRenderer(EntityRendererProvider.Context context) {}
}
