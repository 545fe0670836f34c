// Stand-in of the host type net.minecraft.entity.player.ServerPlayerEntity (Minecraft 1.16.5).
package net.minecraft.entity.player;

import com.mojang.authlib.GameProfile;

import net.minecraft.inventory.container.INamedContainerProvider;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.World;
import standin.Game;

public class ServerPlayerEntity extends PlayerEntity {
    private final MinecraftServer server;

    public ServerPlayerEntity(MinecraftServer server, World world, GameProfile profile, PlayerInventory inventory) {
        super(world, profile, inventory);
        this.server = server;
    }

    /** The player's address. */
    public String func_71114_r() {
        // The address is always "local" in this stub, unlike Minecraft, which gives the player
        // connection's IP address.
        return "local";
    }

    @Override
    public MinecraftServer func_184102_h() {
        return server;
    }

    @Override
    public void func_213829_a(INamedContainerProvider provider) {
        Game.current().openContainer(this, provider);
    }
}
