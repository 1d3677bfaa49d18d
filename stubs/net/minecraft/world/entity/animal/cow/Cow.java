// Minecraft stand-in.
package net.minecraft.world.entity.animal.cow;
public class Cow extends net.minecraft.world.entity.Mob {
  public Cow(net.minecraft.world.entity.EntityType<? extends Cow> type, net.minecraft.world.level.Level level) { super(type, level); }
}
