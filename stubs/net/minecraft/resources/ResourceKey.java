// Minecraft stand-in.
package net.minecraft.resources;
public record ResourceKey<T>(Identifier location) {
  /**
   * The registry is ignored, so equal locations from different registries compare equal.
   */
  public static <T> ResourceKey<T> create(ResourceKey<? extends net.minecraft.core.Registry<T>> registry, Identifier location) { return new ResourceKey<>(location); }
}
