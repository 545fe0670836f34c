/*
 * Tests the client bingo overlay by driving a game through TestGame commands and checking the
 * render output. The setup builds a nine-item grid through the configuration screen, then picks up
 * stone so that stone counts as completed. All tests share one game and one config directory and
 * run in @Order sequence. Each test leaves the overlay open at scale 2, because the next test
 * relies on that state.
 */
package fr.syvavia.minecraft.bingo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.syvavia.minecraft.bingo.client.BingoOverlay;
import fr.syvavia.minecraft.bingo.common.Config;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.api.io.TempDir;

@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class ClientJobsTest {
    static final String[] ITEMS = {"stone", "dirt", "coal", "stick", "apple", "bread", "diamond", "egg", "bone"};
    static final String BOX = "texture bingo:textures/gui/overlay.png at ";

    @TempDir
    static Path dir;

    @BeforeAll
    static void startWithAGrid() throws Exception {
        TestGame.start(dir);
        // Plain B opens the configuration screen; each pass carries one given item into
        // configuration slot i, so all nine slots are filled before close starts the grid.
        TestGame.run("op 4", "gamemode creative", "key B");
        for (int i = 0; i < 9; i++) {
            TestGame.run("give " + ITEMS[i], "click 36", "click " + i, "click outside");
        }
        // Picking up stone completes the first grid item, which is why hud() draws the shadow and
        // check on stone only.
        TestGame.run("close", "gamemode survival", "op 0", "pickup stone");
    }

    static BingoOverlay overlay() {
        return BingoMod.getMod().getClientData().overlay;
    }

    static Path file() {
        return dir.resolve("config/bingo-client.toml");
    }

    /** Edits values in the config file, then reloads it. */
    static void config(String... keyValues) throws Exception {
        // The regex replaces only the value token after "key = ", so keyValues must come in
        // key-value pairs; an odd count throws ArrayIndexOutOfBounds on i + 1.
        String text = Files.readString(file());
        for (int i = 0; i < keyValues.length; i += 2) {
            text = text.replaceAll(keyValues[i] + " = \\S+", keyValues[i] + " = " + keyValues[i + 1]);
        }
        Files.writeString(file(), text);
        TestGame.run("reload");
    }

    /** The box and the nine items, slid in, at scale 1, stone completed with shadow and check. */
    static String hud(int x, String completedLight, String light) {
        // At scale 2 the box is two 40x152 halves stacked from y 28 to 332, and item i sits at y
        // 32 + 33i, so bone, the ninth item, lands at 296.
        StringBuilder frame = new StringBuilder(BOX + x + ",28 size 40x152 uv 0,0\n"
                + BOX + x + ",180 size 40x152 uv 40,0\n");
        for (int i = 0; i < 9; i++) {
            String at = " at " + (x + 4) + "," + (32 + 33 * i);
            frame.append("item minecraft:" + ITEMS[i] + at + " size 32 light " + (i == 0 ? completedLight : light))
                    .append("\n");
            if (i == 0) {
                // Test 4 shows that uv 80,16 is the completed shadow and uv 80,0 is the check
                // drawn over stone's corner.
                frame.append(BOX + (x + 4) + ",32 size 32x32 uv 80,16\n" + BOX + (x + 20) + ",48 size 16x16 uv 80,0\n");
            }
        }
        return frame.toString();
    }

    @Test
    @Order(1)
    void altBTogglesTheOverlayAndANewStartKeepsIt() throws Exception {
        TestGame.run("key B alt");
        assertFalse(overlay().isOpen());
        assertTrue(Files.readString(file()).contains("overlayEnable = false"));
        TestGame.run("key B");
        assertFalse(overlay().isOpen(), "B without Alt is the configuration key");

        TestGame.run("save");
        // The relaunched game keeps overlayEnable = false, so only the render after Alt+B draws
        // anything, and it shows the first slide step at 638, not 640; that toggle writes true
        // back.
        String output = TestGame.launch(dir, "render", "key B alt", "render", "quit");
        assertTrue(output.contains(BOX + "638,28 size 40x152") && !output.contains(BOX + "640,28"), output);
        assertTrue(Files.readString(file()).contains("overlayEnable = true"));
        TestGame.run("key B alt");
        assertTrue(overlay().isOpen());
    }

    @Test
    @Order(2)
    void reloadReachesTheOverlayAndPutsAnOutOfRangeValueBack() throws Exception {
        // Scale 5 is out of range; the reload puts back 2 and rewrites the file, and the final
        // Alt+B reopens the overlay that was disabled here.
        config("overlayEnable", "false", "overlayScale", "5");
        assertFalse(overlay().isOpen());
        assertEquals(2, Config.CLIENT.overlayScale.get());
        assertTrue(Files.readString(file()).contains("overlayScale = 2"));
        TestGame.run("key B alt");
    }

    @Test
    @Order(3)
    void theHudDrawsTheGridAtTheRightEdge() {
        // Twenty frames of 2 pixels each slide the box from 640 to 600; 15728880 is 240 * 65536 +
        // 240.
        assertEquals(hud(600, "15728880", "15728880"), TestGame.run("render 20"));
    }

    @Test
    @Order(4)
    void theHudFollowsScaleLightsShadowAndCheck() throws Exception {
        // Lights pack as value * 65536 + value: 100 gives 6553700 and 50 gives 3276850.
        config("itemCompletedLight", "100", "itemNotCompletedLight", "50");
        assertEquals(hud(600, "6553700", "3276850"), TestGame.run("render"));

        config("itemCompletedCheck", "false");
        String frame = TestGame.run("render");
        assertTrue(frame.contains(BOX + "604,32 size 32x32 uv 80,16") && !frame.contains("uv 80,0"), frame);
        config("itemCompletedCheck", "true", "itemCompletedShadowBackground", "false");
        frame = TestGame.run("render");
        assertTrue(frame.contains(BOX + "620,48 size 16x16 uv 80,0") && !frame.contains("uv 80,16"), frame);

        config("overlayScale", "4");
        frame = TestGame.run("render");
        // Scale 4 doubles scale 2, giving an 80x304 box at x 640 - 80 = 560 and 64-pixel items.
        assertTrue(frame.contains(BOX + "560,-124 size 80x304 uv 0,0") && frame.contains("dirt at 568,-50 size 64"),
                frame);
        config("overlayScale", "1");
        frame = TestGame.run("render");
        assertTrue(frame.contains(BOX + "620,104 size 20x76 uv 0,0") && frame.contains("stone at 622,106 size 16"),
                frame);
        config("overlayScale", "2");
    }

    @Test
    @Order(5)
    void theBoxSlidesInAfterLoginAndOutWhenClosedOrStopped() {
        TestGame.run("logout", "login");
        // After login the box slides again from the edge: 638, 636, then nineteen more frames
        // reach 600.
        assertTrue(TestGame.run("render").startsWith(BOX + "638,28"));
        assertTrue(TestGame.run("render").startsWith(BOX + "636,28"));
        assertTrue(TestGame.run("render 19").startsWith(BOX + "600,28"));

        TestGame.run("key B alt");
        assertTrue(TestGame.run("render").startsWith(BOX + "602,28"));
        assertTrue(TestGame.run("render 19").startsWith(BOX + "640,28"));
        assertEquals("", TestGame.run("render"));

        TestGame.run("key B alt", "render 20");
        BingoMod.getMod().getCommonData().getBingoServerService().stopGrid();
        // Stopping the grid drops the items at once, and the box alone slides out from 602 to 640,
        // then the render is empty.
        assertEquals(BOX + "602,28 size 40x152 uv 0,0\n" + BOX + "602,180 size 40x152 uv 40,0\n",
                TestGame.run("render"), "only the box slides out");
        assertTrue(TestGame.run("render 19").startsWith(BOX + "640,28"));
        assertEquals("", TestGame.run("render"));
    }
}
