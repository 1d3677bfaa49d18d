// Minecraft stand-in.
package net.minecraft.core.registries;
import net.minecraft.resources.*;
public final class Registries {
  /**
   * Null parent here; Minecraft uses createRegistryKey.
   */
  public static final ResourceKey<net.minecraft.core.Registry<net.minecraft.world.entity.EntityType<?>>> ENTITY_TYPE =
      ResourceKey.create(null, Identifier.withDefaultNamespace("entity_type"));
}
