// Stand-in of the host type net.minecraft.entity.player.PlayerAbilities (Minecraft 1.16.5).
package net.minecraft.entity.player;

public class PlayerAbilities {
    /** Creative mode. */
    public boolean field_75098_d;
}
