// Minecraft stand-in: nothing is drawn.
package com.mojang.blaze3d.vertex;
public class PoseStack {
  /**
   * Transforms are ignored in this stub; Minecraft's PoseStack applies them.
   */
  public void translate(float x, float y, float z) {}
  public void rotate(org.joml.Quaternionfc rotation) {}
  public void pushPose() {}
  public void popPose() {}
}
