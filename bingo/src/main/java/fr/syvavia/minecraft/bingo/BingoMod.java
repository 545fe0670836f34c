/*
 * Sets up the mod. The constructor subscribes lifecycle listeners on the mod event bus, registers
 * itself on the Forge bus for server start and stop, registers the client config and records
 * itself as the instance that getMod returns. Common and client setup build the CommonData and
 * ClientData holders, the container registry event creates the configuration container type, and
 * the server events keep a static server reference. Each getter returns null until its event has
 * run, and getServer returns null again once the server has stopped.
 */
package fr.syvavia.minecraft.bingo;

import fr.syvavia.minecraft.bingo.client.ClientData;
import fr.syvavia.minecraft.bingo.common.CommonData;
import fr.syvavia.minecraft.bingo.common.Config;
import fr.syvavia.minecraft.bingo.common.bingo.configuration.BingoConfigurationContainer;

import net.minecraft.inventory.container.ContainerType;
import net.minecraft.server.MinecraftServer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.extensions.IForgeContainerType;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.eventbus.api.BusBuilder;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.event.server.FMLServerAboutToStartEvent;
import net.minecraftforge.fml.event.server.FMLServerStoppedEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@Mod(BingoMod.MOD_ID)
public class BingoMod {
    public static final String MOD_ID = "bingo";
    public static final Logger LOGGER = LogManager.getLogger();
    /**
     * A bus separate from MinecraftForge.EVENT_BUS that carries the bingo events; when a listener
     * throws, the handler logs an error naming the event's simple class name and the failing
     * listener, with the throwable attached.
     */
    public static final IEventBus EVENT_BUS = BusBuilder.builder().setExceptionHandler((bus, event, listeners, index, throwable) -> {
        LOGGER.error(String.format("Error while handling %s in listener %s", event.getClass().getSimpleName(), listeners[index].listenerName()), throwable);
    }).build();
    private static BingoMod INSTANCE;
    private static MinecraftServer SERVER;
    private static ContainerType<BingoConfigurationContainer> BINGO_CONFIGURATION_CONTAINER_TYPE;

    private CommonData commonData;
    private ClientData clientData;

    public BingoMod() {
        FMLJavaModLoadingContext
                .get()
                .getModEventBus()
                .addListener(this::onCommonSetup);
        FMLJavaModLoadingContext
                .get()
                .getModEventBus()
                .addListener(this::onClientSetup);
        FMLJavaModLoadingContext
                .get()
                .getModEventBus()
                .addGenericListener(ContainerType.class, this::onContainerRegister);
        // Only the @SubscribeEvent methods, onServerSetup and onServerStop, are reached through
        // this registration; the setup and registry handlers are wired by addListener above.
        MinecraftForge.EVENT_BUS.register(this);
        ModLoadingContext
                .get()
                .registerConfig(ModConfig.Type.CLIENT, Config.CLIENT_SPECS);
        INSTANCE = this;
    }

    private void onContainerRegister(RegistryEvent.Register<ContainerType<?>> event){
        // The static field is filled only here, so getBingoConfigurationContainerType returns null
        // until this registry event has fired; the client screen binding in BingoKeybinds reads
        // it.
        BINGO_CONFIGURATION_CONTAINER_TYPE = IForgeContainerType.create(BingoConfigurationContainer::createContainerClientSide);
        // The registry name, bingo:bingo_configuration, is set before the type is handed to the
        // registry.
        BINGO_CONFIGURATION_CONTAINER_TYPE.setRegistryName(MOD_ID, "bingo_configuration");
        event
            .getRegistry()
            .register(BINGO_CONFIGURATION_CONTAINER_TYPE);
    }

    private void onCommonSetup(FMLCommonSetupEvent event) {
        commonData = new CommonData(event);
        LOGGER.info("Mod pre-init");
    }

    private void onClientSetup(FMLClientSetupEvent event) {
        clientData = new ClientData(event);
        LOGGER.info("Mod client setup");
    }

    @SubscribeEvent
    public void onServerSetup(FMLServerAboutToStartEvent event) {
        SERVER = event.getServer();
        LOGGER.info("server starting");
    }

    @SubscribeEvent
    public void onServerStop(FMLServerStoppedEvent event) {
        // Cleared so that getServer reports no server between a stop and the next start.
        SERVER = null;
        LOGGER.info("server stopped");
    }

    public CommonData getCommonData() {
        return commonData;
    }

    @OnlyIn(Dist.CLIENT)
    public ClientData getClientData() {
        return clientData;
    }

    public static BingoMod getMod() {
        return INSTANCE;
    }

    public static MinecraftServer getServer() {
        return SERVER;
    }

    public static ContainerType<BingoConfigurationContainer> getBingoConfigurationContainerType(){
        return BINGO_CONFIGURATION_CONTAINER_TYPE;
    }
}
