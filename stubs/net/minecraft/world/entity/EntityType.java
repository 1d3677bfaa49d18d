// Minecraft stand-in.
package net.minecraft.world.entity;
import net.minecraft.world.entity.animal.cow.Cow;
public class EntityType<T extends Entity> {
  public static final EntityType<net.minecraft.world.entity.player.Player> PLAYER = new EntityType<>(0.6F, 1.8F);
  public static final EntityType<Cow> COW = new EntityType<>(0.9F, 1.4F);
  final float width, height;
  private EntityType(float width, float height) { this.width = width; this.height = height; }
  public interface EntityFactory<T extends Entity> { T create(EntityType<T> type, net.minecraft.world.level.Level level); }
  public static class Builder<T extends Entity> {
    private float width, height;
    /**
     * Factory and category are dropped, so types built here cannot spawn entities, unlike
     * Minecraft's builder.
     */
    public static <T extends Entity> Builder<T> of(EntityFactory<T> factory, MobCategory category) { return new Builder<>(); }
    public Builder<T> sized(float width, float height) { this.width = width; this.height = height; return this; }
    public Builder<T> clientTrackingRange(int range) { return this; }
    public Builder<T> updateInterval(int interval) { return this; }
    public Builder<T> noSave() { return this; }
    public Builder<T> noSummon() { return this; }
    public Builder<T> noLootTable() { return this; }
    public EntityType<T> build(net.minecraft.resources.ResourceKey<EntityType<?>> key) { return new EntityType<>(width, height); }
  }
}
