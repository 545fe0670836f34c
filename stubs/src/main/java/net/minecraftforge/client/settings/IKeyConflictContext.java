// Stand-in of the host type net.minecraftforge.client.settings.IKeyConflictContext (Forge 1.16.5).
package net.minecraftforge.client.settings;

public interface IKeyConflictContext {
    boolean isActive();
}
