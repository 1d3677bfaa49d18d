/*
 * Hooks the first-person hand-and-item renderer just before a held item's render state is
 * submitted. For a lead, it samples the lead and cast motions for the arm holding it and applies
 * them to the pose stack, so the item submitted next moves with them. Unless the player is
 * invisible, it then draws the player's own hand at a grip point taken from the arm model's
 * initial pose. That hand is drawn inside a pushed pose, which is popped before the item is
 * submitted.
 */
package com.example.cowboylasso.mixin.client;

import com.example.cowboylasso.client.LeadCastMotion;
import com.example.cowboylasso.client.LeadMotion;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.player.PlayerModel;
import net.minecraft.client.renderer.FirstPersonHandsAndItemsRenderer;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.player.AvatarRenderer;
import net.minecraft.client.renderer.state.level.FirstPersonHandsAndItemsRenderState;
import net.minecraft.client.renderer.state.level.PlayerRenderState;
import net.minecraft.resources.Identifier;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.player.PlayerModelType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(FirstPersonHandsAndItemsRenderer.class)
public abstract class HeldLeadHandMixin {
    // Applies the lead's first-person motion and draws the hand gripping a held lead.
    @Inject(
        method = "submitArmWithItem",
        at = @At(
            value = "INVOKE",
            target = "Lnet/minecraft/client/renderer/item/ItemStackRenderState;submit(Lcom/mojang/blaze3d/vertex/PoseStack;Lnet/minecraft/client/renderer/SubmitNodeCollector;III)V"
        )
    )
    private void cowboyLasso$renderGripHand(
        final PlayerRenderState playerState,
        final FirstPersonHandsAndItemsRenderState hands,
        final float tickDelta,
        final float pitch,
        final InteractionHand hand,
        final float swing,
        final ItemStack stack,
        final float equipped,
        final PoseStack matrices,
        final SubmitNodeCollector queue,
        final int light,
        final CallbackInfo ci
    ) {
        // Non-lead stacks and states without an avatar leave the pose untouched.
        if (!stack.is(Items.LEAD) || playerState.avatarRenderState == null) {
            return;
        }

        final var player = playerState.avatarRenderState;
        // The off hand maps to the arm opposite the main arm, so a left-handed player's main hand
        // is on the left.
        final var side = hand == InteractionHand.MAIN_HAND ? player.mainArm : player.mainArm.getOpposite();
        final boolean left = side == HumanoidArm.LEFT;
        // Mirrors the X offset and the roll for the left arm.
        final float sign = left ? -1.0F : 1.0F;
        final var motion = LeadMotion.sample(player, side);
        final var cast = LeadCastMotion.sample(player, side);
        // This runs before the invisibility check, so the lead still moves when no hand is drawn.
        LeadCastMotion.applyFirstPersonTransform(matrices, motion, cast);

        if (player.isInvisible) {
            return;
        }

        final AvatarRenderer<?> renderer = Minecraft.getInstance().getEntityRenderDispatcher().getRenderer(player);
        final PlayerModel model = renderer.getModel();

        final var arm = left ? model.leftArm : model.rightArm;
        final var origin = arm.getInitialPose();
        final float roll = 0.1F * sign;
        final boolean slim = player.skin.model() == PlayerModelType.SLIM;
        // Slim arms are narrower, so the grip sits half a pixel in instead of one.
        final float localX = -sign * (slim ? 0.5F : 1.0F);
        final float localY = 9.0F;
        // The local offset is rotated by roll about Z, added to the arm pivot, and divided by 16
        // to turn model pixels into blocks. For a wide right arm, sign is 1 and localX is -1,
        // giving -cos(0.1) - 9·sin(0.1) ≈ -1.89 px, and Y ≈ 8.86 px.
        final float gripX = (origin.x() + localX * (float) Math.cos(roll) - localY * (float) Math.sin(roll)) / 16.0F;
        final float gripY = (origin.y() + localX * (float) Math.sin(roll) + localY * (float) Math.cos(roll)) / 16.0F;
        final float gripZ = origin.z() / 16.0F;

        matrices.pushPose();
        matrices.rotate(Axis.XP.rotationDegrees(-35.0F));
        // The negated grip point moves the hand's grip onto the item's origin, inside the frame
        // tilted by 35 degrees.
        matrices.translate(-gripX, -gripY, -gripZ);

        final Identifier skin = player.skin.body().texturePath();
        if (left) {
            renderer.renderLeftHand(matrices, queue, light, skin, player.showLeftSleeve);
        } else {
            renderer.renderRightHand(matrices, queue, light, skin, player.showRightSleeve);
        }

        // Popping restores the lead transform, so the item submitted next gets none of the hand's
        // tilt or offset.
        matrices.popPose();
    }
}
