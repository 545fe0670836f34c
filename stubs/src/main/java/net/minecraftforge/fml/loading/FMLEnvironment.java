// Stand-in of the host type net.minecraftforge.fml.loading.FMLEnvironment (Forge 1.16.5).
package net.minecraftforge.fml.loading;

import net.minecraftforge.api.distmarker.Dist;

public final class FMLEnvironment {
    public static final Dist dist = Dist.CLIENT;

    private FMLEnvironment() {
    }
}
