// NeoForge stand-in.
package net.neoforged.neoforge.event.entity.player;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.Player;
public abstract class PlayerInteractEvent extends net.neoforged.bus.api.Event {
  public static class RightClickItem extends PlayerInteractEvent implements net.neoforged.bus.api.ICancellableEvent {
    private final Player player;
    private final InteractionHand hand;
    private InteractionResult result = InteractionResult.PASS;
    public RightClickItem(Player player, InteractionHand hand) { this.player = player; this.hand = hand; }
    public Player getEntity() { return player; }
    public InteractionHand getHand() { return hand; }
    public InteractionResult getCancellationResult() { return result; }
    public void setCancellationResult(InteractionResult result) { this.result = result; }
  }
}
