// Minecraft stand-in.
package com.mojang.math;
import org.joml.Quaternionf;
/**
 * Only the positive axes here; Minecraft also has XN, YN and ZN.
 */
public interface Axis {
  Axis XP = r -> new Quaternionf().rotationX(r), YP = r -> new Quaternionf().rotationY(r), ZP = r -> new Quaternionf().rotationZ(r);
  Quaternionf rotation(float radians);
  default Quaternionf rotationDegrees(float degrees) { return rotation((float) Math.toRadians(degrees)); }
}
