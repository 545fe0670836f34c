/*
 * Calls the bingo services, packets and grid types directly, in one game started once for the
 * class. A listener records each event's type and side (true for the client), plus the item for
 * completions. The five tests run in the order of their Order numbers and share state. The grid
 * and player progress set in test 2 are what tests 3 and 4 read and change, so reordering breaks
 * their expectations.
 */
package fr.syvavia.minecraft.bingo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.syvavia.minecraft.bingo.client.BingoClientService;
import fr.syvavia.minecraft.bingo.common.bingo.BingoGridData;
import fr.syvavia.minecraft.bingo.common.bingo.BingoServerService;
import fr.syvavia.minecraft.bingo.common.bingo.BingoServerServiceImpl;
import fr.syvavia.minecraft.bingo.common.bingo.event.BingoEvent;
import fr.syvavia.minecraft.bingo.common.bingo.grid.BingoGrid.ItemEntry;
import fr.syvavia.minecraft.bingo.common.bingo.grid.BingoRow;
import fr.syvavia.minecraft.bingo.common.network.PacketHandler;
import fr.syvavia.minecraft.bingo.common.network.packet.BingoCompleteItemPacket;
import fr.syvavia.minecraft.bingo.common.network.packet.BingoDataPacket;
import fr.syvavia.minecraft.bingo.common.network.packet.BingoFullDataPacket;
import fr.syvavia.minecraft.bingo.common.network.packet.BingoResetPacket;
import fr.syvavia.minecraft.bingo.common.network.packet.BingoStartPacket;
import fr.syvavia.minecraft.bingo.common.network.packet.BingoStopPacket;
import fr.syvavia.minecraft.bingo.common.network.packet.RequestBingoConfigurationPacket;

import io.netty.buffer.Unpooled;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Function;

import net.minecraft.client.Minecraft;
import net.minecraft.item.Item;
import net.minecraft.item.Items;
import net.minecraft.network.PacketBuffer;
import net.minecraftforge.fml.network.PacketDistributor;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.api.io.TempDir;

import standin.Game;

@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class ServiceAndEventsTest {
    @TempDir
    static Path dir;
    /**
     * Each entry reads "Type isClientSide", followed by the item for CompleteItem events.
     */
    static final List<String> seen = new ArrayList<>();
    static BingoServerService service;
    static BingoClientService client;
    static UUID me;

    @BeforeAll
    static void start() throws Exception {
        TestGame.start(dir);
        service = BingoMod.getMod().getCommonData().getBingoServerService();
        client = BingoMod.getMod().getClientData().bingoClientService;
        me = Game.current().serverPlayer.func_110124_au();
        BingoMod.EVENT_BUS.addListener((BingoEvent e) -> seen.add(e.getClass().getSimpleName() + " " + e.isClientSide
                + (e instanceof BingoEvent.CompleteItem ? " " + ((BingoEvent.CompleteItem) e).getItem().getItem() : "")));
    }

    static BingoRow row(Item item) {
        ItemEntry[] items = new ItemEntry[9];
        // Arrays.fill puts the same ItemEntry object in all nine slots.
        Arrays.fill(items, new ItemEntry(item));
        return new BingoRow(items);
    }

    @Test
    @Order(1)
    void anotherModsListenerSeesEachEventFromBothSidesAndAThrowingOneIsLogged() {
        // One full round runs here: a grid started from the screen, the diamond picked up in
        // survival, then a respawn that resets progress; stopGrid ends the round.
        TestGame.run("op 4", "gamemode creative", "give diamond", "key B", "click 36", "click 0", "close",
                "gamemode survival", "pickup diamond", "respawn");
        service.stopGrid();
        // The client service also resets on the server's respawn event itself, hence distinct().
        assertEquals("[StartGrid false, StartGrid true, CompleteItem false minecraft:diamond, CompleteItem true "
                + "minecraft:diamond, ResetData false, ResetData true, StopGrid false, StopGrid true]",
                seen.stream().distinct().toList().toString());

        // A random UUID belongs to no player, so the throwing listener fires only for the reset
        // below.
        UUID ghost = UUID.randomUUID();
        BingoMod.EVENT_BUS.addListener((BingoEvent.ResetData e) -> {
            if (ghost.equals(e.playerUUID)) {
                throw new IllegalStateException("boom");
            }
        });
        TestGame.output();
        // The listener's exception propagates out of resetData and is also logged under this
        // class's name, since the lambda is defined here.
        assertThrows(IllegalStateException.class, () -> service.resetData(ghost));
        String output = TestGame.output();
        assertTrue(output.contains("[ERROR] BingoMod: Error while handling ResetData in listener "
                + getClass().getName()), output);
    }

    @Test
    @Order(2)
    void theWorldsServiceStoresACopySyncsThePlayerAndPostsSetData() {
        // The capability read from the world yields the very service instance the mod returns.
        assertSame(service, Game.current().world.getCapability(BingoServerServiceImpl.BINGO_CAPABILITY, null).orElse(null));
        service.startNewGrid(row(Items.DIAMOND));
        BingoGridData data = new BingoGridData(9);
        data.setComplete(2, true);
        seen.clear();
        // The first SetData pair is the server's and the client's for this player. The random UUID
        // posts only the server event, which makes three entries.
        service.setData(me, data);
        service.setData(UUID.randomUUID(), new BingoGridData(9));
        // The service keeps a copy, so setting index 3 after storing leaves it false on both sides
        // while index 2 stays true.
        data.setComplete(3, true);
        assertEquals("[SetData false, SetData true, SetData false]", seen.toString());
        assertTrue(service.isComplete(me, 2) && client.isComplete(2));
        assertFalse(service.isComplete(me, 3) || client.isComplete(3));
    }

    @Test
    @Order(3)
    void theServiceGuardsItsStateAndResetsEveryone() {
        UUID ghost = UUID.randomUUID();
        // An unknown UUID joins the data map without error.
        service.setData(ghost, new BingoGridData(9));
        // getData returns a copy, so this change leaves the stored entry 4 open.
        service.getData(me).setComplete(4, true);
        assertFalse(service.isComplete(me, 4));
        Map<UUID, BingoGridData> view = service.getDataMap();
        // The view refuses changes, yet it reflects the later reset, since it is empty after
        // resetDatas.
        assertThrows(UnsupportedOperationException.class, () -> view.remove(me));
        // Data of size 8 is refused for a nine-entry grid, and the stored data keeps size 9.
        assertThrows(IllegalArgumentException.class, () -> service.setData(me, new BingoGridData(8)));
        assertEquals(9, service.getData(me).getSize());
        // For a player without data any index answers false, even 99, while for a known player
        // index 9 is out of range.
        assertFalse(service.isComplete(UUID.randomUUID(), 99));
        assertThrows(IndexOutOfBoundsException.class, () -> service.isComplete(me, 9));

        seen.clear();
        service.resetDatas();
        assertTrue(view.isEmpty());
        assertNull(client.getData());
        // The server posts one ResetAllDatas for all players, and the client posts ResetData for
        // its own player.
        assertEquals("[ResetAllDatas false, ResetData true]", seen.toString());
    }

    @Test
    @Order(4)
    void packetsArrivingAtTheWrongSideAreLoggedAndChangeNothing() {
        BingoRow grid = row(Items.STICK);
        service.startNewGrid(grid);
        // Entry 1 is completed on both sides before the packets are sent, so the checks below can
        // show the progress unchanged.
        service.complete(me, 1);
        Object clientGrid = client.getCurrentGrid();
        TestGame.run("gamemode creative");
        // The six client-bound packets, each carrying values different from the service's state,
        // are sent to the server.
        for (Object packet : new Object[] {new BingoStartPacket(row(Items.APPLE)), new BingoStopPacket(),
                new BingoResetPacket(), new BingoFullDataPacket(row(Items.APPLE), new BingoGridData(9)),
                new BingoDataPacket(new BingoGridData(9)), new BingoCompleteItemPacket(2)}) {
            PacketHandler.INSTANCE.sendToServer(packet);
            String output = TestGame.output();
            assertTrue(output.contains("[WARN] BingoMod: Received unauthorized " + packet.getClass().getSimpleName()
                    + " from client Player (local)"), output);
        }
        // RequestBingoConfigurationPacket goes to the server, so sending it to every client must
        // be refused and must open no screen.
        PacketHandler.INSTANCE.send(PacketDistributor.ALL.noArg(), new RequestBingoConfigurationPacket());
        String output = TestGame.output();
        assertTrue(output.contains("[WARN] BingoMod: Received unauthorized RequestBingoConfigurationPacket from server"),
                output);
        assertNull(Minecraft.func_71410_x().field_71462_r);
        assertSame(grid, service.getCurrentGrid());
        assertSame(clientGrid, client.getCurrentGrid());
        // Only entry 1, completed above, is set on both sides.
        String progress = "[false, true, false, false, false, false, false, false, false]";
        assertEquals(progress, Arrays.toString(service.getData(me).getCompletion()));
        assertEquals(progress, Arrays.toString(client.getData().getCompletion()));
    }

    @Test
    @Order(5)
    void decodersAndGridsRefuseBadCountsEntriesAndIndices() {
        for (Function<PacketBuffer, ?> decoder : List.<Function<PacketBuffer, ?>>of(BingoStartPacket::new,
                BingoDataPacket::new, BingoFullDataPacket::new)) {
            // Each decoder must reject -1 and Integer.MAX_VALUE as entry counts, with a message
            // starting "Invalid".
            for (int count : new int[] {-1, Integer.MAX_VALUE}) {
                PacketBuffer buffer = new PacketBuffer(Unpooled.buffer());
                buffer.writeInt(count);
                buffer.writeBoolean(false);
                assertTrue(assertThrows(IndexOutOfBoundsException.class, () -> decoder.apply(buffer)).getMessage()
                        .startsWith("Invalid"));
            }
        }
        // A row of one entry and a row of ten entries are both refused.
        assertThrows(IllegalArgumentException.class, () -> new BingoRow(row(Items.STICK).getItems()[0]));
        ItemEntry[] ten = Arrays.copyOf(row(Items.STICK).getItems(), 10);
        assertThrows(IllegalArgumentException.class, () -> new BingoRow(ten));
        // This takes the first nine of the ten copied entries, with entry 4 then set to null.
        ItemEntry[] withNull = Arrays.copyOf(ten, 9);
        withNull[4] = null;
        assertThrows(NullPointerException.class, () -> new BingoRow(withNull));
        BingoRow row = row(Items.STICK);
        // Indices are checked at both ends, -1 and 9, on rows and on grid data alike.
        assertThrows(IndexOutOfBoundsException.class, () -> row.getItem(-1));
        assertThrows(IndexOutOfBoundsException.class, () -> row.getItem(9));
        assertThrows(IndexOutOfBoundsException.class, () -> new BingoGridData(9).isComplete(-1));
        assertThrows(IndexOutOfBoundsException.class, () -> new BingoGridData(9).setComplete(9, true));
    }
}
