// Minecraft stand-in.
package net.minecraft.client.renderer.entity;
import net.minecraft.client.renderer.entity.player.AvatarRenderer;
public class EntityRenderDispatcher {
  /**
   * The same new renderer for any state; Minecraft picks one by skin model.
   */
  public AvatarRenderer<?> getRenderer(net.minecraft.client.renderer.entity.state.AvatarRenderState state) { return new AvatarRenderer<>(); }
}
