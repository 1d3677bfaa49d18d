// Minecraft stand-in: synced values by id, all sent.
package net.minecraft.network.syncher;
import java.util.*;
public class SynchedEntityData {
  private static int nextId;
  private final Map<Integer, Object> values = new HashMap<>();
  public static <T> EntityDataAccessor<T> defineId(Class<?> owner, EntityDataSerializer<T> type) { return new EntityDataAccessor<>(nextId++); }
  @SuppressWarnings("unchecked")
  public <T> T get(EntityDataAccessor<T> key) { return (T) values.get(key.id()); }
  public <T> void set(EntityDataAccessor<T> key, T value) { values.put(key.id(), value); }
  /**
   * Returns every set value, defaults included, unlike Minecraft, which returns only values
   * changed from their defaults.
   */
  public List<DataValue> getNonDefaultValues() { return values.entrySet().stream().map(e -> new DataValue(e.getKey(), e.getValue())).toList(); }
  public void assignValues(List<DataValue> entries) { entries.forEach(v -> values.put(v.id(), v.value())); }
  public record DataValue(int id, Object value) {}
  public static class Builder {
    private final SynchedEntityData data = new SynchedEntityData();
    public <T> Builder define(EntityDataAccessor<T> key, T value) { data.set(key, value); return this; }
    public SynchedEntityData build() { return data; }
  }
}
