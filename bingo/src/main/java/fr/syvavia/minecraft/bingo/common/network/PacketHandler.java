/*
 * Sets up the mod's single network channel and registers every bingo packet on it. Each packet is
 * registered with its encoder, its buffer-reading constructor as decoder, and its handler.
 * registerPackets needs to run before any of these packets is sent or received.
 */
package fr.syvavia.minecraft.bingo.common.network;

import fr.syvavia.minecraft.bingo.common.network.packet.BingoCompleteItemPacket;
import fr.syvavia.minecraft.bingo.common.network.packet.BingoDataPacket;
import fr.syvavia.minecraft.bingo.common.network.packet.BingoFullDataPacket;
import fr.syvavia.minecraft.bingo.common.network.packet.BingoResetPacket;
import fr.syvavia.minecraft.bingo.common.network.packet.BingoStartPacket;
import fr.syvavia.minecraft.bingo.common.network.packet.BingoStopPacket;
import fr.syvavia.minecraft.bingo.common.network.packet.RequestBingoConfigurationPacket;

import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.network.NetworkRegistry;
import net.minecraftforge.fml.network.simple.SimpleChannel;

public class PacketHandler
{
	private static final String PROTOCOL_VERSION = "1";

	/**
	 * Channel bingo:main advertises version "1". acceptMissingOr lets either side connect to a
	 * peer that lacks the channel or reports the same version, and rejects any other version.
	 */
	public static final SimpleChannel INSTANCE = NetworkRegistry.newSimpleChannel(
			new ResourceLocation("bingo", "main"),
			() -> PROTOCOL_VERSION,
			NetworkRegistry.acceptMissingOr(s -> PROTOCOL_VERSION.equals(s)),
			NetworkRegistry.acceptMissingOr(s -> PROTOCOL_VERSION.equals(s)));

	public static void registerPackets()
	{
		// Ids follow registration order, from 0 for BingoStartPacket up to 6 for
		// RequestBingoConfigurationPacket, so both sides must register in this same order.
		// Reordering or inserting lines shifts the ids of every packet after them.
		int id = 0;
		INSTANCE.registerMessage(id++, BingoStartPacket.class, BingoStartPacket::encode, BingoStartPacket::new, BingoStartPacket::handle);
		INSTANCE.registerMessage(id++, BingoStopPacket.class, BingoStopPacket::encode, BingoStopPacket::new, BingoStopPacket::handle);
		INSTANCE.registerMessage(id++, BingoResetPacket.class, BingoResetPacket::encode, BingoResetPacket::new, BingoResetPacket::handle);
		INSTANCE.registerMessage(id++, BingoFullDataPacket.class, BingoFullDataPacket::encode, BingoFullDataPacket::new, BingoFullDataPacket::handle);
		INSTANCE.registerMessage(id++, BingoDataPacket.class, BingoDataPacket::encode, BingoDataPacket::new, BingoDataPacket::handle);
		INSTANCE.registerMessage(id++, BingoCompleteItemPacket.class, BingoCompleteItemPacket::encode, BingoCompleteItemPacket::new, BingoCompleteItemPacket::handle);
		
		INSTANCE.registerMessage(id++, RequestBingoConfigurationPacket.class, RequestBingoConfigurationPacket::encode, RequestBingoConfigurationPacket::new, RequestBingoConfigurationPacket::handle);
	}
}
