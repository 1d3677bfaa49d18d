/*
 * Runs at the end of the player model's animation setup. For each arm that is engaged, preparing
 * or casting a lead, it replaces that arm's pitch with LeadCastMotion.thirdPersonPitch; other arms
 * and the other rotations keep what vanilla set.
 */
package com.example.cowboylasso.mixin.client;

import com.example.cowboylasso.client.LeadCastMotion;
import com.example.cowboylasso.client.LeadMotion;

import net.minecraft.client.model.player.PlayerModel;
import net.minecraft.client.renderer.entity.state.AvatarRenderState;
import net.minecraft.world.entity.HumanoidArm;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(PlayerModel.class)
public abstract class LeadArmPoseMixin {
    // Poses the third-person arm that spins or casts a lead; vanilla's pose stays otherwise.
    @Inject(method = "setupAnim(Lnet/minecraft/client/renderer/entity/state/AvatarRenderState;)V", at = @At("TAIL"))
    private void cowboyLasso$poseLeadArm(final AvatarRenderState state, final CallbackInfo ci) {
        // The mixin class is merged into PlayerModel at runtime, so this cast through Object
        // reaches the model.
        final PlayerModel model = (PlayerModel) (Object) this;
        for (final HumanoidArm arm : HumanoidArm.values()) {
            final var motion = LeadMotion.sample(state, arm);
            final var cast = LeadCastMotion.sample(state, arm);
            // Engagement and preparation fade to zero after release; from then on, only an active
            // cast keeps the pose.
            if (motion.engagement() > 0.0F || motion.preparation() > 0.0F || cast.active()) {
                (arm == HumanoidArm.LEFT ? model.leftArm : model.rightArm).xRot = LeadCastMotion.thirdPersonPitch(motion, cast);
            }
        }
    }
}
