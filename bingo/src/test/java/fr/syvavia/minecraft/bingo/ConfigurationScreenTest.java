/*
 * Drives the bingo configuration screen in one game started once for the class, checking how each
 * click type treats the nine row slots (0 to 8) against the player slots from 9 up. Row slots take
 * free copies, while player slots behave as usual. Each test first calls open(), which resets the
 * grid, the inventory and the carried stack and then opens the screen, so no test depends on
 * another. state() reads the server's open container, so most assertions check what the server
 * holds; the two render tests check a drawn frame instead.
 */
package fr.syvavia.minecraft.bingo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.syvavia.minecraft.bingo.common.bingo.BingoServerService;

import java.nio.file.Path;
import java.util.stream.Collectors;
import java.util.stream.IntStream;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screen.inventory.ContainerScreen;
import net.minecraft.crash.ReportedException;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.inventory.container.ClickType;
import net.minecraft.item.ItemStack;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.Game;

class ConfigurationScreenTest {
    /**
     * These are stack strings as state() prints them; NONE is what an empty slot or an empty hand
     * prints.
     */
    private static final String NONE = "0 minecraft:air";
    private static final String DIAMOND = "1 minecraft:diamond";
    private static final String HEALING = "1 minecraft:potion {Potion: \"minecraft:healing\"}";
    /**
     * Nine NONE entries joined the way state() joins them, which matches row slots 0 to 8 when all
     * are empty.
     */
    private static final String EMPTY_ROW = String.join(", ", java.util.Collections.nCopies(9, NONE));

    @TempDir
    static Path dir;

    @BeforeAll
    static void start() throws Exception {
        // The operator level is set once for the class; open() sets creative mode before every
        // test.
        TestGame.start(dir);
        TestGame.run("op 4");
    }

    /** Closes the screen, stops the grid, empties the inventory and hand, runs the commands, opens the screen. */
    private static void open(String... commands) {
        TestGame.run("close", "gamemode creative");
        // The check is needed because a test that closes the screen with an empty row has already
        // stopped the grid.
        if (service().getCurrentGrid() != null) {
            service().stopGrid();
        }
        PlayerEntity player = Game.current().serverPlayer;
        player.field_71071_by.func_174888_l();
        player.field_71071_by.func_70437_b(ItemStack.field_190927_a);
        // Commands run before "key B", so given items sit in player slots when the screen opens.
        // With the inventory emptied, the first give lands in slot 36, the first hotbar slot,
        // which is the slot the tests click.
        TestGame.run(commands);
        TestGame.run("key B");
    }

    private static BingoServerService service() {
        return BingoMod.getMod().getCommonData().getBingoServerService();
    }

    /** The stacks in the given slots of the server's open container, then the carried stack. */
    private static String state(int... slots) {
        PlayerEntity player = Game.current().serverPlayer;
        // The carried stack is always appended last, so state(0) yields two entries and state()
        // yields only the carried stack.
        return Stream.concat(IntStream.of(slots).mapToObj(i -> player.field_71070_bA.field_75151_b.get(i).func_75211_c()),
                Stream.of(player.field_71071_by.func_70445_o())).map(String::valueOf).collect(Collectors.joining(", "));
    }

    // Jobs, as the launcher runs them.

    @Test
    void aCarriedStackFillsTheRowForFreeAnEmptyHandEmptiesItAndClosingStartsThenStopsTheGrid() {
        // Slot 36 holds 5 diamonds; clicking it carries all 5, and clicking row slot 0 leaves a
        // 1-diamond copy there while all 5 stay carried.
        open("give diamond 5");
        TestGame.run("click 36", "click 0");
        assertEquals(DIAMOND + ", 5 minecraft:diamond", state(0));
        // Putting the 5 back in slot 36 and closing starts a grid whose entry 0 is the diamond.
        TestGame.run("click 36", "close");
        assertEquals("minecraft:diamond", service().getCurrentGrid().getItems()[0].getItem().getRegistryName().toString());
        // Reopened, an empty-handed click on row slot 0 clears it and takes nothing, so slot 36
        // keeps 5 and the hand stays empty. Closing with the whole row empty then leaves no grid.
        TestGame.run("key B", "click 0");
        assertEquals(NONE + ", 5 minecraft:diamond, " + NONE, state(0, 36));
        TestGame.run("close");
        assertNull(service().getCurrentGrid());
    }

    @Test
    void aDragFillsTheRowForFreeAndSplitsTheStackOverPlayerSlots() {
        open("give diamond 7");
        // Seven carried diamonds are dragged over row slots 0 and 1 and player slots 9 and 10.
        // Each row slot gets a free 1, the 7 split evenly over the two player slots as 3 each, and
        // the remaining 1 stays carried.
        TestGame.run("click 36", "drag left 0 1 9 10");
        assertEquals("1 minecraft:diamond, 1 minecraft:diamond, 3 minecraft:diamond, 3 minecraft:diamond, 1 minecraft:diamond",
                state(0, 1, 9, 10));
    }

    @Test
    void renderDrawsTheBackgroundTheTitleCentredOverTheRowAndEverySlot() {
        open("give diamond 3");
        // Key 1 over row slot 0 copies the hotbar's diamonds into it. Row slot 0 is drawn at the
        // background's 232,97 plus 8,20, giving 240,117, and the hotbar stack at 240,206 keeps its
        // count of 3.
        String frame = TestGame.run("hover 0", "key 1", "render");
        for (String line : new String[] {"texture bingo:textures/gui/configuration.png at 232,97 size 176x166 uv 0,0",
                "text \"Bingo setup\" at 287,104", "item minecraft:diamond at 240,117 size 16",
                "item minecraft:diamond at 240,206 size 16", "count \"3\" at 240,206"}) {
            assertTrue(frame.contains(line), frame);
        }
    }

    @Test
    void aFailingClickBecomesAReportedExceptionTitledContainerClick() {
        open();
        PlayerEntity player = Game.current().serverPlayer;
        // Slot 99 lies past every slot of this container. The click is made directly on the server
        // container, not through a command, so the thrown crash report reaches the test.
        ReportedException e = assertThrows(ReportedException.class,
                () -> player.field_71070_bA.func_184996_a(99, 1, ClickType.PICKUP, player));
        assertTrue(e.getMessage().startsWith("Container click"), e.getMessage());
        for (String line : new String[] {"Menu Type: bingo:bingo_configuration", "Slot: 99", "Button: 1"}) {
            // The surrounding newlines require each detail to sit on a line of its own in the
            // report.
            assertTrue(e.getMessage().contains("\n" + line + "\n"), e.getMessage());
        }
    }

    // PICKUP: row slots get copies, player slots take items from the hand.

    @Test
    void clicksPutCopiesIntoRowSlotsWithoutSpendingAndTheRightButtonPutsOneInAPlayerSlot() {
        open("give diamond 5", "give stick", "give potion{healing}");
        // Start: 5 diamonds in 36, a stick in 37, the potion in 38. Key 2 puts stick copies in row
        // slots 1 and 2, then the carried potion replaces row slot 1's stick and goes back to 38.
        // With the 5 diamonds carried, row slots 2 and 0 get copies, a right click puts 1 in slot
        // 9, and a right click outside drops 1, leaving 3.
        String out = TestGame.run("hover 1", "key 2", "hover 2", "key 2", "click 38", "click 1", "click 38", "click 36",
                "click 2", "click 0 right", "click 9 right", "click outside right");
        assertEquals("[drop] 1 minecraft:diamond", out.trim());
        assertEquals(DIAMOND + ", " + HEALING + ", " + DIAMOND + ", " + DIAMOND + ", 1 minecraft:stick, " + HEALING
                + ", 3 minecraft:diamond", state(0, 1, 2, 9, 37, 38));
    }

    // QUICK_MOVE

    @Test
    void shiftCopiesAPlayerStackIntoTheFirstEmptyRowSlotAndEmptiesARowSlot() {
        open("give diamond 2", "give stick");
        // The stick copy already fills row slot 0, so shift on slot 36 copies one diamond into
        // slot 1, the first empty row slot, while slot 36 keeps both diamonds.
        TestGame.run("hover 0", "key 2", "click 36 shift");
        assertEquals("1 minecraft:stick, 1 minecraft:diamond, 2 minecraft:diamond, " + NONE, state(0, 1, 36));
        // Shift on a row slot clears it without moving anything into the inventory.
        TestGame.run("click 0 shift");
        assertEquals(NONE + ", " + DIAMOND + ", " + NONE, state(0, 1));
    }

    // SWAP and THROW: a row slot gets a copy that lives on after the hotbar stack is gone.

    @Test
    void numberKeysSwapWithTheHotbarAndQThrowsFromAPlayerSlot() {
        open("give diamond 5", "give potion{healing}", "give stick 3");
        // Row slot 0 takes the diamond and then, by key 3, the stick, and row slot 1 takes the
        // potion. Q throws the potion from 37 and one of the 5 diamonds from 36. Key 1 over slot 9
        // then swaps the remaining 4 into slot 9, which empties slot 36.
        String out = TestGame.run("hover 0", "key 1", "hover 0", "key 3", "hover 1", "key 2", "hover 37", "key Q",
                "hover 36", "key Q", "hover 9", "key 1");
        // Carriage returns are removed so the comparison holds whatever line ends the output uses.
        assertEquals("[drop] " + HEALING + "\n[drop] 1 minecraft:diamond", out.trim().replace("\r", ""));
        assertEquals("1 minecraft:stick, " + HEALING + ", 4 minecraft:diamond, " + NONE + ", " + NONE
                + ", 3 minecraft:stick, " + NONE, state(0, 1, 9, 36, 37, 38));
    }

    @Test
    void aPotionPutOverAFilledRowSlotByNumberKeyOrClickStaysWhenTheHotbarOrHandStackIsThrown() {
        open("give diamond", "give potion{healing}");
        // Row slot 1 holds a diamond before key 2 puts the potion over it, and then the hotbar
        // potion is thrown. A second potion is given, carried and copied over row slot 0's
        // diamond, and the right click outside drops that one potion, leaving the hand empty.
        String out = TestGame.run("hover 0", "key 1", "hover 1", "key 1", "hover 1", "key 2", "hover 37", "key Q",
                "give potion{healing}", "click 37", "click 0", "click outside right");
        assertEquals("[drop] " + HEALING + "\n[drop] " + HEALING, out.trim().replace("\r", ""));
        String state = state(0, 1, 37);
        assertTrue(state.startsWith(HEALING + ", " + HEALING + ", " + NONE + ", 0 minecraft:air"), state);
    }

    @Test
    void closingWithTheRowEmptiedByClickShiftAnEmptyHotbarSlotOrQStopsTheGrid() {
        open("give diamond");
        // Four row slots take diamond copies from slot 36 by key 1, so closing starts a grid.
        TestGame.run("hover 0", "key 1", "hover 1", "key 1", "hover 2", "key 1", "hover 3", "key 1", "close");
        assertNotNull(service().getCurrentGrid());
        // Each way of emptying a row slot is used once: an empty-handed click, a shift click, key
        // 9 with the empty last hotbar slot, and Q. The Q must clear the row slot without dropping
        // anything.
        String out = TestGame.run("key B", "click 0", "click 1 shift", "hover 2", "key 9", "hover 3", "key Q");
        assertFalse(out.contains("[drop]"), out);
        assertEquals(EMPTY_ROW + ", " + DIAMOND + ", " + NONE, state(0, 1, 2, 3, 4, 5, 6, 7, 8, 36));
        TestGame.run("close");
        assertNull(service().getCurrentGrid());
    }

    // CLONE

    @Test
    void theMiddleButtonClonesAFullStackOnlyInCreative() {
        open("give diamond");
        // In survival the middle click leaves the hand empty, so state() with no slots prints only
        // NONE.
        TestGame.run("hover 0", "key 1", "gamemode survival", "click 0 middle");
        assertEquals(NONE, state());
        TestGame.run("gamemode creative", "click 0 middle");
        // In creative the same click carries a full stack of 64, and row slot 0 keeps its copy.
        assertEquals(DIAMOND + ", 64 minecraft:diamond", state(0));
    }

    // PICKUP_ALL: gathers from player slots only; with an empty hand over the row it empties the row.

    @Test
    void aDoubleClickGathersFromPlayerSlotsOnlyAndEmptyHandedOverTheRowEmptiesIt() {
        open("give diamond 5", "give stick");
        // Row slot 5 gets a stick copy. With 5 diamonds carried, a right click leaves 1 in slot 9
        // and 4 carried. The double click over row slot 0 copies the diamond there but gathers
        // nothing, so the 4 stay carried.
        TestGame.run("hover 5", "key 2", "click 36", "click 9 right", "click 0 double");
        assertEquals(DIAMOND + ", 1 minecraft:stick, 4 minecraft:diamond", state(0, 5));
        // Over player slot 10 the double click ends with all 5 diamonds carried, taken from slots
        // 9 and 10, while row slot 0 keeps its copy.
        TestGame.run("click 10 double");
        assertEquals(DIAMOND + ", " + NONE + ", " + NONE + ", 5 minecraft:diamond", state(0, 9, 10));
        // The 5 go back to slot 36 so the hand is empty; an empty-handed double click over row
        // slot 8 then empties all nine row slots, including the stick in 5.
        TestGame.run("click 36", "click 8 double");
        assertEquals(EMPTY_ROW + ", " + NONE, state(0, 1, 2, 3, 4, 5, 6, 7, 8));
    }

    // The row keeps potions whole and any other item as its item alone.

    @Test
    void potionsKeepTheirTagInTheRowAndOtherItemsOnlyTheirItem() {
        open("give potion{healing}", "give splash_potion{swiftness}", "give lingering_potion{poison}", "give stick{healing} 5");
        // Shift copies each hotbar stack into row slots 0 to 3 in turn; the stick loses both its
        // tag and its count of 5.
        TestGame.run("click 36 shift", "click 37 shift", "click 38 shift", "click 39 shift");
        assertEquals(HEALING + ", 1 minecraft:splash_potion {Potion: \"minecraft:swiftness\"}, "
                + "1 minecraft:lingering_potion {Potion: \"minecraft:poison\"}, 1 minecraft:stick, " + NONE, state(0, 1, 2, 3));
    }

    // QUICK_CRAFT

    @Test
    void aDragRefusesAPlayerSlotBeyondTheStackAndTheRightButtonPutsOneInEach() {
        open("give diamond 4");
        // The right clicks leave 3 in slot 9 and 1 carried. Dragging that 1 over row slot 0 and
        // slots 10 and 11 copies it into the row for free, gives slot 10 the only diamond and
        // leaves slot 11 empty.
        TestGame.run("click 36", "click 9 right", "click 9 right", "click 9 right", "drag left 0 10 11");
        assertEquals(DIAMOND + ", " + DIAMOND + ", " + NONE + ", " + NONE, state(0, 10, 11));
        // Picking up slot 9's 3 and right-dragging over slots 12 and 13 places 1 in each and keeps
        // 1 carried.
        TestGame.run("click 9", "drag right 12 13");
        assertEquals(DIAMOND + ", " + DIAMOND + ", " + DIAMOND, state(12, 13));
    }

    @Test
    void aRunningDragDrawsRowSlotsCappedInYellowAndWhatStaysCarried() {
        open("give diamond 5");
        TestGame.run("click 36", "hover 0");
        Game game = Game.current();
        // The drag runs through the open screen's own calls at the mouse position each hover sets,
        // and the frame is rendered before the last call, while the drag is still running.
        ContainerScreen<?> screen = (ContainerScreen<?>) Minecraft.func_71410_x().field_71462_r;
        screen.func_231044_a_(game.mouseX, game.mouseY, 0);
        for (String slot : new String[] {"0", "1", "9", "10"}) {
            TestGame.run("hover " + slot);
            screen.func_231045_a_(game.mouseX, game.mouseY, 0, 0, 0);
        }
        String frame = TestGame.run("render");
        screen.func_231048_c_(game.mouseX, game.mouseY, 0);
        // Row slots 0 and 1, at x 240 and 258, show a yellow 1. Player slots 9 and 10 on y 148
        // show 2 each, from 5 split over two, and the 1 left carried is drawn at slot 10's
        // position.
        for (String line : new String[] {"count \"\u00a7e1\" at 240,117", "count \"\u00a7e1\" at 258,117",
                "count \"2\" at 240,148", "count \"2\" at 258,148", "count \"1\" at 258,148"}) {
            assertTrue(frame.contains(line), frame);
        }
    }
}
