// Minecraft stand-in.
package net.minecraft.client.model.player;
import net.minecraft.client.model.geom.ModelPart;
/**
 * Only the arms; Minecraft's model also has head, body and legs.
 */
public class PlayerModel { public final ModelPart leftArm = new ModelPart(), rightArm = new ModelPart(); }
