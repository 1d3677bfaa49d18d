// Minecraft stand-in.
package net.minecraft.server;
public class MinecraftServer {
  private final net.minecraft.server.players.PlayerList players = new net.minecraft.server.players.PlayerList();
  public net.minecraft.server.players.PlayerList getPlayerList() { return players; }
}
