// Minecraft stand-in.
package net.minecraft.world.entity;
public interface Leashable {
  Entity getLeashHolder();
  void setLeashedTo(Entity holder, boolean synch);
  default boolean isLeashed() { return getLeashHolder() != null; }
  default boolean canBeLeashed() { return true; }
}
