// Minecraft stand-in: removed entities leave on the next look.
package net.minecraft.world.level;
import java.util.*;
import java.util.function.Predicate;
import net.minecraft.world.entity.Entity;
public abstract class Level {
  private final Map<Integer, Entity> entities = new LinkedHashMap<>();
  private final boolean clientSide;
  protected Level(boolean clientSide) { this.clientSide = clientSide; }
  public boolean isClientSide() { return clientSide; }
  public boolean addFreshEntity(Entity entity) { return entities.putIfAbsent(entity.getId(), entity) == null; }
  public Entity getEntity(int id) { entities(); return entities.get(id); }
  public List<Entity> getEntities(Entity except, net.minecraft.world.phys.AABB area, Predicate<? super Entity> predicate) {
    return entities().stream().filter(e -> e != except && area.intersects(e.getBoundingBox()) && predicate.test(e)).toList();
  }
  protected Collection<Entity> entities() {
    entities.values().removeIf(Entity::isRemoved);
    return entities.values();
  }
}
