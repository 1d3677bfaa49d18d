// Minecraft stand-in.
package net.minecraft.client.renderer.state.level;
public class PlayerRenderState { public net.minecraft.client.renderer.entity.state.AvatarRenderState avatarRenderState; }
