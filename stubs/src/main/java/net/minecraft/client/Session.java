// Stand-in of the host type net.minecraft.client.Session (Minecraft 1.16.5).
package net.minecraft.client;

import com.mojang.authlib.GameProfile;

public class Session {
    /** The logged-in profile; the runtime sets it. */
    public GameProfile profile;

    public Session(GameProfile profile) {
        this.profile = profile;
    }

    public GameProfile func_148256_e() {
        return profile;
    }
}
