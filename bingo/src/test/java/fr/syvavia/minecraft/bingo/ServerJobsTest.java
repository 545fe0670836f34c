/*
 * Runs the bingo's server-side jobs in one game started once for the class and records every bingo
 * event. Each event is marked S when posted on the server and C when posted on the client, so a
 * test can check which events a command caused and in what order. grid() stops any grid and
 * empties the inventory before building a new grid through the configuration screen. The quit test
 * is forced last because it stops the server.
 */
package fr.syvavia.minecraft.bingo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.syvavia.minecraft.bingo.client.BingoClientService;
import fr.syvavia.minecraft.bingo.client.BingoConfigurationScreen;
import fr.syvavia.minecraft.bingo.common.bingo.BingoServerService;
import fr.syvavia.minecraft.bingo.common.bingo.configuration.BingoConfigurationContainer;
import fr.syvavia.minecraft.bingo.common.bingo.event.BingoEvent;
import fr.syvavia.minecraft.bingo.common.bingo.grid.BingoGrid;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.item.Items;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.api.io.TempDir;

import standin.Game;

@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class ServerJobsTest {
    @TempDir
    static Path dir;
    /**
     * The listener added in start() fills this list, and events() drains it.
     */
    private static final List<String> EVENTS = new ArrayList<>();

    @BeforeAll
    static void start() throws Exception {
        TestGame.start(dir);
        // CompleteItem events also append their slot, giving strings such as SCompleteItem2.
        BingoMod.EVENT_BUS.addListener((BingoEvent e) -> EVENTS.add((e.isClientSide ? "C" : "S")
                + e.getClass().getSimpleName() + (e instanceof BingoEvent.CompleteItem c ? c.slot : "")));
    }

    /** The bingo events posted since the last call, S on the server, C on the client (the packets' effects). */
    private static String events() {
        String text = String.join(" ", EVENTS);
        // Clearing after reading makes each call return only the events since the previous call,
        // which lets tests discard the events of their setup.
        EVENTS.clear();
        return text;
    }

    private static BingoServerService server() {
        return BingoMod.getMod().getCommonData().getBingoServerService();
    }

    private static BingoClientService client() {
        return BingoMod.getMod().getClientData().bingoClientService;
    }

    private static UUID uuid() {
        return Game.current().serverPlayer.func_110124_au();
    }

    /** Puts item i into configuration slot i and closes the screen; ends in survival with an empty inventory. */
    private static void grid(String... items) {
        // Both are cleared first so the grid holds only the given items and each give lands in
        // slot 36.
        server().stopGrid();
        Game.current().serverPlayer.field_71071_by.func_174888_l();
        TestGame.run("close", "op 4", "gamemode creative", "key B");
        // This discards the StopGrid events of the previous grid.
        events();
        for (int i = 0; i < items.length; i++) {
            // Each item is carried from slot 36 to row slot i, and the carried stack is thrown
            // outside so slot 36 is free for the next give.
            TestGame.run("give " + items[i], "click 36", "click " + i, "click outside");
        }
        TestGame.run("close", "gamemode survival");
    }

    @Test
    void keyBOpensTheConfigurationForACreativeOperatorOnly() {
        Minecraft mc = Minecraft.func_71410_x();
        // Level 2 is refused with the level 3 message, and level 3 in survival is refused for the
        // game mode.
        String out = TestGame.run("close", "op 2", "gamemode creative", "key B");
        assertTrue(out.contains("[action bar] §cYou need permission level 3 to set up the bingo"), out);
        out = TestGame.run("op 3", "gamemode survival", "key B");
        assertTrue(out.contains("[action bar] §cYou must be in creative mode to set up the bingo"), out);
        // B pressed with alt opens nothing.
        TestGame.run("gamemode creative", "key B alt");
        assertNull(mc.field_71462_r);

        TestGame.run("key B alt", "key B");
        Object screen = mc.field_71462_r;
        Object container = Game.current().serverPlayer.field_71070_bA;
        // Both sides hold a configuration container, and the two must be separate objects.
        assertTrue(screen instanceof BingoConfigurationScreen && container instanceof BingoConfigurationContainer
                && Game.current().clientPlayer.field_71070_bA instanceof BingoConfigurationContainer
                && Game.current().clientPlayer.field_71070_bA != container);
        // Pressing B again with the screen open keeps the same screen and the same server
        // container.
        out = TestGame.run("key B", "render");
        assertTrue(out.contains("text \"Bingo setup\""), out);
        assertSame(screen, mc.field_71462_r);
        assertSame(container, Game.current().serverPlayer.field_71070_bA);
        TestGame.run("close");
    }

    @Test
    void closingTheConfigurationStartsTheGridAndClosingItEmptyStopsIt() {
        grid("diamond", "stick");
        // The server posts first, and the client's event follows when its packet arrives.
        assertEquals("SStartGrid CStartGrid", events());
        for (BingoGrid grid : new BingoGrid[] {server().getCurrentGrid(), client().getCurrentGrid()}) {
            assertEquals(Items.DIAMOND, grid.getItem(0).getItem());
            assertEquals(Items.STICK, grid.getItem(1).getItem());
        }
        String frame = TestGame.run("render");
        assertTrue(frame.contains("item minecraft:diamond at") && frame.contains("item minecraft:stick at"), frame);

        // Emptying both row slots before closing stops the grid on both sides.
        TestGame.run("gamemode creative", "key B", "click 0", "click 1", "close");
        assertEquals("SStopGrid CStopGrid", events());
        assertNull(server().getCurrentGrid());
        assertNull(client().getCurrentGrid());
    }

    @Test
    void pickingUpOrCraftingCompletesEveryMatchingEntryOnce() {
        grid("diamond", "stick", "diamond");
        events();
        TestGame.run("pickup diamond");
        // One diamond completes both matching entries, 0 and 2, in slot order, while the stick
        // entry 1 stays open.
        assertEquals("SCompleteItem0 CCompleteItem0 SCompleteItem2 CCompleteItem2", events());
        assertTrue(server().isComplete(uuid(), 2) && client().isComplete(2));
        assertTrue(!server().isComplete(uuid(), 1) && !client().isComplete(1));
        // A second diamond completes nothing, and of the two sticks crafted only the first
        // completes entry 1.
        TestGame.run("pickup diamond", "craft stick", "craft stick");
        assertEquals("SCompleteItem1 CCompleteItem1", events());
    }

    @Test
    void closingAContainerCompletesWhatASurvivalPlayerHolds() {
        grid("diamond", "stick");
        events();
        // In creative the inventory command completes nothing even though a stick is held.
        TestGame.run("give stick", "gamemode creative", "inventory");
        assertEquals("", events());
        // In survival the same commands complete entry 1 for the held stick.
        TestGame.run("gamemode survival", "inventory", "inventory");
        assertEquals("SCompleteItem1 CCompleteItem1", events());
    }

    @Test
    void aPotionEntryCompletesOnlyWithTheSamePotion() {
        grid("potion{healing}", "splash_potion{swiftness}");
        events();
        // The wrong potion type picked up, and the right potion item with the wrong type crafted,
        // both leave every entry open.
        TestGame.run("pickup potion{swiftness}", "craft splash_potion{healing}", "inventory");
        assertEquals("", events());
        // Only the exact healing potion and the swiftness splash potion complete entries 0 and 1.
        TestGame.run("pickup potion{healing}", "give splash_potion{swiftness}", "inventory");
        assertEquals("SCompleteItem0 CCompleteItem0 SCompleteItem1 CCompleteItem1", events());
    }

    @Test
    void respawnResetsTheProgressOnBothSidesButLeavingTheEndKeepsIt() {
        grid("diamond");
        TestGame.run("pickup diamond");
        events();
        // Leaving the End keeps the progress and posts nothing.
        TestGame.run("respawn end");
        assertEquals("", events());
        assertTrue(server().isComplete(uuid(), 0) && client().isComplete(0));
        TestGame.run("respawn");
        // The server's reset, its packet's, then the client's own reset on respawn.
        assertEquals("SResetData CResetData CResetData", events());
        // After the reset, neither side keeps a progress object.
        assertNull(server().getData(uuid()));
        assertNull(client().getData());
        TestGame.run("pickup diamond");
        assertEquals("SCompleteItem0 CCompleteItem0", events());

        server().stopGrid();
        events();
        // With no grid the server posts nothing, but the client still resets on its own respawn.
        TestGame.run("respawn");
        assertEquals("CResetData", events());
    }

    @Test
    void loginSendsTheGridWithTheProgressOrAloneOrNothing() {
        grid("diamond", "stick");
        TestGame.run("pickup diamond", "logout");
        assertNull(client().getCurrentGrid());
        events();
        // Login after earning entry 0 sends the grid and then the progress, and the frame shows
        // the check mark drawn with uv 80,0.
        String frame = TestGame.run("login", "render");
        assertEquals("CStartGrid CSetData", events());
        assertTrue(client().isComplete(0) && !client().isComplete(1));
        assertTrue(frame.contains("uv 80,0"), frame);

        TestGame.run("respawn", "logout");
        events();
        // Once respawn has reset the progress, login sends the grid alone.
        TestGame.run("login");
        assertEquals("CStartGrid", events());
        assertNotNull(client().getCurrentGrid());

        server().stopGrid();
        TestGame.run("logout");
        events();
        // With no grid, login posts no event.
        TestGame.run("login");
        assertEquals("", events());
    }

    @Test
    @Order(Integer.MAX_VALUE)
    void quitStopsTheServerAndEmptiesTheService() {
        // A grid and some progress are built first so quit has state to clear.
        grid("diamond");
        TestGame.run("pickup diamond");
        assertNotNull(BingoMod.getServer());
        String out = TestGame.run("quit");
        assertTrue(out.contains("server stopped"), out);
        assertNull(BingoMod.getServer());
        assertNull(server().getCurrentGrid());
        // After quit the server reference is gone, and the service holds no grid and no player
        // data.
        assertTrue(server().getDataMap().isEmpty());
    }
}
