// Stand-in of the host type net.minecraftforge.api.distmarker.Dist (Forge 1.16.5).
package net.minecraftforge.api.distmarker;

public enum Dist {
    CLIENT, DEDICATED_SERVER
}
