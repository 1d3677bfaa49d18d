// Minecraft stand-in.
package net.minecraft.server.level;
public class ServerLevel extends net.minecraft.world.level.Level {
  public ServerLevel() { super(false); }
  public Iterable<net.minecraft.world.entity.Entity> getAllEntities() { return java.util.List.copyOf(entities()); }
}
