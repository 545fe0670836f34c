// Stand-in of the host type net.minecraft.server.management.PlayerList (Minecraft 1.16.5).
package net.minecraft.server.management;

import java.util.UUID;

import net.minecraft.entity.player.ServerPlayerEntity;
import standin.Game;

public class PlayerList {

    /** The connected player with that UUID, or null. */
    public ServerPlayerEntity func_177451_a(UUID id) {
        ServerPlayerEntity player = Game.current().connectedPlayer();
        return player != null && player.func_110124_au().equals(id) ? player : null;
    }
}
