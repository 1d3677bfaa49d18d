// Minecraft stand-in.
package net.minecraft.client.resources.model;
import java.util.Map;
public class ModelBakery {
  /**
   * Item models only; Minecraft's result also carries block models.
   */
  public record BakingResult(Map<net.minecraft.resources.Identifier, net.minecraft.client.renderer.item.ItemModel> itemStackModels) {}
}
