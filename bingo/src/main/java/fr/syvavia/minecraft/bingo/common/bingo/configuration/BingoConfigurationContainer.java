/*
 * Runs a menu of nine configuration slots backed by a BingoConfigurationInventory, plus slots over
 * the player's inventory, and replaces the standard click handling so that slots 0-8 hold copies.
 * func_184996_a sends every click to doClick and turns any exception into a crash report. doClick
 * branches on the ClickType: a stack placed into slots 0-8 is a copy that leaves the carried stack
 * alone, and items removed from them are not handed to the player, while slots from 9 on move real
 * items. Quick-craft drags keep their stage, type and slot set in fields across successive calls,
 * and func_94533_d resets that state.
 */
package fr.syvavia.minecraft.bingo.common.bingo.configuration;

import com.google.common.collect.Sets;

import fr.syvavia.minecraft.bingo.BingoMod;

import java.util.Set;

import net.minecraft.crash.CrashReport;
import net.minecraft.crash.CrashReportCategory;
import net.minecraft.crash.ReportedException;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.PlayerInventory;
import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.container.ClickType;
import net.minecraft.inventory.container.Container;
import net.minecraft.inventory.container.Slot;
import net.minecraft.item.ItemStack;
import net.minecraft.network.PacketBuffer;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.registry.Registry;

/**
 * Slot list order after construction: indices 0-8 are the configuration slots, 9-35 cover player
 * inventory positions 9-35 in three rows, and 36-44 cover positions 0-8. Most branches below test
 * index < 9 or >= 9 to choose between copying and moving.
 */
public class BingoConfigurationContainer extends Container {
    /**
     * Type 0 splits the carried count across the dragged player slots. Types 1 and 2 appear only
     * as literals in the count helpers, meaning one item per slot and a stack of func_77976_d()
     * items.
     */
    private final static int QUICKCRAFT_TYPE_CHARITABLE = 0;
    /**
     * Stages decoded from the button by func_94532_c. A valid drag only goes start, then drag,
     * then end.
     */
    private final static int QUICKCRAFT_STAGE_START = 0;
    private final static int QUICKCRAFT_STAGE_DRAG = 1;
    private final static int QUICKCRAFT_STAGE_END = 2;

    private final IInventory inventory;
    /**
     * Stays -1 until the first start stage. func_94533_d does not reset it, so it keeps the last
     * drag's type.
     */
    private int quickcraftType = -1;
    private int quickcraftStatus;
    /**
     * Because this is a HashSet, adding a slot twice has no effect and iteration order is
     * unspecified.
     */
    private final Set<Slot> quickcraftSlots = Sets.newHashSet();

    public BingoConfigurationContainer(int id, PlayerInventory playerInventory) {
        super(BingoMod.getBingoConfigurationContainerType(), id);

        // The check can only come after super, which must be the first statement, so super has
        // already received the value being tested.
        if (BingoMod.getBingoConfigurationContainerType() == null) {
            throw new IllegalStateException("Must initialise BingoConfigurationContainerType before constructing a BingoConfigurationContainer!");
        }

        int rowQuantity = 3;
        // Each container builds its own configuration inventory from the bingo server service.
        this.inventory = new BingoConfigurationInventory(BingoMod.getMod().getCommonData().getBingoServerService());
        func_216962_a(this.inventory, 9);
        // Paired with the func_174886_c call in func_75134_a, giving the inventory one open call
        // and one close call per container.
        this.inventory.func_174889_b(playerInventory.field_70458_d);

        // Configuration row: slot i is drawn at x = 8 + 18i, y = 20. For example, slot 3 sits at x
        // 62.
        for (int i = 0; i < 9; i++) {
            this.func_75146_a(new Slot(this.inventory, i, 8 + i * 18, 20));
        }

        // Row j, column k uses inventory position k + 9j + 9. For example, j=2 and k=8 gives
        // position 35, drawn at y = 51 + 36 = 87.
        for (int j = 0; j < rowQuantity; ++j) {
            for (int k = 0; k < 9; ++k) {
                this.func_75146_a(new Slot(playerInventory, k + j * 9 + 9, 8 + k * 18, 51 + j * 18));
            }
        }

        // Positions 0-8 are added last, so they land at container indices 36-44.
        for (int l = 0; l < 9; ++l) {
            this.func_75146_a(new Slot(playerInventory, l, 8 + l * 18, 109));
        }
    }

    /**
     * Returns -1 until a drag has started at least once.
     */
    public int getQuickcraftType() {
        return this.quickcraftType;
    }

    /**
     * doClick handles every click. Any exception is rethrown as a ReportedException whose "Click
     * info" section records the menu type, class, slot count, slot index, button and click type.
     */
    public ItemStack func_184996_a(int slotIndex, int button, ClickType clickType, PlayerEntity player) {
        try {
            return this.doClick(slotIndex, button, clickType, player);
        } catch (Exception exception) {
            CrashReport crashreport = CrashReport.func_85055_a(exception, "Container click");
            CrashReportCategory crashreportcategory = crashreport.func_85058_a("Click info");
            crashreportcategory.func_189529_a("Menu Type", () -> {
                // Falls back to "<no type>" when func_216957_a() returns null.
                return this.func_216957_a() != null ? Registry.field_218366_G.func_177774_c(this.func_216957_a()).toString() : "<no type>";
            });
            crashreportcategory.func_189529_a("Menu Class", () -> {
                return this.getClass().getCanonicalName();
            });
            crashreportcategory.func_71507_a("Slot Count", this.field_75151_b.size());
            crashreportcategory.func_71507_a("Slot", slotIndex);
            crashreportcategory.func_71507_a("Button", button);
            crashreportcategory.func_71507_a("Type", clickType);
            throw new ReportedException(crashreport);
        }
    }

    /**
     * doClick calls this whenever a drag ends or breaks off. After it runs, the next QUICK_CRAFT
     * call must start at the start stage again.
     */
    @Override
    protected void func_94533_d() {
        super.func_94533_d();
        this.quickcraftStatus = QUICKCRAFT_STAGE_START;
        this.quickcraftSlots.clear();
    }

    // The first nine slots only receive copies; slots from index 9 on belong to the player inventory.
    public static boolean isReducingCarriedItem(Slot slot) {
        return slot.field_75222_d >= 9;
    }

    /**
     * Counts only slots at index 9 or more, because configuration slots never use up carried
     * items. For example, a set holding slots 2, 12 and 40 gives 2. getQuickCraftSlotCount divides
     * by this, and it is only reached for a slot that is itself counted, so the result there is at
     * least 1.
     */
    public static int getReduceQuickcraftSlotSize(Set<Slot> quickcraftSlots) {
        int i = 0;
        for (Slot slot : quickcraftSlots) {
            if (isReducingCarriedItem(slot)) {
                i++;
            }
        }
        return i;
    }

    /**
     * Returns a copy of the clicked slot's stack as it was before a PICKUP changes it. Every other
     * path returns the empty stack.
     */
    private ItemStack doClick(int slotIndex, int button, ClickType clickType, PlayerEntity player) {
        ItemStack itemstack = ItemStack.field_190927_a;
        PlayerInventory playerinventory = player.field_71071_by;
        if (clickType == ClickType.QUICK_CRAFT) {
            // The new stage is kept only when it repeats the stored stage or goes from drag to
            // end. For example, a stored 0 with a new 1 resets, because the start branch is what
            // moves the status to 1.
            int originalQuickcraftStatus = this.quickcraftStatus;
            this.quickcraftStatus = func_94532_c(button);
            if ((originalQuickcraftStatus != QUICKCRAFT_STAGE_DRAG || this.quickcraftStatus != QUICKCRAFT_STAGE_END) && originalQuickcraftStatus != this.quickcraftStatus) {
                func_94533_d();
            } else if (playerinventory.func_70445_o().func_190926_b()) {
                func_94533_d();
            } else if (this.quickcraftStatus == QUICKCRAFT_STAGE_START) {
                // The type comes from the button. When func_180610_a rejects it for this player,
                // the whole drag resets.
                this.quickcraftType = func_94529_b(button);
                if (func_180610_a(this.quickcraftType, player)) {
                    this.quickcraftStatus = QUICKCRAFT_STAGE_DRAG;
                    this.quickcraftSlots.clear();
                } else {
                    func_94533_d();
                }
            } else if (this.quickcraftStatus == QUICKCRAFT_STAGE_DRAG) {
                Slot slot = this.field_75151_b.get(slotIndex);
                ItemStack carriedItem = playerinventory.func_70445_o();
                // A configuration slot joins whatever the count, and so does any slot under type
                // 2. Otherwise the carried count must exceed the player slots already collected.
                // For example, carrying 3 with 3 player slots already in the set gives 3 > 3,
                // which is false, so a fourth slot is refused.
                if (slot != null && func_94527_a(slot, carriedItem, true) && slot.func_75214_a(carriedItem) && (slot.field_75222_d < 9 || this.quickcraftType == 2 ||
                        carriedItem.func_190916_E() > getReduceQuickcraftSlotSize(this.quickcraftSlots)) && func_94531_b(slot)) {
                    this.quickcraftSlots.add(slot);
                }
            } else if (this.quickcraftStatus == QUICKCRAFT_STAGE_END) {
                if (!this.quickcraftSlots.isEmpty()) {
                    // carriedItem is a working copy and carriedCount tracks what remains. The live
                    // carried stack is not changed inside the loop, so every check below sees its
                    // original count.
                    ItemStack carriedItem = playerinventory.func_70445_o().func_77946_l();
                    int carriedCount = playerinventory.func_70445_o().func_190916_E();
                    for (Slot slot : this.quickcraftSlots) {
                        ItemStack slotCarriedItem = playerinventory.func_70445_o();
                        if (slot != null && func_94527_a(slot, slotCarriedItem, true) && slot.func_75214_a(slotCarriedItem) && func_94531_b(slot)) {
                            if (isReducingCarriedItem(slot)) {
                                // Skips a player slot when, outside type 2, there are more player
                                // slots than carried items.
                                if (this.quickcraftType != 2 && slotCarriedItem.func_190916_E() < getReduceQuickcraftSlotSize(this.quickcraftSlots)) {
                                    continue;
                                }
                                ItemStack newItemSlot = carriedItem.func_77946_l();
                                int slotItemCount = slot.func_75216_d() ? slot.func_75211_c().func_190916_E() : 0;
                                // Type 0 example: carrying 10 over 3 player slots, into a slot
                                // holding 2. The helper gives floor(10/3) = 3, plus 2, so the slot
                                // ends at 5 and carriedCount drops by 3.
                                getQuickCraftSlotCount(this.quickcraftSlots, this.quickcraftType, newItemSlot, slotItemCount);
                                // Caps the result at the smaller of func_77976_d() and the slot's
                                // func_178170_b limit. The subtraction below then charges only
                                // what was actually added.
                                int maxCount = Math.min(newItemSlot.func_77976_d(), slot.func_178170_b(newItemSlot));
                                if (newItemSlot.func_190916_E() > maxCount) {
                                    newItemSlot.func_190920_e(maxCount);
                                }
                                carriedCount -= newItemSlot.func_190916_E() - slotItemCount;
                                slot.func_75215_d(newItemSlot);
                            } else {
                                ItemStack newItemSlot = carriedItem.func_77946_l();
                                // Configuration slots use the helper without division and never
                                // reduce carriedCount.
                                getStaticQuickCraftSlotCount(this.quickcraftType, newItemSlot, slot.func_75216_d() ? slot.func_75211_c().func_190916_E() : 0);
                                int maxCount = Math.min(newItemSlot.func_77976_d(), slot.func_178170_b(newItemSlot));
                                if (newItemSlot.func_190916_E() > maxCount) {
                                    newItemSlot.func_190920_e(maxCount);
                                }
                                slot.func_75215_d(newItemSlot);
                            }
                        }
                    }
                    // The copy, cut to the remaining count, becomes the new carried stack. With 10
                    // split evenly over 3 slots, 1 is left.
                    carriedItem.func_190920_e(carriedCount);
                    playerinventory.func_70437_b(carriedItem);
                }
                // Resets after the end stage whether or not any slot was filled.
                func_94533_d();
            } else {
                func_94533_d();
            }
        } else if (this.quickcraftStatus != QUICKCRAFT_STAGE_START) {
            func_94533_d();
        } else if ((clickType == ClickType.PICKUP || clickType == ClickType.QUICK_MOVE) && (button == 0 || button == 1)) {
            // Index -999 is a click outside the slots. Button 0 passes the whole carried stack to
            // player.func_71019_a and clears it. Button 1 passes one item split off with
            // func_77979_a(1).
            if (slotIndex == -999) {
                if (!playerinventory.func_70445_o().func_190926_b()) {
                    if (button == 0) {
                        player.func_71019_a(playerinventory.func_70445_o(), true);
                        playerinventory.func_70437_b(ItemStack.field_190927_a);
                    }
                    if (button == 1) {
                        player.func_71019_a(playerinventory.func_70445_o().func_77979_a(1), true);
                    }
                }
            } else if (clickType == ClickType.QUICK_MOVE) {
                if (slotIndex < 0) {
                    return ItemStack.field_190927_a;
                }
                Slot slot = this.field_75151_b.get(slotIndex);
                if (slot == null || !slot.func_82869_a(player)) {
                    return ItemStack.field_190927_a;
                }
                // func_82846_b in this class returns the empty stack on every path, so itemstack
                // stays empty here.
                itemstack = this.func_82846_b(player, slotIndex).func_77946_l();
            } else {
                if (slotIndex < 0) {
                    return ItemStack.field_190927_a;
                }
                Slot slot = this.field_75151_b.get(slotIndex);
                if (slot != null) {
                    ItemStack slotItem = slot.func_75211_c();
                    ItemStack carriedItem = playerinventory.func_70445_o();
                    if (!slotItem.func_190926_b()) {
                        itemstack = slotItem.func_77946_l();
                    }
                    // Placing into an empty slot uses the whole carried count on button 0 or 1
                    // item on button 1, capped by func_178170_b. A player slot takes the items
                    // split off the carried stack. A configuration slot gets a resized copy, so
                    // carrying 16 and right-clicking an empty configuration slot leaves 1 in the
                    // slot and still 16 carried.
                    if (slotItem.func_190926_b()) {
                        if (!carriedItem.func_190926_b() && slot.func_75214_a(carriedItem)) {
                            int placeCount = button == 0 ? carriedItem.func_190916_E() : 1;
                            if (placeCount > slot.func_178170_b(carriedItem)) {
                                placeCount = slot.func_178170_b(carriedItem);
                            }
                            if (slot.field_75222_d >= 9) {
                                slot.func_75215_d(carriedItem.func_77979_a(placeCount));
                            } else {
                                ItemStack newItem = carriedItem.func_77946_l();
                                newItem.func_190920_e(placeCount);
                                slot.func_75215_d(newItem);
                            }
                        }
                    } else if (slot.func_82869_a(player)) {
                        if (carriedItem.func_190926_b()) {
                            if (slotItem.func_190926_b()) {
                                slot.func_75215_d(ItemStack.field_190927_a);
                                playerinventory.func_70437_b(ItemStack.field_190927_a);
                            } else {
                                // Button 0 takes the whole stack and button 1 takes half rounded
                                // up, so 7 gives 4. Only player slots hand the removed items to
                                // the player; from a configuration slot they are dropped from the
                                // menu.
                                int takeCount = button == 0 ? slotItem.func_190916_E() : (slotItem.func_190916_E() + 1) / 2;
                                if (slotIndex >= 9) {
                                    playerinventory.func_70437_b(slot.func_75209_a(takeCount));
                                } else {
                                    slot.func_75209_a(takeCount);
                                }
                                if (slotItem.func_190926_b()) {
                                    slot.func_75215_d(ItemStack.field_190927_a);
                                }
                                slot.func_190901_a(player, playerinventory.func_70445_o());
                            }
                        } else if (slot.func_75214_a(carriedItem)) {
                            // When func_195929_a matches the stacks, the slot grows by placeCount,
                            // capped by both the slot limit and func_77976_d() minus the current
                            // count. For example, with a slot at 60, a limit of 64 and 10 carried
                            // on button 0, 4 are added. Only player slots take those items from
                            // the carried stack.
                            if (func_195929_a(slotItem, carriedItem)) {
                                int placeCount = button == 0 ? carriedItem.func_190916_E() : 1;
                                if (placeCount > slot.func_178170_b(carriedItem) - slotItem.func_190916_E()) {
                                    placeCount = slot.func_178170_b(carriedItem) - slotItem.func_190916_E();
                                }
                                if (placeCount > carriedItem.func_77976_d() - slotItem.func_190916_E()) {
                                    placeCount = carriedItem.func_77976_d() - slotItem.func_190916_E();
                                }
                                if (slotIndex >= 9) {
                                    carriedItem.func_190918_g(placeCount);
                                }
                                slotItem.func_190917_f(placeCount);
                            } else if (carriedItem.func_190916_E() <= slot.func_178170_b(carriedItem)) {
                                slot.func_75215_d(carriedItem);
                                if (slotIndex >= 9) {
                                    playerinventory.func_70437_b(slotItem);
                                }
                            } else if (slotIndex < 9) {
                                ItemStack newItem = carriedItem.func_77946_l();
                                newItem.func_190920_e(Math.min(carriedItem.func_190916_E(), slot.func_178170_b(carriedItem)));
                                slot.func_75215_d(newItem);
                            }
                        } else if (carriedItem.func_77976_d() > 1 && func_195929_a(slotItem, carriedItem) && !slotItem.func_190926_b()) {
                            int takeCount = slotItem.func_190916_E();
                            if (takeCount + carriedItem.func_190916_E() <= carriedItem.func_77976_d()) {
                                if (slotIndex >= 9) {
                                    carriedItem.func_190917_f(takeCount);
                                }
                                slotItem = slot.func_75209_a(takeCount);
                                if (slotItem.func_190926_b()) {
                                    slot.func_75215_d(ItemStack.field_190927_a);
                                }
                                slot.func_190901_a(player, playerinventory.func_70445_o());
                            }
                        }
                    }
                    // Runs for every PICKUP that reached a non-null slot, whether or not anything
                    // changed.
                    slot.func_75218_e();
                }
            }
        } else {
            // Here the button is a player inventory position, read with func_70301_a(button).
            if (clickType == ClickType.SWAP) {
                Slot slot = this.field_75151_b.get(slotIndex);
                ItemStack hotbarItem = playerinventory.func_70301_a(button);
                ItemStack slotItem = slot.func_75211_c();
                if (!hotbarItem.func_190926_b() || !slotItem.func_190926_b()) {
                    // With an empty hotbar position, a player slot's stack moves there. A
                    // configuration slot is simply cleared.
                    if (hotbarItem.func_190926_b()) {
                        if (slot.func_82869_a(player)) {
                            if (slotIndex >= 9) {
                                playerinventory.func_70299_a(button, slotItem);
                            }
                            slot.func_75215_d(ItemStack.field_190927_a);
                            slot.func_190901_a(player, slotItem);
                        }
                    } else if (slotItem.func_190926_b()) {
                        if (slot.func_75214_a(hotbarItem)) {
                            // When the hotbar stack exceeds the slot limit, a player slot takes a
                            // split and a configuration slot takes a capped copy. Otherwise the
                            // whole stack goes in, and only player slots clear the hotbar
                            // position.
                            int count = slot.func_178170_b(hotbarItem);
                            if (hotbarItem.func_190916_E() > count) {
                                if (slotIndex >= 9) {
                                    slot.func_75215_d(hotbarItem.func_77979_a(count));
                                } else {
                                    ItemStack newItem = hotbarItem.func_77946_l();
                                    newItem.func_190920_e(count);
                                    slot.func_75215_d(newItem);
                                }
                            } else {
                                slot.func_75215_d(hotbarItem);
                                if (slotIndex >= 9) {
                                    playerinventory.func_70299_a(button, ItemStack.field_190927_a);
                                }
                            }
                        }
                    } else if (slot.func_82869_a(player) && slot.func_75214_a(hotbarItem)) {
                        int count = slot.func_178170_b(hotbarItem);
                        // An oversized hotbar stack is split into a player slot, and the replaced
                        // stack goes back through func_70441_a. When that returns false, the
                        // replaced stack is passed to func_71019_a instead. Configuration slots
                        // take a capped copy and return nothing.
                        if (hotbarItem.func_190916_E() > count) {
                            if (slotIndex >= 9) {
                                slot.func_75215_d(hotbarItem.func_77979_a(count));
                            } else {
                                ItemStack newItem = hotbarItem.func_77946_l();
                                newItem.func_190920_e(count);
                                slot.func_75215_d(newItem);
                            }
                            slot.func_190901_a(player, slotItem);
                            if (slotIndex >= 9 && !playerinventory.func_70441_a(slotItem)) {
                                player.func_71019_a(slotItem, true);
                            }
                        } else {
                            slot.func_75215_d(hotbarItem);
                            if (slotIndex >= 9) {
                                playerinventory.func_70299_a(button, slotItem);
                            }
                            slot.func_190901_a(player, slotItem);
                        }
                    }
                }
            } else if (clickType == ClickType.CLONE && player.field_71075_bZ.field_75098_d && playerinventory.func_70445_o().func_190926_b() && slotIndex >= 0) {
                Slot slot = this.field_75151_b.get(slotIndex);
                if (slot != null && slot.func_75216_d()) {
                    ItemStack slotItem = slot.func_75211_c().func_77946_l();
                    slotItem.func_190920_e(slotItem.func_77976_d());
                    playerinventory.func_70437_b(slotItem);
                }
            } else if (clickType == ClickType.THROW && playerinventory.func_70445_o().func_190926_b() && slotIndex >= 0) {
                Slot slot = this.field_75151_b.get(slotIndex);
                if (slot != null && slot.func_75216_d() && slot.func_82869_a(player)) {
                    // Button 0 removes one item and any other button removes the whole stack. Only
                    // items from player slots reach func_71019_a.
                    ItemStack slotItem = slot.func_75209_a(button == 0 ? 1 : slot.func_75211_c().func_190916_E());
                    slot.func_190901_a(player, slotItem);
                    if (slotIndex >= 9) {
                        player.func_71019_a(slotItem, true);
                    }
                }
            } else if (clickType == ClickType.PICKUP_ALL && slotIndex >= 0) {
                // Double-clicking a configuration slot never changes the carried stack. Button 0
                // scans 0 to 8 and any other button scans 8 down to 0.
                if (slotIndex < 9) {
                    int beginIndex = (button == 0) ? 0 : 8;
                    int order = button == 0 ? 1 : -1;
                    ItemStack carriedItem = playerinventory.func_70445_o();
                    if (carriedItem.func_190926_b()) {
                        // With nothing carried, all nine configuration slots are cleared.
                        for (int i = beginIndex; i >= 0 && i < 9; i += order) {
                            this.field_75151_b.get(i).func_75215_d(ItemStack.field_190927_a);
                        }
                    } else if (!this.field_75151_b.get(slotIndex).func_75216_d()) {
                        // When the clicked configuration slot is empty, every empty configuration
                        // slot gets a copy of the carried stack capped at its limit.
                        for (int i = beginIndex; i >= 0 && i < 9; i += order) {
                            Slot slot = this.field_75151_b.get(i);
                            if (!slot.func_75216_d()) {
                                ItemStack newItem = carriedItem.func_77946_l();
                                newItem.func_190920_e(Math.min(newItem.func_190916_E(), slot.func_178170_b(newItem)));
                                slot.func_75215_d(newItem);
                            }
                        }
                    } else {
                        // Otherwise each configuration slot whose stack matches the carried one
                        // through func_195929_a is overwritten with a capped copy of the carried
                        // stack.
                        for (int i = beginIndex; i >= 0 && i < 9; i += order) {
                            Slot slot = this.field_75151_b.get(i);
                            if (slot.func_75216_d() && func_195929_a(slot.func_75211_c(), carriedItem)) {
                                ItemStack newItem = carriedItem.func_77946_l();
                                newItem.func_190920_e(Math.min(newItem.func_190916_E(), slot.func_178170_b(newItem)));
                                slot.func_75215_d(newItem);

                            }
                        }
                    }
                } else {
                    Slot slot = this.field_75151_b.get(slotIndex);
                    ItemStack carriedItem = playerinventory.func_70445_o();
                    // Gathering from player slots needs a carried stack, and the clicked slot must
                    // be missing, empty or refused by func_82869_a.
                    if (!carriedItem.func_190926_b() && (slot == null || !slot.func_75216_d() || !slot.func_82869_a(player))) {
                        int beginIndex = (button == 0) ? 9 : this.field_75151_b.size()-1;
                        int order = button == 0 ? 1 : -1;
                        // Scans only indices 9 and up, stopping once the carried count reaches
                        // func_77976_d(). Pass 0 skips full stacks and pass 1 takes from them too.
                        // For example, with 10 carried and a value of 64, at most 54 are gathered.
                        for (int pass = 0; pass < 2; ++pass) {
                            for (int j = beginIndex; j >= 9 && j < this.field_75151_b.size() && carriedItem.func_190916_E() < carriedItem.func_77976_d(); j += order) {
                                Slot slot2 = this.field_75151_b.get(j);
                                if (slot2.func_75216_d() && func_94527_a(slot2, carriedItem, true) && slot2.func_82869_a(player) && this.func_94530_a(carriedItem, slot2)) {
                                    ItemStack pickItem = slot2.func_75211_c();
                                    if (pass != 0 || pickItem.func_190916_E() != pickItem.func_77976_d()) {
                                        int pickCount = Math.min(carriedItem.func_77976_d() - carriedItem.func_190916_E(), pickItem.func_190916_E());
                                        ItemStack takenItem = slot2.func_75209_a(pickCount);
                                        carriedItem.func_190917_f(pickCount);
                                        if (takenItem.func_190926_b()) {
                                            slot2.func_75215_d(ItemStack.field_190927_a);
                                        }
                                        slot2.func_190901_a(player, takenItem);
                                    }
                                }
                            }
                        }
                    }
                }
                // Runs after every PICKUP_ALL, including one that changed nothing.
                this.func_75142_b();
            }
        }
        return itemstack;
    }

    /**
     * Sets the per-slot count for a player slot, then adds what the slot already holds. Type 0
     * uses floor(count / player slots in the set), type 1 uses 1, and type 2 uses func_77976_d().
     * Any other type keeps the carried count before the addition.
     */
    public static void getQuickCraftSlotCount(Set<Slot> quickCraftSlots, int quickCraftType, ItemStack item, int slotItemCount) {
        switch (quickCraftType) {
            case QUICKCRAFT_TYPE_CHARITABLE:
                item.func_190920_e(MathHelper.func_76141_d((float)item.func_190916_E() / getReduceQuickcraftSlotSize(quickCraftSlots)));
                break;
            case 1:
                item.func_190920_e(1);
                break;
            case 2:
                item.func_190920_e(item.func_77976_d());
                break;
        }
        item.func_190917_f(slotItemCount);
    }

    /**
     * Counts for a configuration slot, never dividing the carried stack. Type 0 keeps the larger
     * of the carried and existing counts, so carrying 5 over 8 gives 8 and over 2 gives 5. Type 1
     * gives the existing count plus one, and type 2 gives func_77976_d().
     */
    public static void getStaticQuickCraftSlotCount(int quickcraftType, ItemStack item, int slotItemCount) {
        switch (quickcraftType) {
            case QUICKCRAFT_TYPE_CHARITABLE:
                if (slotItemCount > item.func_190916_E()) {
                    item.func_190920_e(slotItemCount);
                }
                break;
            case 1:
                item.func_190920_e(slotItemCount+1);
                break;
            case 2:
                item.func_190920_e(item.func_77976_d());
                break;
        }
    }

    @Override
    public ItemStack func_82846_b(PlayerEntity player, int index) {
        Slot slot = this.field_75151_b.get(index);
        if (slot != null && slot.func_75216_d()) {
            if (index < 9) {
                slot.func_75215_d(ItemStack.field_190927_a);
            } else {
                this.copyItemStackTo(slot.func_75211_c(), 0, 9, false);
            }
        }
        return ItemStack.field_190927_a;
    }

    /**
     * Places a copy of sourceItem, capped at func_75219_a, into the first empty accepting slot in
     * [startIndex, endIndex), scanning from the end when reverse is set. Only one slot is filled
     * and only the copy is resized. Returns false for an empty source or when no slot accepts it.
     */
    protected boolean copyItemStackTo(ItemStack sourceItem, int startIndex, int endIndex, boolean reverse) {
        boolean output = false;
        if (!sourceItem.func_190926_b()) {
            int i = reverse ? endIndex - 1 : startIndex;
            while (reverse ? i >= startIndex : i < endIndex) {
                Slot slot = this.field_75151_b.get(i);
                if (!slot.func_75216_d() && slot.func_75214_a(sourceItem)) {
                    ItemStack newItem = sourceItem.func_77946_l();
                    if (newItem.func_190916_E() > slot.func_75219_a()) {
                        newItem.func_190920_e(slot.func_75219_a());
                    }
                    slot.func_75215_d(newItem);
                    output = true;
                    break;
                }
                if (reverse) {
                    i--;
                } else {
                    i++;
                }
            }
        }
        return output;
    }
    
    @Override
    public boolean func_75145_c(PlayerEntity entity) {
        return this.inventory.func_70300_a(entity);
    }

    @Override
    public void func_75134_a(PlayerEntity playerEntity) {
        super.func_75134_a(playerEntity);
        this.inventory.func_174886_c(playerEntity);
    }

    /**
     * The buffer is not read, so the menu is rebuilt from the window id and player inventory
     * alone.
     */
    public static BingoConfigurationContainer createContainerClientSide(int id, PlayerInventory playerInventory, PacketBuffer buffer) {
        return new BingoConfigurationContainer(id, playerInventory);
    }
}
