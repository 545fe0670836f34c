/*
 * Saves and restores the bingo game as world NBT through Forge's capability system. Every World
 * gets a BingoCapability that exposes the shared BingoService and routes serialization to writeNBT
 * and readNBT. The saved form holds the grid as an int array of item ids under "grid" and, under
 * "data", one long per player UUID string whose bits are that player's completed cells. Loading
 * rebuilds the grid with startNewGrid before restoring each player with setData.
 */
package fr.syvavia.minecraft.bingo.common.bingo;

import fr.syvavia.minecraft.bingo.common.bingo.grid.BingoGrid;
import fr.syvavia.minecraft.bingo.common.bingo.grid.BingoRow;

import java.util.UUID;

import net.minecraft.item.Item;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.nbt.INBT;
import net.minecraft.util.Direction;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityInject;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import org.apache.commons.lang3.Conversion;

public class BingoStorage implements Capability.IStorage<BingoService> {
    @CapabilityInject(BingoService.class)
    public static final Capability<BingoService> BINGO_CAPABILITY = null;
    public static final ResourceLocation CAPABILITY_LOCATION = new ResourceLocation("bingo", "bingo");

    private final BingoService bingoService;

    public BingoStorage(BingoService bingoService) {
        this.bingoService = bingoService;
        MinecraftForge.EVENT_BUS.register(this);
    }

    @SubscribeEvent
    public void attachCapability(AttachCapabilitiesEvent<World> event) {
        // Each world gets its own capability object, but all wrap the same service, so every world
        // saves the same grid and progress.
        event.addCapability(CAPABILITY_LOCATION, new BingoCapability());
    }

    @Override
    public INBT writeNBT(Capability<BingoService> capability, BingoService service, Direction side) {
        CompoundNBT nbt = new CompoundNBT();
        BingoGrid grid = service.getCurrentGrid();

        if (grid == null) {
            // An empty compound means no game; readNBT checks for exactly this and leaves the
            // service alone.
            return nbt;
        }

        var items = grid.getItems();
        var itemIds = new int[items.length];

        for (int i = 0; i < items.length; i++) {
            itemIds[i] = Item.func_150891_b(items[i].getItem());
        }

        nbt.func_74783_a("grid", itemIds);

        var nbtData = new CompoundNBT();
        for (var entry : service.getDataMap().entrySet()) {
            var values = entry.getValue().getCompletion();
            // Packs cells into a long with cell 0 in the lowest bit, e.g. [true, false, true]
            // becomes 5.
            nbtData.func_74772_a(entry.getKey().toString(), Conversion.binaryToLong(values, 0, 0L, 0, values.length));
        }
        nbt.func_218657_a("data", nbtData);

        return nbt;
    }

    @Override
    public void readNBT(Capability<BingoService> capability, BingoService service, Direction side, INBT nbt) {
        var nbtNode = (CompoundNBT) nbt;
        if (nbtNode.isEmpty()) {
            return;
        }

        var itemIds = nbtNode.func_74759_k("grid");

        int size = itemIds.length;
        BingoGrid.ItemEntry[] items = new BingoGrid.ItemEntry[size];

        for (int i = 0; i < size; i++) {
            items[i] = new BingoGrid.ItemEntry(Item.func_150899_d(itemIds[i]));
        }

        // The grid must be started before setData, which checks sizes against it; startNewGrid
        // also clears existing progress and posts its event and packet as on a normal start.
        service.startNewGrid(new BingoRow(items));

        var nbtData = nbtNode.func_74775_l("data");
        for (var key : nbtData.func_150296_c()) {
            // Unpacks each long into as many cells as the grid has items, the reverse of writeNBT:
            // 5 with a 3-item grid gives [true, false, true].
            service.setData(
                    UUID.fromString(key),
                    new BingoGridData(Conversion.longToBinary(nbtData.func_74763_f(key), 0, new boolean[size], 0, size))
            );
        }
    }

    private class BingoCapability implements ICapabilitySerializable<CompoundNBT> {

        @Override
        public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
            // Gives the service only when the requested capability is BINGO_CAPABILITY, and an
            // empty optional otherwise.
            return BINGO_CAPABILITY.orEmpty(cap, LazyOptional.of(() -> BingoStorage.this.bingoService));
        }

        @Override
        public CompoundNBT serializeNBT() {
            // Passes a null side, which writeNBT does not read.
            return (CompoundNBT) writeNBT(BINGO_CAPABILITY, BingoStorage.this.bingoService, null);
        }

        @Override
        public void deserializeNBT(CompoundNBT nbt) {
            readNBT(BINGO_CAPABILITY, BingoStorage.this.bingoService, null, nbt);
        }
    }
}
