// Minecraft stand-in.
package net.minecraft.client.renderer.entity;
import net.minecraft.client.renderer.entity.player.AvatarRenderer;
public class EntityRenderDispatcher {
  private final AvatarRenderer<?> player = new AvatarRenderer<>();
  public AvatarRenderer<?> getRenderer(net.minecraft.client.renderer.entity.state.AvatarRenderState state) { return player; }
}
