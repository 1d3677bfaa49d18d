// NeoForge stand-in.
package net.neoforged.neoforge.client.event;
import net.minecraft.client.resources.model.ModelBakery;
public abstract class ModelEvent extends net.neoforged.bus.api.Event {
  public static class ModifyBakingResult extends ModelEvent {
    private final ModelBakery.BakingResult result;
    public ModifyBakingResult(ModelBakery.BakingResult result) { this.result = result; }
    public ModelBakery.BakingResult getBakingResult() { return result; }
  }
}
