package fr.syvavia.minecraft.bingo.common.bingo.configuration;

import fr.syvavia.minecraft.bingo.BingoMod;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.PlayerInventory;
import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.container.Container;
import net.minecraft.inventory.container.Slot;
import net.minecraft.network.PacketBuffer;

public class BingoConfigurationContainer extends Container {

	private final IInventory inventory;

	public BingoConfigurationContainer(int id, PlayerInventory pInv) {
		super(BingoMod.getBingoConfigurationContainerType(), id);
		// super has already received this value, so the check only catches it afterwards; the type
		// must be registered before any construction.
		if(BingoMod.getBingoConfigurationContainerType() == null) {
			throw new IllegalStateException("Must initialise BingoConfigurationContainerType before constructing a BingoConfigurationContainer!");
		}

		this.inventory = new BingoConfigurationInventory(BingoMod.getMod().getCommonData().getBingoServerService());
		int j = 9;
		func_216962_a(this.inventory, j);
		this.inventory.func_174889_b(pInv.field_70458_d);

		for(int i1 = 0; i1 < j; ++i1) {
			// The nine configuration slots form one row at y 20, with x running from 8 to 8 + 8 *
			// 18 = 152.
			this.func_75146_a(new Slot(this.inventory, i1, 8 + i1 * 18, 18 + 2));
		}

		for (int k = 0; k < 3; ++k) {
			for (int l = 0; l < 9; ++l) {
				// Player indices 9 to 35 fill three rows here, and indices 0 to 8 go in the bottom
				// row, so container slots 0 to 8 are always the configuration slots.
				this.func_75146_a(new Slot(pInv, l + k * 9 + 9, 8 + l * 18, 51 + k * 18));
			}
		}

		for (int i1 = 0; i1 < 9; ++i1) {
			this.func_75146_a(new Slot(pInv, i1, 8 + i1 * 18, 109));
		}

	}

	@Override
	public boolean func_75145_c(PlayerEntity pPlayer) {
		return this.inventory.func_70300_a(pPlayer);
	}

	@Override
	public void func_75134_a(PlayerEntity pPlayer) {
		// The inventory's close hook runs after super and is what starts or stops the grid.
		super.func_75134_a(pPlayer);
		this.inventory.func_174886_c(pPlayer);
	}

	/**
	 * The buffer is ignored, so the client builds its own inventory from the local service.
	 */
	public static BingoConfigurationContainer createContainerClientSide(int id,
			PlayerInventory pInv,
			PacketBuffer buffer) {
		return new BingoConfigurationContainer(id,
				pInv);
	}

}
