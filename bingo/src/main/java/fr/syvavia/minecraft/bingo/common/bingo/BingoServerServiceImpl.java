/*
 * Runs the bingo game on the server. It holds the current grid and a map from player UUID to
 * completion data, and it listens to Forge player events to mark entries as completed or to wipe
 * progress. Each change is posted to the mod's event bus and pushed to clients through
 * BingoServerNetwork. It also acts as the capability storage, packing the grid and every player's
 * flags into NBT and rebuilding them; a nested capability object attached to every World forwards
 * to those routines. setData and complete expect a running grid, and the player event handlers
 * return early when there is none.
 */
package fr.syvavia.minecraft.bingo.common.bingo;

import fr.syvavia.minecraft.bingo.BingoMod;
import fr.syvavia.minecraft.bingo.common.bingo.event.BingoEvent;
import fr.syvavia.minecraft.bingo.common.bingo.grid.BingoGrid;
import fr.syvavia.minecraft.bingo.common.bingo.grid.BingoGrid.ItemEntry;
import fr.syvavia.minecraft.bingo.common.bingo.grid.BingoRow;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.nbt.INBT;
import net.minecraft.nbt.ListNBT;
import net.minecraft.util.Direction;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityInject;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.event.entity.player.PlayerContainerEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.event.server.FMLServerStoppedEvent;

import org.apache.commons.lang3.Conversion;

public class BingoServerServiceImpl implements Capability.IStorage<BingoServerService>, BingoServerService {

    // Injected by Forge once the capability is registered
    @CapabilityInject(BingoServerService.class)
    public static final Capability<BingoServerService> BINGO_CAPABILITY = null;

    public static final ResourceLocation CAPABILITY_LOCATION = new ResourceLocation("bingo", "bingo");

    /**
     * Holds entries only for players with at least one completion or with explicitly set data; a
     * missing entry counts as nothing completed.
     */
    private final Map<UUID, BingoGridData> dataMap = new HashMap<>();
    /**
     * Null whenever no game is running; each player event handler tests it first.
     */
    private BingoGrid currentGrid;

    public BingoServerServiceImpl() {
        // Registers this object's @SubscribeEvent methods on the Forge bus as soon as it is built,
        // so the game events below reach it.
        MinecraftForge.EVENT_BUS.register(this);
    }

    @Override
    public void startNewGrid(BingoGrid bingoGrid) {
        currentGrid = bingoGrid;
        // Progress from the previous grid is dropped because its indices refer to the old grid's
        // entries.
        dataMap.clear();

        // Listeners on the mod bus hear of the new grid before clients are told.
        BingoMod.EVENT_BUS.post(new BingoEvent.StartGrid(false, bingoGrid));
        BingoServerNetwork.broadcastGridStart(bingoGrid);
    }

    @Override
    public void stopGrid() {
        BingoGrid oldGrid = currentGrid;
        // The old grid is kept so the StopGrid event can still report which grid ended.
        currentGrid = null;
        dataMap.clear();

        BingoMod.EVENT_BUS.post(new BingoEvent.StopGrid(false, oldGrid));
        BingoServerNetwork.broadcastStopGrid();
    }

    @Override
    public BingoGrid getCurrentGrid() {
        return currentGrid;
    }

    @SubscribeEvent
    public void onNewPlayer(PlayerEvent.PlayerLoggedInEvent event) {
        if (currentGrid == null) {
            return;
        }

        ServerPlayerEntity player = (ServerPlayerEntity) event.getPlayer();
        // A returning player with stored progress gets the grid and the data in one packet; anyone
        // else gets just the grid, with nothing completed.
        BingoGridData bingoData = dataMap.get(player.func_110124_au());
        if (bingoData != null) {
            BingoServerNetwork.sendDataAndGrid(player, currentGrid, bingoData);
        } else {
            BingoServerNetwork.sendGridStart(player, currentGrid);
        }
    }

    @SubscribeEvent
    public void onPickup(PlayerEvent.ItemPickupEvent event) {
        if (currentGrid == null || event.getPlayer().func_130014_f_().func_201670_d()) {
            return;
        }

        ItemEntry[] items = currentGrid.getItems();
        // The loop does not stop at the first match, so one stack completes every entry it
        // matches.
        for (int i = 0; i < items.length; i++) {
            if (items[i].matches(event.getStack())) {
                complete(event.getPlayer().func_110124_au(), i);
            }
        }
    }

    @SubscribeEvent
    public void onContainerClose(PlayerContainerEvent.Close event) {
        // Besides the grid and world checks, this handler also returns when the player's
        // func_184812_l_ flag is set.
        if (currentGrid == null || event.getPlayer().func_130014_f_().func_201670_d() || event
                .getPlayer().func_184812_l_()) {
            return;
        }

        ItemEntry[] items = currentGrid.getItems();

        for (int i = 0; i < items.length; i++) {
            // Entries flagged isItemstack search for a matching stack and treat any non-negative
            // result as found; the other entries only ask whether the item appears, passing it as
            // a singleton set.
            if (items[i].isItemstack ? event.getPlayer().field_71071_by
                    .func_184429_b(items[i].getItemStack()) >= 0 : event.getPlayer().field_71071_by
                    .func_213902_a(Collections.singleton(items[i].getItem()))) {
                complete(event.getPlayer().func_110124_au(), i);
            }
        }
    }

    @SubscribeEvent
    public void onCraft(PlayerEvent.ItemCraftedEvent event) {
        if (currentGrid == null || event.getPlayer().func_130014_f_().func_201670_d()) {
            return;
        }
        ItemEntry[] items = currentGrid.getItems();
        for (int i = 0; i < items.length; i++) {
            // As with pickups, every matching entry is completed, not only the first.
            if (items[i].matches(event.getCrafting())) {
                complete(event.getPlayer().func_110124_au(), i);
            }
        }
    }

    /**
     * Runs on respawn after a death and wipes that player's progress; leaving the End keeps it.
     */
    @SubscribeEvent
    public void onDeath(PlayerEvent.PlayerRespawnEvent event) {
        if (currentGrid == null || event.isEndConquered() || event.getPlayer().func_130014_f_().func_201670_d()) {
            return;
        }

        // resetData also posts ResetData and sends the reset packet if the player can be found.
        resetData(event.getPlayer().func_110124_au());
    }

    @SubscribeEvent
    public void onServerStop(FMLServerStoppedEvent event) {
        // Clears the state without posting events or sending packets.
        currentGrid = null;
        dataMap.clear();
    }

    @Override
    public BingoGridData getData(UUID playerUUID) {
        BingoGridData data = dataMap.get(playerUUID);
        if (data == null) {
            return null;
        }
        // Returns a copy so callers cannot change the stored flags; null means the player has no
        // progress yet.
        return new BingoGridData(data);
    }

    @Override
    public void setData(UUID playerUUID, BingoGridData bingoGridData) {
        // Requires a running grid, and the sizes must match: for example, a 9-entry grid rejects
        // data of size 8 with IllegalArgumentException.
        if (currentGrid.getSize() != bingoGridData.getSize()) {
            throw new IllegalArgumentException(String.format("datas size (%s) can't be different of the current grid size (%s)", bingoGridData
                    .getSize(), currentGrid.getSize()));
        }
        // Stores a copy, while the event and the packet below carry the caller's own instance.
        dataMap.put(playerUUID, new BingoGridData(bingoGridData));

        BingoMod.EVENT_BUS.post(new BingoEvent.SetData(false, currentGrid, playerUUID, bingoGridData));

        // The player is looked up by UUID; when none is found, no packet is sent but the stored
        // data still applies.
        ServerPlayerEntity player = BingoMod.getServer().func_184103_al().func_177451_a(playerUUID);
        if (player != null) {
            BingoServerNetwork.sendData(player, bingoGridData);
        }
    }

    @Override
    public void resetData(UUID playerUUID) {
        dataMap.remove(playerUUID);

        BingoMod.EVENT_BUS.post(new BingoEvent.ResetData(false, currentGrid, playerUUID));

        ServerPlayerEntity player = BingoMod.getServer().func_184103_al().func_177451_a(playerUUID);
        if (player != null) {
            BingoServerNetwork.sendDataReset(player);
        }
    }

    @Override
    public void resetDatas() {
        dataMap.clear();

        BingoMod.EVENT_BUS.post(new BingoEvent.ResetAllDatas(false, currentGrid));
        BingoServerNetwork.broadcastDataReset();
    }

    @Override
    public boolean isComplete(UUID playerUUID, int index) {
        BingoGridData data = dataMap.get(playerUUID);
        // Missing data reads as not complete, but an out-of-range index still throws from
        // BingoGridData.
        return data != null && data.isComplete(index);
    }

    @Override
    public void complete(UUID playerUUID, int index) {
        // The first completion creates an all-false array sized to the current grid.
        BingoGridData data = dataMap.computeIfAbsent(playerUUID, uuid -> new BingoGridData(currentGrid.getSize()));
        // A repeated completion of the same entry returns here, so each entry posts its event and
        // packet only once per player until that player is reset.
        if (data.isComplete(index)) {
            return;
        }

        data.setComplete(index, true);
        BingoMod.EVENT_BUS.post(new BingoEvent.CompleteItem(false, currentGrid, playerUUID, index));

        ServerPlayerEntity player = BingoMod.getServer().func_184103_al().func_177451_a(playerUUID);
        if (player != null) {
            BingoServerNetwork.sendComplete(player, index);
        }
    }

    @Override
    public Map<UUID, BingoGridData> getDataMap() {
        // A read-only view over the live map: it reflects later changes, and writeNBT iterates it.
        return Collections.unmodifiableMap(dataMap);
    }

    @SubscribeEvent
    public void attachCapability(AttachCapabilitiesEvent<World> event) {
        // Each attached capability wraps this same service, so every world shares one grid and one
        // data map.
        event.addCapability(CAPABILITY_LOCATION, new BingoCapability(this));
    }

    @Override
    public INBT writeNBT(Capability<BingoServerService> capability, BingoServerService service, Direction side) {
        CompoundNBT nbt = new CompoundNBT();
        BingoGrid grid = service.getCurrentGrid();
        // With no grid, an empty compound is written, and readNBT treats an empty compound as
        // nothing to load.
        if (grid == null) {
            return nbt;
        }
        ItemEntry[] items = grid.getItems();

        ListNBT itemListNBT = new ListNBT();
        for (int i = 0; i < items.length; i++) {
            itemListNBT.add(items[i].serialize());
        }
        nbt.func_218657_a("grid", itemListNBT);

        CompoundNBT nbtData = new CompoundNBT();

        // Each player's completion flags are packed into the bits of a long
        for (Map.Entry<UUID, BingoGridData> entry : service.getDataMap().entrySet()) {
            boolean[] values = entry.getValue().getCompletion();
            // Bit i of the long holds flag i, so flags {true, false, true} give 0b101 = 5.
            // Conversion.binaryToLong handles at most 64 flags per call.
            nbtData.func_74772_a(entry.getKey().toString(), Conversion
                    .binaryToLong(values, 0, 0L, 0, values.length));
        }
        nbt.func_218657_a("data", nbtData);

        return nbt;
    }

    @Override
    public void readNBT(Capability<BingoServerService> capability, BingoServerService service, Direction side, INBT nbt) {
        CompoundNBT nbtNode = (CompoundNBT) nbt;
        if (nbtNode.isEmpty()) {
            return;
        }

        ListNBT itemListNBT = nbtNode.func_150295_c("grid", 10);
        int size = itemListNBT.size();

        ItemEntry[] items = new ItemEntry[size];
        for (int i = 0; i < size; i++) {
            items[i] = new ItemEntry(itemListNBT.func_150305_b(i));
        }
        // The grid must be started before any setData call, because setData checks sizes against
        // the current grid; startNewGrid also clears the map and broadcasts the start.
        service.startNewGrid(new BingoRow(items));

        CompoundNBT nbtData = nbtNode.func_74775_l("data");
        for (String key : nbtData.func_150296_c()) {
            // Each key is a UUID string, and longToBinary unpacks the low size bits back into
            // flags; for example, 5 with size 3 gives {true, false, true}.
            service.setData(UUID
                            .fromString(key), new BingoGridData(Conversion.longToBinary(nbtData.func_74763_f(key), 0, new boolean[size], 0, size)));
        }

    }

    private class BingoCapability implements ICapabilitySerializable<CompoundNBT> {
        private final BingoServerService bingoServerService;

        private BingoCapability(BingoServerService bingoServerService) {
            this.bingoServerService = bingoServerService;
        }

        @Override
        public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
            // orEmpty yields the service only when the requested capability is BINGO_CAPABILITY,
            // and an empty optional otherwise.
            return BINGO_CAPABILITY.orEmpty(cap, LazyOptional.of(() -> bingoServerService));
        }

        @Override
        public CompoundNBT serializeNBT() {
            // Both serialization methods route through the outer storage routines, so the NBT
            // layout is defined in one place. The cast holds because writeNBT builds a CompoundNBT
            // on both of its paths.
            return (CompoundNBT) BingoServerServiceImpl.this.writeNBT(BINGO_CAPABILITY, bingoServerService, null);
        }

        @Override
        public void deserializeNBT(CompoundNBT nbt) {
            BingoServerServiceImpl.this.readNBT(BINGO_CAPABILITY, bingoServerService, null, nbt);
        }
    }

}
