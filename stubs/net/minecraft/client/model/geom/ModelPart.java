// Minecraft stand-in.
package net.minecraft.client.model.geom;
public class ModelPart {
  public float xRot;
  /**
   * Always a zero pose here, not the part's own.
   */
  public PartPose getInitialPose() { return new PartPose(0.0F, 0.0F, 0.0F); }
}
