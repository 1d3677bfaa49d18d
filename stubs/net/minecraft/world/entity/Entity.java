// Minecraft stand-in.
package net.minecraft.world.entity;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.*;
public abstract class Entity {
  private static int nextId;
  private final EntityType<?> type;
  private final Level level;
  private final java.util.UUID uuid = java.util.UUID.randomUUID();
  private int id = ++nextId;
  private Vec3 pos = Vec3.ZERO, motion = Vec3.ZERO;
  private float yRot;
  private boolean removed;
  protected final SynchedEntityData entityData;
  public int tickCount;
  protected Entity(EntityType<?> type, Level level) {
    this.type = type;
    this.level = level;
    var builder = new SynchedEntityData.Builder();
    defineSynchedData(builder);
    entityData = builder.build();
  }
  protected abstract void defineSynchedData(SynchedEntityData.Builder builder);
  public void tick() { tickCount++; }
  public int getId() { return id; }
  public void setId(int id) { this.id = id; }
  public java.util.UUID getUUID() { return uuid; }
  public Level level() { return level; }
  public SynchedEntityData getEntityData() { return entityData; }
  public Vec3 position() { return pos; }
  public void setPos(Vec3 pos) { this.pos = pos; }
  public Vec3 getDeltaMovement() { return motion; }
  public void setDeltaMovement(Vec3 motion) { this.motion = motion; }
  public void setYRot(float yRot) { this.yRot = yRot; }
  /**
   * Pitch is ignored, so the vector is always level, unlike Minecraft, which tilts it by the
   * entity's pitch.
   */
  public Vec3 getLookAngle() { return new Vec3(-Math.sin(Math.toRadians(yRot)), 0, Math.cos(Math.toRadians(yRot))); }
  public Vec3 getEyePosition() { return pos.add(new Vec3(0, type.height * 0.85, 0)); }
  public AABB getBoundingBox() {
    double r = type.width / 2.0;
    return new AABB(pos.x() - r, pos.y(), pos.z() - r, pos.x() + r, pos.y() + type.height, pos.z() + r);
  }
  public boolean isAlive() { return !removed; }
  public boolean isRemoved() { return removed; }
  /**
   * Only marks the entity as removed; the level drops it on its next lookup.
   */
  public void discard() { removed = true; }
}
