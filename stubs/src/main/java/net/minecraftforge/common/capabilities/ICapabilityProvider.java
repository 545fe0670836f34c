// Stand-in of the host type net.minecraftforge.common.capabilities.ICapabilityProvider (Forge 1.16.5).
package net.minecraftforge.common.capabilities;

import net.minecraft.util.Direction;
import net.minecraftforge.common.util.LazyOptional;

public interface ICapabilityProvider {
    <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side);
}
