package fr.syvavia.minecraft.bingo.client;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.systems.RenderSystem;

import fr.syvavia.minecraft.bingo.common.bingo.configuration.BingoConfigurationContainer;

import net.minecraft.client.gui.screen.inventory.ContainerScreen;
import net.minecraft.entity.player.PlayerInventory;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.ITextComponent;

public class BingoConfigurationScreen extends ContainerScreen<BingoConfigurationContainer> {
	private static final ResourceLocation CONTAINER_LOCATION = new ResourceLocation("bingo", "textures/gui/configuration.png");

	public BingoConfigurationScreen(BingoConfigurationContainer container, PlayerInventory playerInventory, ITextComponent title) {
		super(container, playerInventory, title);
	}

	@Override
	protected void func_231160_c_() {
		super.func_231160_c_();
		// The title is offset by half the gap between field_146999_f and its measured width, e.g.
		// (176 - 60) / 2 = 58, so it sits centred.
		this.field_238742_p_ = (this.field_146999_f - this.field_230712_o_.func_238414_a_(this.field_230704_d_)) / 2;
		this.field_238743_q_++;
		this.field_238745_s_ -= 32;
	}

	@Override
	public void func_230430_a_(MatrixStack matricStack, int mouseX, int mouseY, float partialTicks) {
		// func_230459_a_ is called last so that whatever it draws lands on top of what super drew.
		this.func_230446_a_(matricStack);
		super.func_230430_a_(matricStack, mouseX, mouseY, partialTicks);
		this.func_230459_a_(matricStack, mouseX, mouseY);
	}

	@Override
	protected void func_230450_a_(MatrixStack matricStack, float partialTicks, int mouseX, int mouseY) {
		RenderSystem.color4f(1.0F, 1.0F, 1.0F, 1.0F);
		this.field_230706_i_.func_110434_K().func_110577_a(CONTAINER_LOCATION);
		// The texture is centred in both directions, e.g. x = (320 - 176) / 2 = 72.
		int x = (this.field_230708_k_ - this.field_146999_f) / 2;
		int y = (this.field_230709_l_ - this.field_147000_g) / 2;
		this.func_238474_b_(matricStack, x, y, 0, 0, this.field_146999_f, this.field_147000_g);
	}
}
