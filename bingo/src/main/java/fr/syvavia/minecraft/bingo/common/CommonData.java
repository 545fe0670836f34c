/*
 * Performs the common setup step: it registers the network packets, registers the bingo capability
 * with one shared service instance, and then starts the mod's own event bus. The service stays
 * available afterwards through the getter.
 */
package fr.syvavia.minecraft.bingo.common;

import fr.syvavia.minecraft.bingo.BingoMod;
import fr.syvavia.minecraft.bingo.common.bingo.BingoServerService;
import fr.syvavia.minecraft.bingo.common.bingo.BingoServerServiceImpl;
import fr.syvavia.minecraft.bingo.common.network.PacketHandler;

import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;

public class CommonData {
    private final BingoServerServiceImpl bingoServerService = new BingoServerServiceImpl();

    public CommonData(FMLCommonSetupEvent event) {
        PacketHandler.registerPackets();
        // The factory lambda hands back the same instance instead of building a new one, so every
        // capability lookup reaches one shared grid and data map.
        CapabilityManager.INSTANCE.register(BingoServerService.class, bingoServerService, () -> bingoServerService);

        BingoMod.EVENT_BUS.start();
    }

    public BingoServerService getBingoServerService() {
        return bingoServerService;
    }
}
