/*
 * Tracks one active bingo grid and, per player UUID, which of its cells that player has completed.
 * Forge player events (pickup, crafting, closing a container) match items against the grid and
 * funnel into complete(), while startNewGrid, stopGrid, setData and the reset methods change state
 * directly. Every change posts a BingoEvent on the mod bus and, only on a dedicated server, sends
 * a packet to the affected player or to all players. The grid and the progress map are shared
 * state: starting or stopping a grid, or unloading a client world, clears all progress, and a
 * respawn after death clears one player's.
 */
package fr.syvavia.minecraft.bingo.common.bingo;

import fr.syvavia.minecraft.bingo.BingoMod;
import fr.syvavia.minecraft.bingo.common.bingo.event.BingoEvent;
import fr.syvavia.minecraft.bingo.common.bingo.grid.BingoGrid;
import fr.syvavia.minecraft.bingo.common.network.PacketHandler;
import fr.syvavia.minecraft.bingo.common.network.packet.BingoCompleteItemPacket;
import fr.syvavia.minecraft.bingo.common.network.packet.BingoDataPacket;
import fr.syvavia.minecraft.bingo.common.network.packet.BingoFullDataPacket;
import fr.syvavia.minecraft.bingo.common.network.packet.BingoResetPacket;
import fr.syvavia.minecraft.bingo.common.network.packet.BingoStartPacket;
import fr.syvavia.minecraft.bingo.common.network.packet.BingoStopPacket;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.item.Item;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerContainerEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.world.WorldEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.fml.network.PacketDistributor;

public class BingoService {
    /**
     * Progress per player UUID; a player has no entry until their first completed cell or a
     * setData call, and isComplete treats a missing entry as nothing done.
     */
    private final Map<UUID, BingoGridData> dataMap = new HashMap<>();
    /**
     * Null while no game runs; every event handler except onDeath checks it first and does nothing
     * when it is null.
     */
    private BingoGrid currentGrid;

    public BingoService() {
        MinecraftForge.EVENT_BUS.register(this);
    }

    public void startNewGrid(BingoGrid bingoGrid) {
        this.currentGrid = bingoGrid;
        // Progress from an earlier grid is dropped, since its cell indices would not line up with
        // the new items.
        this.dataMap.clear();

        BingoMod.EVENT_BUS.post(new BingoEvent.StartGrid(false, bingoGrid));

        // Packets go out only on a dedicated server; in any other distribution the posted event is
        // the only notification.
        if (FMLEnvironment.dist == Dist.DEDICATED_SERVER) {
            PacketHandler.INSTANCE.send(PacketDistributor.ALL.noArg(), new BingoStartPacket(bingoGrid));
        }
    }

    public void stopGrid() {
        // The old grid is kept so StopGrid listeners still learn which grid ended, even though
        // currentGrid is already null when the event is posted.
        var oldGrid = this.currentGrid;
        this.currentGrid = null;
        this.dataMap.clear();

        BingoMod.EVENT_BUS.post(new BingoEvent.StopGrid(false, oldGrid));

        if (FMLEnvironment.dist == Dist.DEDICATED_SERVER) {
            PacketHandler.INSTANCE.send(PacketDistributor.ALL.noArg(), new BingoStopPacket());
        }
    }

    public BingoGrid getCurrentGrid() {
        return currentGrid;
    }

    @OnlyIn(Dist.DEDICATED_SERVER)
    @SubscribeEvent
    public void onNewPlayer(PlayerEvent.PlayerLoggedInEvent event) {
        if (this.currentGrid == null) {
            return;
        }

        ServerPlayerEntity player = (ServerPlayerEntity) event.getPlayer();
        // A returning player with stored progress gets the grid and their completion in one
        // packet; one with none gets only the grid, as at the start of a game.
        var bingoData = this.dataMap.get(player.func_110124_au());
        if (bingoData != null) {
            PacketHandler.INSTANCE.send(PacketDistributor.PLAYER.with(() -> player), new BingoFullDataPacket(this.currentGrid, bingoData));
        } else {
            PacketHandler.INSTANCE.send(PacketDistributor.PLAYER.with(() -> player), new BingoStartPacket(this.currentGrid));
        }
    }

    @SubscribeEvent
    public void onPickup(PlayerEvent.ItemPickupEvent event) {
        if (this.currentGrid != null && !event.getPlayer().func_130014_f_().func_201670_d()) {
            var items = this.currentGrid.getItems();
            // Every cell whose item matches is completed, so a grid listing the same item twice
            // gets both cells from one pickup; complete() ignores cells already done.
            for (int i = 0; i < items.length; i++) {
                if (event.getStack().func_77973_b().equals(items[i].getItem())) {
                    this.complete(event.getPlayer().func_110124_au(), i);
                }
            }
        }
    }

    @SubscribeEvent
    public void onContainerClose(PlayerContainerEvent.Close event) {
        // Besides the grid and world checks, players for whom func_184812_l_() is true are
        // skipped, so their inventory never counts here.
        if (this.currentGrid != null && !event.getPlayer().func_130014_f_().func_201670_d() && !event.getPlayer().func_184812_l_()) {
            var items = this.currentGrid.getItems();
            for (int i = 0; i < items.length; i++) {
                // Scans the whole inventory rather than one stack, so any grid item held when any
                // container closes completes its cell; a count above zero is enough.
                if (event.getPlayer().field_71071_by.func_213901_a(items[i].getItem()) > 0) {
                    this.complete(event.getPlayer().func_110124_au(), i);
                }
            }
        }
    }

    @SubscribeEvent
    public void onCraft(PlayerEvent.ItemCraftedEvent event) {
        if (this.currentGrid != null && !event.getPlayer().func_130014_f_().func_201670_d()) {
            var items = this.currentGrid.getItems();
            for (int i = 0; i < items.length; i++) {
                // Matches on the crafted result's item, as the pickup handler does; stack size
                // plays no part.
                if (event.getCrafting().func_77973_b().equals(items[i].getItem())) {
                    this.complete(event.getPlayer().func_110124_au(), i);
                }
            }
        }
    }

    /**
     * Runs on respawn after a death and wipes that player's progress; leaving the End keeps it.
     */
    @SubscribeEvent
    public void onDeath(PlayerEvent.PlayerRespawnEvent event) {
        if (!event.isEndConquered() && !event.getPlayer().func_130014_f_().func_201670_d()) {
            this.resetData(event.getPlayer().func_110124_au());
        }
    }

    @SubscribeEvent(priority = EventPriority.LOWEST)
    @OnlyIn(Dist.CLIENT)
    public void onClientWorldUnload(WorldEvent.Unload event) {
        // singleplayer reacts to the integrated server world, multiplayer to the client world
        if (Minecraft.func_71410_x().func_71387_A() != event.getWorld().func_201670_d()) {
            // Both the grid and all progress go, so a later world starts from nothing until the
            // server sends a start or full-data packet.
            this.currentGrid = null;
            this.dataMap.clear();
        }
    }

    public BingoGridData getData(UUID uuid) {
        var data = this.dataMap.get(uuid);
        if (data != null) {
            // Hands back a new BingoGridData built from the stored entry rather than the entry
            // itself, and null when the player has no progress yet.
            return new BingoGridData(data);
        }
        return null;
    }

    public void setData(final UUID playerUUID, final BingoGridData bingoGridData) {
        // Rejects data whose size differs from the grid, e.g. 9 cells against a 25-cell grid; a
        // grid must be active, since currentGrid is read here.
        if (currentGrid.getSize() != bingoGridData.getSize()) {
            throw new IllegalArgumentException(String.format("datas size (%s) can't be different of the current grid size (%s)",
                    bingoGridData.getSize(), currentGrid.getSize()));
        }
        // Stores a new object built from the argument, while the event and packet below receive
        // the argument itself.
        this.dataMap.put(playerUUID, new BingoGridData(bingoGridData));

        BingoMod.EVENT_BUS.post(new BingoEvent.SetData(false, this.currentGrid, playerUUID, bingoGridData));

        if (FMLEnvironment.dist == Dist.DEDICATED_SERVER) {
            // The target is resolved from playerUUID through BingoMod.getServer() inside the
            // supplier, when the distributor asks for it.
            PacketHandler.INSTANCE.send(
                    PacketDistributor.PLAYER.with(() -> BingoMod.getServer().func_184103_al().func_177451_a(playerUUID)),
                    new BingoDataPacket(bingoGridData));
        }
    }

    public void resetData(UUID playerUUID) {
        // Removing an absent entry is harmless; the event and reset packet are sent either way.
        this.dataMap.remove(playerUUID);

        BingoMod.EVENT_BUS.post(new BingoEvent.ResetData(false, this.currentGrid, playerUUID));

        if (FMLEnvironment.dist == Dist.DEDICATED_SERVER) {
            PacketHandler.INSTANCE.send(
                    PacketDistributor.PLAYER.with(() -> BingoMod.getServer().func_184103_al().func_177451_a(playerUUID)),
                    new BingoResetPacket());
        }
    }

    public void resetDatas() {
        this.dataMap.clear();

        BingoMod.EVENT_BUS.post(new BingoEvent.ResetAllDatas(false, this.currentGrid));

        if (FMLEnvironment.dist == Dist.DEDICATED_SERVER) {
            // Every connected player gets a reset packet, matching the cleared map.
            PacketHandler.INSTANCE.send(PacketDistributor.ALL.noArg(), new BingoResetPacket());
        }
    }

    public boolean isComplete(UUID playerUUID, int index) {
        var data = this.dataMap.get(playerUUID);
        // False for a player without an entry, and no entry is created.
        return data != null && data.isComplete(index);
    }

    public void complete(UUID playerUUID, int index) {
        // Creates an empty record sized to the current grid on a player's first completion, so a
        // grid must be active; the three item handlers ensure this by checking currentGrid.
        var data = this.dataMap.computeIfAbsent(playerUUID, uuid -> new BingoGridData(this.currentGrid.getSize()));

        // Stops here for a cell that is already complete, so the event and packet happen once
        // per cell.
        if (data.isComplete(index)) {
            return;
        }

        data.setComplete(index, true);

        BingoMod.EVENT_BUS.post(new BingoEvent.CompleteItem(false, this.currentGrid, playerUUID, index));

        if (FMLEnvironment.dist == Dist.DEDICATED_SERVER) {
            PacketHandler.INSTANCE.send(
                    PacketDistributor.PLAYER.with(() -> BingoMod.getServer().func_184103_al().func_177451_a(playerUUID)),
                    new BingoCompleteItemPacket(index));
        }
    }

    public Map<UUID, BingoGridData> getDataMap() {
        // Read-only view that reflects later changes; callers such as BingoStorage can iterate it,
        // but changes must go through the methods above.
        return Collections.unmodifiableMap(this.dataMap);
    }
}
