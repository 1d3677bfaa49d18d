// Minecraft stand-in.
package net.minecraft.world.entity.player;
public record PlayerSkin(net.minecraft.core.ClientAsset.Texture body, PlayerModelType model) {}
