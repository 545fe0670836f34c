package fr.syvavia.minecraft.bingo;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import standin.Game;

/**
 * Drives the mod through the stand-in's launcher: one game a test class (Surefire forks a JVM for each), and
 * whole launcher processes for the jobs that start the game again in the same folder.
 */
final class TestGame {
    private static final ByteArrayOutputStream CAPTURED = new ByteArrayOutputStream();

    private TestGame() {
    }

    /** Starts the game in the folder and returns it; its start-up output is in {@link #output()}. */
    static Game start(Path dir) throws IOException {
        PrintStream console = System.out;
        System.setOut(new PrintStream(new OutputStream() {
            @Override
            public void write(int b) {
                CAPTURED.write(b);
                console.write(b);
            }
        }, true, StandardCharsets.UTF_8));
        return Game.start(dir);
    }

    /** What was printed since the last call. */
    static String output() {
        String text = CAPTURED.toString(StandardCharsets.UTF_8);
        CAPTURED.reset();
        return text;
    }

    /** Runs the commands one after the other and returns what they printed. */
    static String run(String... commands) {
        output();
        for (String command : commands) {
            Game.current().command(command);
        }
        return output();
    }

    /** Runs the launcher as its own process in the folder, with the commands on its standard input. */
    static String launch(Path dir, String... commands) throws IOException, InterruptedException {
        List<String> line = new ArrayList<>(List.of(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", System.getProperty("java.class.path"), "standin.Launcher", dir.toString()));
        Process process = new ProcessBuilder(line).redirectErrorStream(true).start();
        try (OutputStream in = process.getOutputStream()) {
            in.write((String.join("\n", commands) + "\n").getBytes(StandardCharsets.UTF_8));
        }
        String text = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (!process.waitFor(60, TimeUnit.SECONDS)) {
            process.destroyForcibly();
        }
        return text;
    }
}
