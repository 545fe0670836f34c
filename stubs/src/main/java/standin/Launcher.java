// Stand-in of Forge's launcher: starts the game in the folder given (the working folder by default) and reads one command a line.
package standin;

import java.io.BufferedReader;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public final class Launcher {
    private Launcher() {
    }

    public static void main(String[] args) throws IOException {
        System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8));
        Path dir = Paths.get(args.length > 0 ? args[0] : "").toAbsolutePath();
        Files.createDirectories(dir);
        Game game = Game.start(dir);
        System.out.println("Ready: type a command a line (quit to save and exit)");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while (!game.isStopped() && (line = in.readLine()) != null) {
            game.command(line);
        }
    }
}
