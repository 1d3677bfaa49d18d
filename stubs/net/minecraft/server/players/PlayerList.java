// Minecraft stand-in: the players who joined.
package net.minecraft.server.players;
import java.util.*;
import net.minecraft.server.level.ServerPlayer;
public class PlayerList {
  private final List<ServerPlayer> players = new ArrayList<>();
  public void placeNewPlayer(ServerPlayer player) { players.add(player); player.level().addFreshEntity(player); }
  public ServerPlayer getPlayer(UUID id) { return players.stream().filter(p -> p.getUUID().equals(id)).findFirst().orElse(null); }
}
