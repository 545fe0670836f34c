// Stand-in of the host type net.minecraft.world.World (Minecraft 1.16.5).
package net.minecraft.world;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.util.Direction;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.util.LazyOptional;

public class World implements ICapabilityProvider {
    /** The attached capability providers, in attach order. */
    public final Map<ResourceLocation, ICapabilityProvider> capabilities = new LinkedHashMap<>();
    private final boolean isRemote;

    public World(boolean isRemote) {
        this.isRemote = isRemote;
    }

    public boolean func_201670_d() {
        return isRemote;
    }

    /** The first provider that holds the capability wins. */
    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
        for (ICapabilityProvider provider : capabilities.values()) {
            LazyOptional<T> found = provider.getCapability(cap, side);
            if (found.orElse(null) != null) {
                return found;
            }
        }
        return LazyOptional.empty();
    }
}
