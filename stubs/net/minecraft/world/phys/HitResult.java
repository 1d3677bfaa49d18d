// Minecraft stand-in.
package net.minecraft.world.phys;
public record HitResult(HitResult.Type getType) { public enum Type { MISS, BLOCK } }
