/*
 * During client setup, creates the client bingo service for the local player's profile id, gives
 * it to the overlay, and binds the keys to that overlay.
 */
package fr.syvavia.minecraft.bingo.client;

import net.minecraft.client.Minecraft;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

public class ClientData {

    public final BingoClientService bingoClientService;
    public final BingoOverlay overlay;

    public ClientData(FMLClientSetupEvent event) {
        this.bingoClientService = new BingoClientService(event.getMinecraftSupplier().get().func_110432_I().func_148256_e().getId());
        this.overlay = new BingoOverlay(this.bingoClientService);
        BingoKeybinds.registerKeyBinds(this.overlay);
    }

}
