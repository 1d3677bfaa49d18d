// Minecraft stand-in.
package net.minecraft.client.renderer.entity.player;
import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.model.player.PlayerModel;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.resources.Identifier;
public class AvatarRenderer<T> {
  /**
   * A new model per call, unlike Minecraft's single kept one.
   */
  public PlayerModel getModel() { return new PlayerModel(); }
  public void renderLeftHand(PoseStack pose, SubmitNodeCollector queue, int light, Identifier skin, boolean sleeve) {}
  public void renderRightHand(PoseStack pose, SubmitNodeCollector queue, int light, Identifier skin, boolean sleeve) {}
}
