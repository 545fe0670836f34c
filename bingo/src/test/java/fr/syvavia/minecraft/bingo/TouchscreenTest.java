/*
 * Checks how the container screen handles drags in touchscreen mode. The mode comes from an
 * options.txt written into a temporary game folder before the game starts, once for the whole
 * class. Each step feeds commands through TestGame.run and then reads the slots of the server
 * player's open container to see where the items ended up. The last step calls the screen's mouse
 * press, drag and release methods directly and reads the drawn count from a render.
 */
package fr.syvavia.minecraft.bingo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screen.inventory.ContainerScreen;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.Game;

/** The configuration screen with touchscreen:true in the game folder's options.txt. */
class TouchscreenTest {
    @TempDir
    static Path dir;

    @BeforeAll
    static void start() throws Exception {
        Files.writeString(dir.resolve("options.txt"), "touchscreen:true\n");
        TestGame.start(dir);
    }

    /** The stacks in the given slots of the server's open container. */
    private static String slots(int... slots) {
        // Reads the server player's container, so each assert sees what the clicks did on the
        // server side.
        return IntStream.of(slots).mapToObj(i -> String.valueOf(Game.current().serverPlayer.field_71070_bA.field_75151_b.get(i).func_75211_c()))
                .collect(Collectors.joining(", "));
    }

    @Test
    void touchDragsCopyIntoTheRowMoveBetweenPlayerSlotsAndAHeldDragDropsOne() {
        TestGame.run("op 3", "gamemode creative", "give diamond 5", "key B", "drag left 36 0");
        assertEquals("1 minecraft:diamond, 5 minecraft:diamond", slots(0, 36));
        TestGame.run("drag left 36 9");
        assertEquals("0 minecraft:air, 5 minecraft:diamond", slots(36, 9));
        TestGame.run("drag left 9 10 10 10 9");
        assertEquals("4 minecraft:diamond, 1 minecraft:diamond", slots(9, 10));

        // A right-button drag shows half the stack, rounded up, at the mouse and moves that half.
        TestGame.run("give diamond 3", "hover 9");
        Game game = Game.current();
        ContainerScreen<?> screen = (ContainerScreen<?>) Minecraft.func_71410_x().field_71462_r;
        // Button 1 is the right button. Giving 3 diamonds tops the 4 already in slot 9 up to 7,
        // and half of 7 rounded up is 4. So 4 diamonds move to slot 11 and 3 stay in slot 9.
        screen.func_231044_a_(game.mouseX, game.mouseY, 1);
        TestGame.run("hover 11");
        screen.func_231045_a_(game.mouseX, game.mouseY, 1, 0, 0);
        String frame = TestGame.run("render");
        assertTrue(frame.contains("count \"4\" at 276,148"), frame);
        screen.func_231048_c_(game.mouseX, game.mouseY, 1);
        assertEquals("3 minecraft:diamond, 4 minecraft:diamond", slots(9, 11));
    }
}
