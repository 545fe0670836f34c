package fr.syvavia.minecraft.bingo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PersistenceTest {
    @TempDir
    Path dir;

    @Test
    void theGridAndProgressComeBackWithTheWorldAndNoGridLoadsNone(@TempDir Path other) throws Exception {
        TestGame.launch(other, "quit");
        String out = TestGame.launch(other, "render", "quit");
        assertTrue(out.contains("server stopped") && !out.contains("overlay.png"), out);

        out = TestGame.launch(dir, "op 4", "gamemode creative", "key B", "give diamond", "click 36", "click 0",
                "click outside", "give stick", "click 36", "click 8", "click outside", "close", "gamemode survival",
                "pickup stick", "save");
        assertTrue(out.contains("Saved the world to world/data/capabilities.dat"), out);

        // Started again, the player gets both on login: the overlay (x 638 on its first frame) draws slot i at
        // y 32 + 33 * i, and the check mark only on the stick of slot 8.
        out = TestGame.launch(dir, "render", "quit");
        assertTrue(out.contains("item minecraft:diamond at 642,32 ") && out.contains("item minecraft:stick at 642,296 "), out);
        assertEquals(2, out.split("uv 80,0").length, out);
        assertTrue(out.contains("at 658,312 size 16x16 uv 80,0"), out);

        // Emptied after the reload, the configuration stops the grid, and the world is saved with none.
        TestGame.launch(dir, "op 4", "gamemode creative", "key B", "click 0", "click 8", "close", "quit");
        out = TestGame.launch(dir, "render", "quit");
        assertTrue(out.contains("server stopped") && !out.contains("overlay.png"), out);
    }
}
