/*
 * Draws a vertical strip of bingo items on the right edge of the game HUD, sliding it in or out as
 * the overlay is toggled or a grid appears or disappears. Item stacks and completion flags are
 * cached from the client service, rebuilt on client-side bingo events and cleared on logout. On
 * each full-HUD post-render pass the slide animation advances one step, drawing is scaled to the
 * configured size, and the two-part background is drawn, followed by each slot's item with
 * optional completion marks. The open state is written to the client config and read back when
 * that config reloads.
 */
package fr.syvavia.minecraft.bingo.client;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.platform.GlStateManager;
import com.mojang.blaze3d.systems.RenderSystem;

import fr.syvavia.minecraft.bingo.BingoMod;
import fr.syvavia.minecraft.bingo.common.Config;
import fr.syvavia.minecraft.bingo.common.bingo.BingoGridData;
import fr.syvavia.minecraft.bingo.common.bingo.event.BingoEvent;
import fr.syvavia.minecraft.bingo.common.bingo.grid.BingoGrid;
import fr.syvavia.minecraft.bingo.common.bingo.grid.BingoRow;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.ItemRenderer;
import net.minecraft.client.renderer.RenderHelper;
import net.minecraft.client.renderer.model.IBakedModel;
import net.minecraft.client.renderer.model.ItemCameraTransforms;
import net.minecraft.client.renderer.texture.AtlasTexture;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.item.ItemStack;
import net.minecraft.profiler.IProfiler;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.client.gui.GuiUtils;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

public class BingoOverlay {

    private static final int BOX_WIDTH = 40;
    /**
     * The total strip height of 304 is drawn as two 152-pixel texture halves stacked on top of
     * each other.
     */
    private static final int BOX_HEIGHT = 19 * 16;
    private static final int TEXTURE_WIDTH = 40;
    private static final int TEXTURE_HEIGHT = 19 * 8;
    private static final int BASE_OFFSET = 4;
    private static final int SLOT_OFFSET = 1;
    private static final int SLOT_LENGTH = 32;

    private static final ResourceLocation OVERLAY_LOCATION = new ResourceLocation("bingo", "textures/gui/overlay.png");
    private final BingoClientService bingoService;
    private ItemStack[] itemCache;
    private boolean[] completionCache;
    private boolean open = Config.CLIENT.overlayEnable.get();
    /**
     * Slide offset in pixels: 0 means fully visible and BOX_WIDTH means pushed fully past the
     * right edge, so the strip starts hidden.
     */
    private int pixelAnimation = BOX_WIDTH;

    public BingoOverlay(BingoClientService bingoService) {
        this.bingoService = bingoService;
        // Caches are filled before registering, so a grid that already exists at construction can
        // be drawn straight away.
        this.updateCache();

        MinecraftForge.EVENT_BUS.register(this);
        BingoMod.EVENT_BUS.register(this);
        // Config reload events arrive on the mod-loading bus rather than the Forge bus, so that
        // listener is added separately.
        FMLJavaModLoadingContext.get().getModEventBus().addListener(this::onModConfig);
    }

    /**
     * Rebuilds both caches from the service's current grid so they hold one entry per grid slot;
     * with no grid both become null. Entries that are not stacks are turned into a stack from
     * their item.
     */
    private void updateCache() {
        BingoGrid grid = this.bingoService.getCurrentGrid();
        if (grid != null) {
            int size = grid.getSize();
            this.itemCache = new ItemStack[size];
            for (int i = 0; i < size; i++) {
                BingoGrid.ItemEntry item = grid.getItem(i);
                if (item.isItemstack) {
                    this.itemCache[i] = item.getItemStack();
                } else {
                    this.itemCache[i] = item.getItem().func_190903_i();
                }
            }

            BingoGridData data = this.bingoService.getData();
            // Without grid data, every slot is shown as not completed.
            if (data == null)
                this.completionCache = new boolean[size];
            else
                this.completionCache = data.getCompletion();
        } else {
            this.itemCache = null;
            this.completionCache = null;
        }
    }

    @SubscribeEvent
    public void onBingoEvent(BingoEvent event) {
        if (event.isClientSide) {
            this.updateCache();
        }
    }

    @SubscribeEvent
    public void onClientLog(ClientPlayerNetworkEvent.LoggedInEvent event) {
        // Starts hidden on each login, so the strip slides in once a grid is displayed.
        this.resetAnimation(false);
    }

    @SubscribeEvent
    public void onClientUnlog(ClientPlayerNetworkEvent.LoggedOutEvent event) {
        this.itemCache = null;
        this.completionCache = null;
    }

    @SubscribeEvent
    void onModConfig(ModConfig.Reloading event) {
        if (event.getConfig().getModId().equals("bingo")) {
            this.open = Config.CLIENT.overlayEnable.get();
        }
    }

    /**
     * Also writes the choice into the client config, so a later config reload keeps it.
     */
    public void setOpen(boolean open) {
        this.open = open;
        Config.CLIENT.overlayEnable.set(open);
    }

    public boolean isOpen() {
        return this.open;
    }

    public boolean isDisplay() {
        return this.open && this.bingoService.getCurrentGrid() != null;
    }

    private void resetAnimation(boolean open) {
        if (open) {
            this.pixelAnimation = 0;
        } else {
            this.pixelAnimation = BOX_WIDTH;
        }
    }

    @SubscribeEvent
    public void onOverlay(RenderGameOverlayEvent.Post event) {
        // Only the pass for the whole HUD is handled, so the work runs once per frame rather than
        // once per element.
        if (event.getType() == RenderGameOverlayEvent.ElementType.ALL) {

            // Animation
            if (!this.isDisplay()) {
                // If the strip is already fully hidden, nothing is drawn. Otherwise the offset
                // moves 2 pixels toward hidden or visible, so a full 40-pixel slide takes 20
                // frames.
                if (this.pixelAnimation >= BOX_WIDTH) return;
                this.pixelAnimation = Math.min(this.pixelAnimation + 2, BOX_WIDTH);
            } else if (this.pixelAnimation > 0){
                this.pixelAnimation = Math.max(this.pixelAnimation - 2, 0);
            }

            IProfiler profiler = Minecraft.func_71410_x().func_213239_aq();
            profiler.func_76320_a("bingo_overlay");

            // The config scale is halved, e.g. 3 gives 1.5. Window sizes are divided by it so
            // later coordinates are in scaled units, e.g. a 480-wide window gives a width of 320.
            float scale = Config.CLIENT.overlayScale.get() / 2f;
            int width = (int) Math.ceil(event.getWindow().func_198107_o() / scale);
            int height = (int) Math.ceil(event.getWindow().func_198087_p() / scale);

            RenderSystem.pushMatrix();
            RenderSystem.scalef(scale, scale, scale);

            // Background
            int xDraw = width - BOX_WIDTH + this.pixelAnimation;
            int yDraw = (height - BOX_HEIGHT) / 2;
            this.renderBingoBackground(event.getMatrixStack(), xDraw, yDraw);

            // Slots in the background
            xDraw += BASE_OFFSET;
            yDraw += BASE_OFFSET;
            BingoGrid bingoGrid = this.bingoService.getCurrentGrid();
            // Slots are drawn only for row grids. Each slot reads the caches by index, so the
            // caches must match the grid's size.
            if (bingoGrid != null && bingoGrid instanceof BingoRow) {
                for (int i = 0; i < bingoGrid.getSize(); i++) {
                    this.renderBingoSlot(event.getMatrixStack(), xDraw, yDraw, i);
                    // The next slot is 33 pixels lower, which leaves a 1-pixel gap between slots.
                    yDraw += SLOT_OFFSET + SLOT_LENGTH;
                }
            }

            RenderSystem.popMatrix();
            profiler.func_76319_b();
        }
    }

    private void renderBingoBackground(MatrixStack matrixStack, int x, int y) {
        // Both halves use the same 40 by 152 region; the upper half reads from texture column 0
        // and the lower half from column 40.
        GuiUtils.drawContinuousTexturedBox(matrixStack, OVERLAY_LOCATION, x, y, 0, 0, BOX_WIDTH, TEXTURE_HEIGHT, BOX_WIDTH, TEXTURE_HEIGHT, 0, 0);
        GuiUtils.drawContinuousTexturedBox(matrixStack, OVERLAY_LOCATION, x, y + TEXTURE_HEIGHT, TEXTURE_WIDTH, 0, BOX_WIDTH, TEXTURE_HEIGHT, BOX_WIDTH, TEXTURE_HEIGHT, 0, 0);
    }

    /**
     * Draws the item, then, for a completed slot, a shadow box over the whole slot and a check in
     * its lower-right quarter, each only when its config flag allows.
     */
    private void renderBingoSlot(MatrixStack matrixStack, int x, int y, int slotIndex) {
        // Item Stack
        renderGuiItem(this.itemCache[slotIndex], x, y, this.completionCache[slotIndex]);

        // Item Completion
        if (this.completionCache[slotIndex]) {
            if (Config.CLIENT.itemCompletedShadowBackground.get()) {
                GuiUtils.drawContinuousTexturedBox(matrixStack, OVERLAY_LOCATION, x, y, 80, 16, SLOT_LENGTH, SLOT_LENGTH, SLOT_LENGTH, SLOT_LENGTH, 0, 0);
            }
            if (Config.CLIENT.itemCompletedCheck.get()) {
                // The final argument sets depth 1000, so the check sits above the item, which is
                // rendered at depth 100 plus the renderer's offset.
                GuiUtils.drawContinuousTexturedBox(matrixStack, OVERLAY_LOCATION, x + 16, y + 16, 80, 0, 16, 16, 16, 16, 0, 1000);
            }
        }
    }

    /**
     * Renders a stack scaled to fill a 32-pixel slot at the given corner, with a fixed light level
     * chosen by whether the slot is completed. The matrix push and pop keep these transforms from
     * leaking into later drawing.
     */
    private static void renderGuiItem(ItemStack item, int x, int y, boolean completed) {
        Minecraft minecraft = Minecraft.func_71410_x();
        ItemRenderer itemRenderer = minecraft.func_175599_af();
        IBakedModel model = itemRenderer.func_184393_a(item, null, null);
        RenderSystem.pushMatrix();
        minecraft.func_110434_K().func_110577_a(AtlasTexture.field_110575_b);
        minecraft.func_110434_K().func_229267_b_(AtlasTexture.field_110575_b).func_174937_a(false, false);
        RenderSystem.enableRescaleNormal();
        RenderSystem.enableAlphaTest();
        RenderSystem.defaultAlphaFunc();
        RenderSystem.enableBlend();
        RenderSystem.blendFunc(GlStateManager.SourceFactor.SRC_ALPHA, GlStateManager.DestFactor.ONE_MINUS_SRC_ALPHA);
        RenderSystem.color4f(1.0F, 1.0F, 1.0F, 1.0F);
        // Moves to the slot centre and flips y, since item models are drawn with y pointing up
        // while screen y grows downward, then scales the unit-sized model up to 32 pixels.
        RenderSystem.translatef(x, y, 100.0F + itemRenderer.field_77023_b);
        RenderSystem.translatef(16.0F, 16.0F, 0.0F);
        RenderSystem.scalef(1.0F, -1.0F, 1.0F);
        RenderSystem.scalef(SLOT_LENGTH, SLOT_LENGTH, SLOT_LENGTH);
        MatrixStack matrix = new MatrixStack();
        IRenderTypeBuffer.Impl buffer = Minecraft.func_71410_x().func_228019_au_().func_228487_b_();
        // When this flag of the model is false, an alternate lighting setup is applied around the
        // draw and reverted afterwards.
        boolean useFlatLighting = !model.func_230044_c_();
        if (useFlatLighting) {
            RenderHelper.func_227783_c_();
        }

        minecraft.func_175599_af().func_229111_a_(item, ItemCameraTransforms.TransformType.GUI, false, matrix, buffer,
                formatLightValue(
                        completed ? Config.CLIENT.itemCompletedLight.get() : Config.CLIENT.itemNotCompletedLight.get()
                ),
                OverlayTexture.field_229196_a_, model);
        buffer.func_228461_a_();
        RenderSystem.enableDepthTest();
        if (useFlatLighting) {
            RenderHelper.func_227784_d_();
        }

        RenderSystem.disableAlphaTest();
        RenderSystem.disableRescaleNormal();
        RenderSystem.popMatrix();
    }

    /**
     * Packs the same level into the low and high 16 bits of the light value; e.g. 15 gives 15 +
     * 983040 = 983055.
     */
    private static int formatLightValue(int rawValue) {
        return rawValue + (rawValue << 16);
    }

}
