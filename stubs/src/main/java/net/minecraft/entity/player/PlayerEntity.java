// Stand-in of the host type net.minecraft.entity.player.PlayerEntity (Minecraft 1.16.5).
package net.minecraft.entity.player;

import java.util.UUID;

import com.mojang.authlib.GameProfile;

import net.minecraft.inventory.container.Container;
import net.minecraft.inventory.container.INamedContainerProvider;
import net.minecraft.item.ItemStack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.world.World;

public class PlayerEntity {
    private final World world;
    private final GameProfile profile;
    public final PlayerInventory field_71071_by;
    public final PlayerAbilities field_71075_bZ = new PlayerAbilities();
    /** The open container, null when none. */
    public Container field_71070_bA;
    /** Readable helper: the permission (op) level. */
    public int permissionLevel;

    /** A null inventory gives the player one of its own. */
    public PlayerEntity(World world, GameProfile profile, PlayerInventory inventory) {
        this.world = world;
        this.profile = profile;
        this.field_71071_by = inventory != null ? inventory : new PlayerInventory(this);
    }

    public UUID func_110124_au() {
        return profile.getId();
    }

    public World func_130014_f_() {
        return world;
    }

    public boolean func_184812_l_() {
        return field_71075_bZ.field_75098_d;
    }

    public MinecraftServer func_184102_h() {
        return null;
    }

    /** Drops the stack: prints "[drop] <stack>". */
    public void func_71019_a(ItemStack stack, boolean traceItem) {
        if (!stack.func_190926_b()) {
            System.out.println("[drop] " + stack);
        }
    }

    /** Prints "[action bar] <text>" or "[chat] <text>", the text after its formatting code when it has one. */
    public void func_146105_b(ITextComponent text, boolean actionBar) {
        String style = text.getFormatting() == null ? "" : text.getFormatting().toString();
        System.out.println((actionBar ? "[action bar] " : "[chat] ") + style + text.func_150261_e());
    }

    public ITextComponent func_200200_C_() {
        return new StringTextComponent(profile.getName());
    }

    public boolean func_211513_k(int level) {
        return permissionLevel >= level;
    }

    /** Opens a container; only the server player does it. */
    public void func_213829_a(INamedContainerProvider provider) {
    }
}
