// Minecraft stand-in: a leashable mob.
package net.minecraft.world.entity.animal.cow;
import net.minecraft.world.entity.*;
public class Cow extends LivingEntity implements Leashable {
  private Entity leashHolder;
  public Cow(EntityType<? extends Cow> type, net.minecraft.world.level.Level level) { super(type, level); }
  public Entity getLeashHolder() { return leashHolder; }
  /**
   * Only stores the holder; synch is ignored.
   */
  public void setLeashedTo(Entity holder, boolean synch) { leashHolder = holder; }
}
