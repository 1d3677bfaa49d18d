package com.example.cowboylasso.client;

import com.example.cowboylasso.entity.ThrownLeadEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.ThrownItemRenderer;

// Drawn as the lead item the entity supplies, as thrown items are.
public final class ThrownLeadRenderer extends ThrownItemRenderer<ThrownLeadEntity> {
    /**
     * No drawing of its own; the item comes from getItem, always a single lead.
     */
    public ThrownLeadRenderer(EntityRendererProvider.Context context) {
        super(context);
    }
}
