/*
 * Client-only hooks. Client setup installs the aim check used before a spin starts, and the thrown
 * lead gets its renderer. Each client tick drives LeadMotion, and the baked vanilla lead item
 * model is wrapped in LeadItemModel.
 */
package com.example.cowboylasso.client;

import com.example.cowboylasso.CowboyLasso;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.Identifier;
import net.minecraft.world.phys.HitResult;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.ModelEvent;

@EventBusSubscriber(modid = CowboyLasso.MOD_ID, value = Dist.CLIENT)
public final class CowboyLassoClient {
    @SubscribeEvent
    public static void setup(FMLClientSetupEvent event) {
        // A spin is refused while either arm shows a cast in flight, or while the crosshair hits a
        // block or entity, which leaves that click to the normal lead handling.
        CowboyLasso.clientAimCheck = player -> {
            HitResult hit = Minecraft.getInstance().hitResult;
            return !LeadCastMotion.hasActiveCast(player)
                    && (hit == null || hit.getType() == HitResult.Type.MISS);
        };
    }

    @SubscribeEvent
    public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
        event.registerEntityRenderer(CowboyLasso.THROWN_LEAD.get(), ThrownLeadRenderer::new);
    }

    @SubscribeEvent
    public static void tick(ClientTickEvent.Post event) {
        LeadMotion.tick(Minecraft.getInstance());
    }

    @SubscribeEvent
    public static void wrapLeadModel(ModelEvent.ModifyBakingResult event) {
        // computeIfPresent leaves the baking result unchanged if no lead model was baked.
        event.getBakingResult().itemStackModels().computeIfPresent(
                Identifier.withDefaultNamespace("lead"),
                (id, model) -> new LeadItemModel(model)
        );
    }
}
