// Stand-in of the host type com.mojang.blaze3d.platform.GlStateManager (Minecraft 1.16.5).
package com.mojang.blaze3d.platform;

public class GlStateManager {
    public enum SourceFactor {
        SRC_ALPHA
    }

    public enum DestFactor {
        ONE_MINUS_SRC_ALPHA
    }
}
