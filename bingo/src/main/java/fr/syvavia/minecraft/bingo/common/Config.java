/*
 * Builds the client-side configuration once, in a static initializer. A Forge spec builder runs
 * the ClientConfig constructor, which defines each option, and the resulting pair supplies both
 * the finished spec and the typed value holders. Every option sits in a "client" section and
 * carries a comment, a translation key and a default value.
 */
package fr.syvavia.minecraft.bingo.common;

import net.minecraftforge.common.ForgeConfigSpec;

import org.apache.commons.lang3.tuple.Pair;

public final class Config {
    public static final ForgeConfigSpec CLIENT_SPECS;
    public static final ClientConfig CLIENT;

    static {
        // configure calls ClientConfig::new with this builder and returns the constructed object
        // on the left and the finished spec on the right.
        Pair<ClientConfig, ForgeConfigSpec> clientPair = new ForgeConfigSpec.Builder().configure(ClientConfig::new);
        CLIENT_SPECS = clientPair.getRight();
        CLIENT = clientPair.getLeft();
    }

    private Config() {
    }

    public static class ClientConfig {
        public final ForgeConfigSpec.BooleanValue overlayEnable;
        public final ForgeConfigSpec.IntValue overlayScale;

        public final ForgeConfigSpec.IntValue itemNotCompletedLight;

        public final ForgeConfigSpec.IntValue itemCompletedLight;
        public final ForgeConfigSpec.BooleanValue itemCompletedCheck;
        public final ForgeConfigSpec.BooleanValue itemCompletedShadowBackground;

        public ClientConfig(ForgeConfigSpec.Builder builder) {
            // The push opens the "client" section that every define below belongs to; the pop at
            // the end closes it, so the two must stay paired.
            builder.comment("Client section of configurations")
                    .push("client");

            overlayEnable = builder.comment("Enable overlay")
                    .translation("bingo.config.client.enable")

                    .define("overlayEnable", true);
            // The scale is an integer bounded from 1 to 4, with a default of 2.
            overlayScale = builder.comment("Modify overlay scale")
                    .translation("bingo.config.client.scale")

                    .defineInRange("overlayScale", 2, 1, 4);

            // Both light values range from 0 to 240 and default to 240, so by default completed
            // and not completed items get the same light.
            itemNotCompletedLight = builder.comment("Modify light for not completed item")
                    .translation("bingo.config.client.not_completed.light")

                    .defineInRange("itemNotCompletedLight", 240, 0, 240);

            itemCompletedLight = builder.comment("Modify light for completed item")
                    .translation("bingo.config.client.completed.light")

                    .defineInRange("itemCompletedLight", 240, 0, 240);
            itemCompletedCheck = builder.comment("Enable check icon on completed item")
                    .translation("bingo.config.client.completed.check")

                    .define("itemCompletedCheck", true);
            itemCompletedShadowBackground = builder.comment("Enable shadow background behind completed item")
                    .translation("bingo.config.client.completed.shadow_background")

                    .define("itemCompletedShadowBackground", true);
            builder.pop();
        }
    }
}
