// NeoForge stand-in: values are made when it joins the mod bus.
package net.neoforged.neoforge.registries;
import java.util.*;
import java.util.function.Supplier;
public class DeferredRegister<T> {
  private final List<DeferredHolder<T, ?>> entries = new ArrayList<>();
  public static <R> DeferredRegister<R> create(net.minecraft.resources.ResourceKey<? extends net.minecraft.core.Registry<R>> key, String namespace) {
    return new DeferredRegister<>();
  }
  public <I extends T> DeferredHolder<T, I> register(String name, Supplier<? extends I> factory) {
    DeferredHolder<T, I> holder = new DeferredHolder<>(factory);
    entries.add(holder);
    return holder;
  }
  /**
   * Builds every value at once and ignores the bus, unlike NeoForge, which creates them during
   * registry events.
   */
  public void register(net.neoforged.bus.api.IEventBus modBus) { entries.forEach(DeferredHolder::bind); }
}
