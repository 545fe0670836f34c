// Stand-in of the host type net.minecraft.server.MinecraftServer (Minecraft 1.16.5).
package net.minecraft.server;

import net.minecraft.server.management.PlayerList;

public class MinecraftServer {
    private final PlayerList playerList = new PlayerList();

    public PlayerList func_184103_al() {
        return playerList;
    }
}
