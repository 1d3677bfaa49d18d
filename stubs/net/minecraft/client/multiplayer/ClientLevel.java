// Minecraft stand-in.
package net.minecraft.client.multiplayer;
import java.util.List;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.world.entity.Entity;
public class ClientLevel extends net.minecraft.world.level.Level {
  public ClientLevel() { super(true); }
  /**
   * A copy here, unlike Minecraft's live entity view.
   */
  public Iterable<Entity> entitiesForRendering() { return List.copyOf(entities()); }
  public List<AbstractClientPlayer> players() { return entities().stream().filter(e -> e instanceof AbstractClientPlayer).map(e -> (AbstractClientPlayer) e).toList(); }
}
