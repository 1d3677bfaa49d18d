// Minecraft stand-in.
package net.minecraft.client.player;
public class AbstractClientPlayer extends net.minecraft.world.entity.player.Player {
  /**
   * Minecraft's constructor also needs a game profile.
   */
  public AbstractClientPlayer(net.minecraft.client.multiplayer.ClientLevel level) { super(level); }
}
