// Minecraft stand-in.
package com.mojang.blaze3d.vertex;
import java.util.*;
import org.joml.*;
public class PoseStack {
  private final Deque<Matrix4f> poses = new ArrayDeque<>(List.of(new Matrix4f()));
  public void translate(float x, float y, float z) { poses.getLast().translate(x, y, z); }
  public void rotate(Quaternionfc rotation) { poses.getLast().rotate(rotation); }
  public void pushPose() { poses.addLast(new Matrix4f(poses.getLast())); }
  public void popPose() { poses.removeLast(); }
}
