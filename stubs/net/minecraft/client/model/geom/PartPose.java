// Minecraft stand-in.
package net.minecraft.client.model.geom;
/**
 * Offset only; Minecraft's pose also holds rotation and scale.
 */
public record PartPose(float x, float y, float z) {}
