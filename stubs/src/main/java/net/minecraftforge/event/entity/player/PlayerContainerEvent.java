// Stand-in of the host type net.minecraftforge.event.entity.player.PlayerContainerEvent (Forge 1.16.5).
package net.minecraftforge.event.entity.player;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.inventory.container.Container;

public class PlayerContainerEvent extends PlayerEvent {
    /**
     * The container is dropped here; Forge keeps it for getContainer().
     */
    public PlayerContainerEvent(PlayerEntity player, Container container) {
        super(player);
    }

    public static class Close extends PlayerContainerEvent {
        public Close(PlayerEntity player, Container container) {
            super(player, container);
        }
    }
}
