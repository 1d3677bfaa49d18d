// Minecraft stand-in.
package net.minecraft.world.entity.player;
public enum PlayerModelType { WIDE, SLIM }
