/*
 * Wraps the lead's item model and leaves the render output untouched for a hand whose cast holds
 * no lead, so a thrown lead is not drawn in the hand as well. Hand contexts map to an arm. For
 * other contexts, or renders without a living owner, the wrapped model always updates.
 */
package com.example.cowboylasso.client;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.item.ItemModel;
import net.minecraft.client.renderer.item.ItemModelResolver;
import net.minecraft.client.renderer.item.ItemStackRenderState;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.ItemOwner;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

public record LeadItemModel(ItemModel wrapped) implements ItemModel {
    @Override
    public void update(ItemStackRenderState output, ItemStack stack, ItemModelResolver resolver, ItemDisplayContext context,
                       ClientLevel level, ItemOwner owner, int seed) {
        HumanoidArm arm = switch (context) {
            case FIRST_PERSON_LEFT_HAND, THIRD_PERSON_LEFT_HAND -> HumanoidArm.LEFT;
            case FIRST_PERSON_RIGHT_HAND, THIRD_PERSON_RIGHT_HAND -> HumanoidArm.RIGHT;
            // Contexts such as the GUI or the ground have no arm, so they always draw.
            default -> null;
        };
        // While that arm's cast flies, the hand holds no lead.
        if (arm == null || owner == null || owner.asLivingEntity() == null
                || LeadCastMotion.sample(owner.asLivingEntity(), arm).heldAmount() > 0.0F) {
            wrapped.update(output, stack, resolver, context, level, owner, seed);
        }
    }
}
