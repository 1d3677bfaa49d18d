// Minecraft stand-in: right-handed.
package net.minecraft.world.entity.player;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;
public abstract class Player extends LivingEntity {
  private final Inventory inventory = new Inventory();
  private GameType gameMode = GameType.SURVIVAL;
  protected Player(net.minecraft.world.level.Level level) { super(EntityType.PLAYER, level); }
  public Inventory getInventory() { return inventory; }
  /**
   * Always right here, unlike Minecraft, where the main arm follows the player's setting.
   */
  public HumanoidArm getMainArm() { return HumanoidArm.RIGHT; }
  public void setGameMode(GameType gameMode) { this.gameMode = gameMode; }
  public boolean isSpectator() { return gameMode == GameType.SPECTATOR; }
  public boolean hasInfiniteMaterials() { return gameMode == GameType.CREATIVE; }
  public ItemStack getItemInHand(InteractionHand hand) { return inventory.getItem(slot(hand)); }
  public void setItemInHand(InteractionHand hand, ItemStack stack) { inventory.setItem(slot(hand), stack); }
  private int slot(InteractionHand hand) { return hand == InteractionHand.MAIN_HAND ? inventory.getSelectedSlot() : 40; }
}
