// Minecraft stand-in.
package net.minecraft.world.entity;
public abstract class Mob extends LivingEntity implements Leashable {
  private Entity leashHolder;
  protected Mob(EntityType<? extends Mob> type, net.minecraft.world.level.Level level) { super(type, level); }
  public Entity getLeashHolder() { return leashHolder; }
  public void setLeashedTo(Entity holder, boolean synch) { leashHolder = holder; }
}
