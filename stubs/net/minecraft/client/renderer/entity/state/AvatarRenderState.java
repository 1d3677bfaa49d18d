// Minecraft stand-in.
package net.minecraft.client.renderer.entity.state;
/**
 * Minecraft's inherits ageInTicks from EntityRenderState.
 */
public class AvatarRenderState {
  public int id;
  public float ageInTicks;
  public boolean isInvisible, showLeftSleeve, showRightSleeve;
  public net.minecraft.world.entity.HumanoidArm mainArm;
  public net.minecraft.world.entity.player.PlayerSkin skin;
}
