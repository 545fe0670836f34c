// Stand-in host runtime: plays Forge's loader, the client and the integrated server in one JVM.
package standin;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlFormat;
import com.mojang.authlib.GameProfile;
import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.systems.RenderSystem;

import io.netty.buffer.Unpooled;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.JarURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.jar.JarFile;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import net.minecraft.client.MainWindow;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.ScreenManager;
import net.minecraft.client.gui.screen.Screen;
import net.minecraft.client.gui.screen.inventory.ContainerScreen;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.inventory.container.ClickType;
import net.minecraft.inventory.container.Container;
import net.minecraft.inventory.container.ContainerType;
import net.minecraft.inventory.container.INamedContainerProvider;
import net.minecraft.inventory.container.Slot;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Items;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.network.PacketBuffer;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.registry.Registry;
import net.minecraft.world.World;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.CapabilityInject;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.event.entity.player.PlayerContainerEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.BusBuilder;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.event.server.FMLServerAboutToStartEvent;
import net.minecraftforge.fml.event.server.FMLServerStoppedEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.lwjgl.glfw.GLFW;

public final class Game {
    public static final int WIDTH = 640;
    public static final int HEIGHT = 360;
    private static final List<String> FRAME = new ArrayList<>();
    private static Game current;
    /** Each typed command comes a second after the one before it, however fast they are typed. */
    private static long clockOffset;

    public final Path dir;
    public MinecraftServer server;
    public World world;
    /** The server's player; it stays after logout, see connectedPlayer(). */
    public ServerPlayerEntity serverPlayer;
    public PlayerEntity clientPlayer;
    public IEventBus modBus;
    public boolean connected;
    /** Modifier keys held during the current command. */
    public boolean alt, shift;
    public double mouseX, mouseY;
    private final Minecraft minecraft = Minecraft.func_71410_x();
    private int windowId;
    private boolean stopped;

    private Game(Path dir) {
        this.dir = dir;
        current = this;
    }

    public static Game current() {
        return current;
    }

    /** Milliseconds of the game clock: real time plus a second for every command run. */
    public static long millis() {
        return System.nanoTime() / 1_000_000L + clockOffset;
    }

    /** Records one draw call of the frame being rendered. */
    public static void draw(String line) {
        FRAME.add(line);
    }

    /** Loads the mod found through META-INF/mods.toml, fires the lifecycle, starts the world and joins the player. */
    public static Game start(Path dir) throws IOException {
        Game game = new Game(dir);
        URL toml = Game.class.getClassLoader().getResource("META-INF/mods.toml");
        if (toml == null) {
            throw new IllegalStateException("No META-INF/mods.toml on the classpath");
        }
        Config mods;
        try (InputStream in = toml.openStream()) {
            mods = TomlFormat.instance().createParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8));
        }
        List<Config> entries = mods.get("mods");
        String modId = entries.get(0).get("modId");
        Lang.load(modId);

        Class<?> modClass = null;
        for (Class<?> type : modClasses(toml)) {
            Mod mod = type.getAnnotation(Mod.class);
            if (mod != null && mod.value().equals(modId)) {
                modClass = type;
            }
            for (Field field : type.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) && field.isAnnotationPresent(CapabilityInject.class)) {
                    CapabilityManager.INSTANCE.record(field);
                }
            }
        }
        if (modClass == null) {
            throw new IllegalStateException("No class annotated @Mod(\"" + modId + "\")");
        }

        game.modBus = BusBuilder.builder().build();
        FMLJavaModLoadingContext.begin(modId, game.modBus);
        try {
            modClass.getConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Could not construct " + modClass.getName(), e);
        }
        // Only the ContainerType registry event is fired; Forge fires a Register event for each of
        // its registries.
        game.modBus.post(new RegistryEvent.Register<ContainerType<?>>(containerTypeClass(),
                type -> Registry.field_218366_G.register(type.getRegistryName(), type)));
        // Only CLIENT configs are loaded at startup, all from dir/config; Forge also loads COMMON
        // configs at startup and SERVER configs from each world's serverconfig folder.
        for (ModConfig config : ModLoadingContext.get().configs) {
            if (config.getType() == ModConfig.Type.CLIENT) {
                config.load(dir.resolve("config"));
            }
        }

        GameProfile profile = new GameProfile(UUID.nameUUIDFromBytes("OfflinePlayer:Player".getBytes(StandardCharsets.UTF_8)), "Player");
        game.minecraft.func_110432_I().profile = profile;
        // Of the game folder's options.txt, only the touchscreen line is read.
        Path options = dir.resolve("options.txt");
        game.minecraft.field_71474_y.field_85185_A = Files.exists(options) && Files.readAllLines(options).contains("touchscreen:true");
        game.modBus.post(new FMLCommonSetupEvent());
        game.modBus.post(new FMLClientSetupEvent(() -> game.minecraft));

        game.server = new MinecraftServer();
        // Of the server lifecycle, only this event is posted at start; Forge also posts
        // FMLServerStartingEvent and FMLServerStartedEvent.
        MinecraftForge.EVENT_BUS.post(new FMLServerAboutToStartEvent(game.server));
        game.world = new World(false);
        AttachCapabilitiesEvent<World> attach = new AttachCapabilitiesEvent<>(World.class, game.world);
        MinecraftForge.EVENT_BUS.post(attach);
        game.world.capabilities.putAll(attach.getCapabilities());
        Path saved = game.capabilityFile();
        if (Files.exists(saved)) {
            CompoundNBT nbt;
            try (DataInputStream in = new DataInputStream(Files.newInputStream(saved))) {
                nbt = NbtIO.read(in);
            }
            game.world.capabilities.forEach((key, provider) -> {
                if (provider instanceof ICapabilitySerializable && nbt.func_150296_c().contains(key.toString())) {
                    deserialize((ICapabilitySerializable<?>) provider, nbt.func_74775_l(key.toString()));
                }
            });
        }

        game.serverPlayer = new ServerPlayerEntity(game.server, game.world, profile, null);
        // The client player is handed the server player's inventory object, so both sides share
        // one inventory instead of keeping two in step through packets.
        game.clientPlayer = new PlayerEntity(new World(true), profile, game.serverPlayer.field_71071_by);
        game.login();
        return game;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Class<ContainerType<?>> containerTypeClass() {
        return (Class) ContainerType.class;
    }

    @SuppressWarnings("unchecked")
    private static void deserialize(ICapabilitySerializable<?> provider, CompoundNBT nbt) {
        ((ICapabilitySerializable<CompoundNBT>) provider).deserializeNBT(nbt);
    }

    /** The classes beside META-INF/mods.toml, loaded without running their static initialisers. */
    private static List<Class<?>> modClasses(URL toml) throws IOException {
        List<String> names;
        if (toml.getProtocol().equals("jar")) {
            try (JarFile jar = ((JarURLConnection) toml.openConnection()).getJarFile()) {
                names = jar.stream().map(e -> e.getName()).filter(n -> n.endsWith(".class")).collect(Collectors.toList());
            }
        } else {
            Path root;
            try {
                root = Paths.get(toml.toURI()).getParent().getParent();
            } catch (java.net.URISyntaxException e) {
                throw new IOException(e);
            }
            try (Stream<Path> files = Files.walk(root)) {
                names = files.map(p -> root.relativize(p).toString().replace('\\', '/'))
                        .filter(n -> n.endsWith(".class")).collect(Collectors.toList());
            }
        }
        List<Class<?>> classes = new ArrayList<>();
        for (String name : names) {
            String className = name.substring(0, name.length() - ".class".length()).replace('/', '.');
            if (className.endsWith("module-info") || className.endsWith("package-info")) {
                continue;
            }
            try {
                classes.add(Class.forName(className, false, Game.class.getClassLoader()));
            } catch (ClassNotFoundException | LinkageError e) {
                throw new IllegalStateException("Could not load mod class " + className, e);
            }
        }
        return classes;
    }

    public boolean isStopped() {
        return stopped;
    }

    /** The connected player, or null while logged out. */
    public ServerPlayerEntity connectedPlayer() {
        return connected ? serverPlayer : null;
    }

    /** Called by ServerPlayerEntity.func_213829_a. */
    public void openContainer(ServerPlayerEntity player, INamedContainerProvider provider) {
        closeScreen();
        windowId = windowId % 100 + 1;
        Container container = provider.createMenu(windowId, player.field_71071_by, player);
        player.field_71070_bA = container;
        openClientScreen(container.func_216957_a(), provider);
    }

    private <T extends Container> void openClientScreen(ContainerType<T> type, INamedContainerProvider provider) {
        T container = type.create(windowId, clientPlayer.field_71071_by, new PacketBuffer(Unpooled.buffer()));
        clientPlayer.field_71070_bA = container;
        Screen screen = ScreenManager.create(type, container, clientPlayer.field_71071_by, provider.func_145748_c_());
        minecraft.field_71462_r = screen;
        if (screen != null) {
            screen.func_231158_b_(minecraft, WIDTH, HEIGHT);
        }
    }

    /** Called by ContainerScreen.func_184098_a: applies the click on the server's container, then syncs the client's. */
    public void windowClick(int slotId, int button, ClickType type) {
        Container server = serverPlayer.field_71070_bA;
        Container client = clientPlayer.field_71070_bA;
        if (server == null || client == null) {
            return;
        }
        // The click runs only on the server's container, and the client's slots are then
        // overwritten with copies at once, where the game would send slot packets; slots backed by
        // the shared player inventory are skipped, as that object already holds the result.
        server.func_184996_a(slotId, button, type, serverPlayer);
        for (int i = 0; i < client.field_75151_b.size(); i++) {
            Slot slot = client.field_75151_b.get(i);
            if (slot.field_75224_c != clientPlayer.field_71071_by) {
                slot.func_75215_d(server.field_75151_b.get(i).func_75211_c().func_77946_l());
            }
        }
    }

    /** Closes the open screen and its container on both sides. */
    public void closeScreen() {
        minecraft.field_71462_r = null;
        Container client = clientPlayer.field_71070_bA;
        if (client != null) {
            clientPlayer.field_71070_bA = null;
            client.func_75134_a(clientPlayer);
        }
        Container server = serverPlayer.field_71070_bA;
        if (server != null) {
            serverPlayer.field_71070_bA = null;
            server.func_75134_a(serverPlayer);
            MinecraftForge.EVENT_BUS.post(new PlayerContainerEvent.Close(serverPlayer, server));
        }
    }

    private void login() {
        connected = true;
        minecraft.field_71439_g = clientPlayer;
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(serverPlayer));
        MinecraftForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggedInEvent());
    }

    private void logout() {
        closeScreen();
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(serverPlayer));
        connected = false;
        MinecraftForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggedOutEvent());
        minecraft.field_71439_g = null;
    }

    private Path capabilityFile() {
        return dir.resolve("world").resolve("data").resolve("capabilities.dat");
    }

    /**
     * Only world capabilities are written, to world/data/capabilities.dat; chunks, players and
     * level data are never saved, unlike the real game.
     */
    private void save() throws IOException {
        CompoundNBT nbt = new CompoundNBT();
        for (java.util.Map.Entry<ResourceLocation, ICapabilityProvider> entry : world.capabilities.entrySet()) {
            if (entry.getValue() instanceof ICapabilitySerializable) {
                nbt.func_218657_a(entry.getKey().toString(), ((ICapabilitySerializable<?>) entry.getValue()).serializeNBT());
            }
        }
        Path file = capabilityFile();
        Files.createDirectories(file.getParent());
        try (DataOutputStream out = new DataOutputStream(Files.newOutputStream(file))) {
            NbtIO.write(nbt, out);
        }
        System.out.println("Saved the world to " + dir.relativize(file));
    }

    /** Runs one typed command; a wrong command or argument prints a one-line error. */
    public void command(String line) {
        clockOffset += 1000;
        List<String> words = new ArrayList<>(Arrays.asList(line.trim().split("\\s+")));
        String name = words.remove(0);
        try {
            if (name.isEmpty()) {
                return;
            }
            if (!connected && !Arrays.asList("login", "reload", "save", "quit").contains(name)) {
                throw new IllegalArgumentException("not logged in");
            }
            switch (name) {
                case "key" -> key(words);
                case "op" -> serverPlayer.permissionLevel = number(words, 0);
                case "gamemode" -> gamemode(words);
                case "give" -> give(words, null);
                case "pickup" -> give(words, stack -> new PlayerEvent.ItemPickupEvent(serverPlayer, stack));
                case "craft" -> give(words, stack -> new PlayerEvent.ItemCraftedEvent(serverPlayer, stack));
                case "inventory" -> MinecraftForge.EVENT_BUS.post(new PlayerContainerEvent.Close(serverPlayer, playerContainer()));
                case "hover" -> {
                    moveTo(words.get(0));
                    screen().func_212927_b(mouseX, mouseY);
                }
                case "click" -> click(words);
                case "drag" -> drag(words);
                case "close" -> closeScreen();
                case "render" -> render(words.isEmpty() ? 1 : number(words, 0));
                case "respawn" -> MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerRespawnEvent(serverPlayer,
                        !words.isEmpty() && words.get(0).equals("end")));
                case "logout" -> logout();
                case "login" -> {
                    if (!connected) {
                        login();
                    }
                }
                // Every config is reloaded and announced with a Reloading event whether or not its
                // file changed; Forge fires Reloading only when it sees a config file change.
                case "reload" -> {
                    for (ModConfig config : ModLoadingContext.get().configs) {
                        config.load(dir.resolve("config"));
                        modBus.post(new ModConfig.Reloading(config));
                    }
                }
                case "save" -> save();
                case "quit" -> {
                    save();
                    if (connected) {
                        logout();
                    }
                    // Only the stopped event is posted; Forge posts FMLServerStoppingEvent before
                    // it.
                    MinecraftForge.EVENT_BUS.post(new FMLServerStoppedEvent(server));
                    stopped = true;
                }
                default -> throw new IllegalArgumentException("unknown command " + name);
            }
        } catch (IllegalArgumentException | IndexOutOfBoundsException e) {
            System.out.println("error: " + name + ": " + e.getMessage());
        } catch (Exception e) {
            System.out.println("error: " + name + ": " + e);
            e.printStackTrace();
        } finally {
            alt = false;
            shift = false;
        }
    }

    private static int number(List<String> words, int index) {
        try {
            return Integer.parseInt(words.get(index));
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException("not a number: " + words.get(index));
        }
    }

    private void key(List<String> words) {
        String name = words.get(0).toUpperCase();
        int key;
        // Only letters, digits and ESCAPE are known; a letter or digit uses its upper-case
        // character as key code, which equals GLFW's code for it, and the scan code is always 0,
        // unlike real input.
        if (name.matches("[A-Z0-9]")) {
            key = name.charAt(0);
        } else if (name.equals("ESCAPE")) {
            key = GLFW.GLFW_KEY_ESCAPE;
        } else {
            throw new IllegalArgumentException("unknown key " + words.get(0));
        }
        alt = words.contains("alt");
        int modifiers = alt ? GLFW.GLFW_MOD_ALT : 0;
        if (minecraft.field_71462_r != null) {
            minecraft.field_71462_r.func_231046_a_(key, 0, modifiers);
        }
        MinecraftForge.EVENT_BUS.post(new InputEvent.KeyInputEvent(key, 0, GLFW.GLFW_PRESS, modifiers));
    }

    private void gamemode(List<String> words) {
        boolean creative = switch (words.get(0)) {
            case "creative" -> true;
            case "survival" -> false;
            default -> throw new IllegalArgumentException("unknown game mode " + words.get(0));
        };
        serverPlayer.field_71075_bZ.field_75098_d = creative;
        clientPlayer.field_71075_bZ.field_75098_d = creative;
    }

    /** Adds the stack to the inventory, then posts the event made from a copy of it, when one is given. */
    private void give(List<String> words, java.util.function.Function<ItemStack, Event> event) {
        String name = words.get(0);
        String potion = null;
        if (name.endsWith("}") && name.contains("{")) {
            potion = name.substring(name.indexOf('{') + 1, name.length() - 1);
            name = name.substring(0, name.indexOf('{'));
        }
        Item item = Items.byName(name);
        if (item == null || item == Items.field_190931_a) {
            throw new IllegalArgumentException("unknown item " + name);
        }
        ItemStack stack = new ItemStack(item, words.size() > 1 ? number(words, 1) : 1);
        if (potion != null) {
            CompoundNBT tag = new CompoundNBT();
            tag.func_74778_a("Potion", new ResourceLocation(potion).toString());
            stack.func_77982_d(tag);
        }
        ItemStack copy = stack.func_77946_l();
        serverPlayer.field_71071_by.func_70441_a(stack);
        if (event != null) {
            MinecraftForge.EVENT_BUS.post(event.apply(copy));
        }
    }

    private Container playerContainer() {
        // An empty container with no slots stands in for the player's own inventory container,
        // which the game's close event would carry.
        return new Container(null, 0) {
            @Override
            public boolean func_75145_c(PlayerEntity player) {
                return true;
            }
        };
    }

    private ContainerScreen<?> screen() {
        if (!(minecraft.field_71462_r instanceof ContainerScreen)) {
            throw new IllegalArgumentException("no container screen is open");
        }
        return (ContainerScreen<?>) minecraft.field_71462_r;
    }

    /** Puts the mouse over the middle of a slot of the open screen, or outside its window. */
    private void moveTo(String where) {
        ContainerScreen<?> screen = screen();
        if (where.equals("outside")) {
            mouseX = 1;
            mouseY = 1;
            return;
        }
        int index;
        try {
            index = Integer.parseInt(where);
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException("not a slot: " + where);
        }
        Slot slot = screen.field_147002_h.field_75151_b.get(index);
        mouseX = screen.field_147003_i + slot.field_75223_e + 8;
        mouseY = screen.field_147009_r + slot.field_75221_f + 8;
    }

    private static int button(List<String> words) {
        return words.contains("right") ? 1 : words.contains("middle") ? 2 : 0;
    }

    private void click(List<String> words) {
        moveTo(words.get(0));
        ContainerScreen<?> screen = screen();
        int button = button(words);
        shift = words.contains("shift");
        for (int i = words.contains("double") ? 2 : 1; i > 0; i--) {
            screen.func_231044_a_(mouseX, mouseY, button);
            screen.func_231048_c_(mouseX, mouseY, button);
        }
    }

    private void drag(List<String> words) {
        int button = button(words.subList(0, 1));
        if (!words.get(0).matches("left|right|middle") || words.size() < 2) {
            throw new IllegalArgumentException("usage: drag <left|right|middle> <slot>...");
        }
        ContainerScreen<?> screen = screen();
        moveTo(words.get(1));
        screen.func_231044_a_(mouseX, mouseY, button);
        for (int i = 1; i < words.size(); i++) {
            if (i > 1) {
                // A drag takes time: each slot after the first is reached 0.6 s later.
                clockOffset += 600;
            }
            double x = mouseX;
            double y = mouseY;
            moveTo(words.get(i));
            screen.func_231045_a_(mouseX, mouseY, button, mouseX - x, mouseY - y);
        }
        screen.func_231048_c_(mouseX, mouseY, button);
    }

    private void render(int frames) {
        MainWindow window = new MainWindow(WIDTH, HEIGHT);
        for (int i = 0; i < frames; i++) {
            FRAME.clear();
            RenderSystem.resetTransform();
            MatrixStack matrixStack = new MatrixStack();
            // Only the Post event for ElementType.ALL is posted each frame; Forge posts Pre and
            // Post events for each overlay element.
            MinecraftForge.EVENT_BUS.post(new RenderGameOverlayEvent.Post(matrixStack, window, RenderGameOverlayEvent.ElementType.ALL));
            if (minecraft.field_71462_r != null) {
                minecraft.field_71462_r.func_230430_a_(matrixStack, (int) mouseX, (int) mouseY, 0);
            }
        }
        FRAME.forEach(System.out::println);
    }
}
