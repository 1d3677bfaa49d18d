// NeoForge stand-in.
package net.neoforged.neoforge.registries;
import java.util.function.Supplier;
public class DeferredHolder<R, T extends R> implements Supplier<T> {
  private final Supplier<? extends T> factory;
  private T value;
  DeferredHolder(Supplier<? extends T> factory) { this.factory = factory; }
  void bind() { if (value == null) value = factory.get(); }
  public T get() { return java.util.Objects.requireNonNull(value); }
}
