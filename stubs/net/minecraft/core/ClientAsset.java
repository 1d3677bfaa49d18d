// Minecraft stand-in.
package net.minecraft.core;
public interface ClientAsset { record Texture(net.minecraft.resources.Identifier texturePath) {} }
