/*
 * Starts the game through the launcher and checks that the mod's setup is in place: the container
 * type's name, its screen, the capability, both key bindings in order, every network packet, and
 * the client config file's values. A second test launches with a list of commands. It checks that
 * an unknown command is reported as an error and that quit still stops the server afterwards.
 */
package fr.syvavia.minecraft.bingo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.syvavia.minecraft.bingo.common.bingo.BingoServerServiceImpl;
import fr.syvavia.minecraft.bingo.common.network.PacketHandler;
import fr.syvavia.minecraft.bingo.common.network.packet.BingoCompleteItemPacket;
import fr.syvavia.minecraft.bingo.common.network.packet.BingoDataPacket;
import fr.syvavia.minecraft.bingo.common.network.packet.BingoFullDataPacket;
import fr.syvavia.minecraft.bingo.common.network.packet.BingoResetPacket;
import fr.syvavia.minecraft.bingo.common.network.packet.BingoStartPacket;
import fr.syvavia.minecraft.bingo.common.network.packet.BingoStopPacket;
import fr.syvavia.minecraft.bingo.common.network.packet.RequestBingoConfigurationPacket;
import fr.syvavia.minecraft.bingo.common.bingo.BingoGridData;
import fr.syvavia.minecraft.bingo.common.bingo.grid.BingoGrid;
import fr.syvavia.minecraft.bingo.common.bingo.grid.BingoRow;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.stream.Collectors;

import net.minecraft.client.gui.ScreenManager;
import net.minecraft.item.Items;
import net.minecraft.util.registry.Registry;
import net.minecraftforge.fml.client.registry.ClientRegistry;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class LaunchTest {
    @TempDir
    Path dir;

    @Test
    void theLauncherLoadsTheModAndItRegistersEverything() throws Exception {
        TestGame.start(dir);
        String output = TestGame.output();
        assertTrue(output.contains("Mod pre-init") && output.contains("Mod client setup"), output);

        // The container type must carry exactly this registry name, the same one the configuration
        // crash report shows as the menu type.
        assertEquals("bingo:bingo_configuration",
                Registry.field_218366_G.func_177774_c(BingoMod.getBingoConfigurationContainerType()).toString());
        assertTrue(ScreenManager.isRegistered(BingoMod.getBingoConfigurationContainerType()));
        assertNotNull(BingoServerServiceImpl.BINGO_CAPABILITY);
        // The descriptions are joined in registration order, so this checks both bindings and
        // their order.
        assertEquals("bingo.key.overlay bingo.key.configure",
                ClientRegistry.BINDINGS.stream().map(b -> b.getDescription()).collect(Collectors.joining(" ")));

        // Each of the 7 packets is registered: an unregistered one would throw; sent to the server, the six
        // client-only ones are logged as unauthorized.
        BingoGrid row = new BingoRow(Arrays.stream(new BingoGrid.ItemEntry[9]).map(e -> new BingoGrid.ItemEntry(Items.DIAMOND))
                .toArray(BingoGrid.ItemEntry[]::new));
        for (Object packet : new Object[] {new BingoStartPacket(row), new BingoStopPacket(), new BingoResetPacket(),
                new BingoFullDataPacket(row, new BingoGridData(9)), new BingoDataPacket(new BingoGridData(9)),
                new BingoCompleteItemPacket(0), new RequestBingoConfigurationPacket()}) {
            PacketHandler.INSTANCE.sendToServer(packet);
        }
        // Splitting with limit -1 keeps trailing empty pieces, so the piece count is one more than
        // the number of matches even when a warning ends the output. Six matches means only
        // RequestBingoConfigurationPacket was accepted from the client.
        assertEquals(6, TestGame.output().split("Received unauthorized", -1).length - 1);

        // The client config is written under the launch directory on start, and each listed key
        // must carry this value after a fresh start.
        String config = Files.readString(dir.resolve("config/bingo-client.toml"));
        for (String value : new String[] {"overlayEnable = true", "overlayScale = 2", "itemNotCompletedLight = 240",
                "itemCompletedLight = 240", "itemCompletedCheck = true", "itemCompletedShadowBackground = true"}) {
            assertTrue(config.contains(value), config);
        }
    }

    @Test
    void theStartCommandPrintsTheModLinesAndWaitsForCommands(@TempDir Path other) throws Exception {
        // Commands run in the given order, so "nonsense" is reported as an error without ending
        // the launcher, which still handles quit.
        String output = TestGame.launch(other, "nonsense", "quit");
        assertTrue(output.contains("Mod pre-init") && output.contains("Mod client setup"), output);
        assertTrue(output.contains("error: nonsense: unknown command nonsense"), output);
        assertTrue(output.contains("server stopped"), output);
    }
}
