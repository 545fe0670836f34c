// Stand-in of the host type net.minecraftforge.fml.LogicalSide (Forge 1.16.5).
package net.minecraftforge.fml;

public enum LogicalSide {
    CLIENT, SERVER;

    public boolean isClient() {
        return this == CLIENT;
    }
}
