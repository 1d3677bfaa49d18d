/*
 * Makes every lead stack report CowboyLasso.SPIN_USE_TIME as its use duration. It returns that
 * value at the head of Item.getUseDuration, which skips vanilla's code; other items keep their
 * usual duration.
 */
package com.example.cowboylasso.mixin;

import com.example.cowboylasso.CowboyLasso;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(Item.class)
public abstract class LeadUseDurationMixin {
    // A lead's use time is 0, so a spin could never reach the throw threshold.
    @Inject(method = "getUseDuration", at = @At("HEAD"), cancellable = true)
    private void cowboyLasso$spinUseTime(
        final ItemStack stack,
        final LivingEntity entity,
        final CallbackInfoReturnable<Integer> cir
    ) {
        // Only the stack is checked; the holding entity plays no part.
        if (stack.is(Items.LEAD)) {
            cir.setReturnValue(CowboyLasso.SPIN_USE_TIME);
        }
    }
}
