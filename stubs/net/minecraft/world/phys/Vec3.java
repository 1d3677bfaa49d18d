// Minecraft stand-in.
package net.minecraft.world.phys;
public record Vec3(double x, double y, double z) {
  public static final Vec3 ZERO = new Vec3(0, 0, 0);
  public Vec3 add(Vec3 o) { return new Vec3(x + o.x, y + o.y, z + o.z); }
  public Vec3 subtract(Vec3 o) { return add(o.scale(-1)); }
  public Vec3 scale(double f) { return new Vec3(x * f, y * f, z * f); }
  public double length() { return Math.sqrt(x * x + y * y + z * z); }
  /**
   * A zero vector gives NaN here; Minecraft returns ZERO below 1.0E-5.
   */
  public Vec3 normalize() { return scale(1 / length()); }
  public double distanceTo(Vec3 o) { return subtract(o).length(); }
}
