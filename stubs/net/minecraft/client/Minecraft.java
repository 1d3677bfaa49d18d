// Minecraft stand-in: frames fall on ticks.
package net.minecraft.client;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
public class Minecraft {
  private static final Minecraft INSTANCE = new Minecraft();
  public ClientLevel level;
  public net.minecraft.world.phys.HitResult hitResult;
  public static Minecraft getInstance() { return INSTANCE; }
  /**
   * The partial tick is always 0 here; in Minecraft it runs from 0 to 1 between ticks.
   */
  public DeltaTracker getDeltaTracker() { return runsNormally -> 0.0F; }
  public EntityRenderDispatcher getEntityRenderDispatcher() { return new EntityRenderDispatcher(); }
}
