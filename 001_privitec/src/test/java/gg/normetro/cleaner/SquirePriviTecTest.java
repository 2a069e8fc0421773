/*
 * Runs the SquirePriviTec plug-in on small in-memory worlds and checks the world left after a set
 * number of ticks. The tests cover which bank stacks are withdrawn, the sell offer that is set up,
 * the discounted offer that is placed, and how coins are collected once all eight offer slots are
 * full. Each run replaces the shared client, so the client is fetched again after every start.
 */
package gg.normetro.cleaner;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.runelite.api.Client;
import net.runelite.client.plugins.PluginStarter;
import net.unethicalite.api.items.GrandExchange.Offer;
import net.unethicalite.client.Static;

import org.junit.jupiter.api.Test;

class SquirePriviTecTest
{
	/**
	 * Every world starts with three tradable items priced 1 (id 995), 1000 (id 1) and 10 (id 2).
	 */
	private static Client start(int ticks, List<String> facts) throws Exception
	{
		List<String> world = new ArrayList<>(List.of("item 995 1 true Coins", "item 1 1000 true Rune bar", "item 2 10 true Bronze bar"));
		world.addAll(facts);
		PluginStarter.run(world, ticks);
		return Static.getClient();
	}

	@Test
	void bankingWithdrawsUpToNineStacksWorthMoreThanSellValue() throws Exception
	{
		// At sellValue 5000, 2x100 is worth 1000 and 1x5 is worth exactly 5000, so both stay
		// banked; stacks 10 to 19 are worth 10000 each.
		List<String> facts = new ArrayList<>(List.of("open bank", "config squirecleaner sellValue 5000", "bank 2 100", "bank 1 5"));
		for (int id = 10; id < 20; id++)
		{
			facts.add("item " + id + " 1000 true Yew logs");
			facts.add("bank " + id + " 10");
		}
		Client client = start(1, facts);

		assertEquals("[10x10, 11x10, 12x10, 13x10, 14x10, 15x10, 16x10, 17x10, 18x10]", client.inventory.toString());
		assertEquals("[2x100, 1x5, 19x10]", client.bank.toString());

		client = start(2, List.of("open bank", "config squirecleaner sellValue 5000", "bank 2 100", "bank 1 10"));
		assertFalse(client.bankOpen);
		assertEquals(new Offer(1, 10, 1000, false), client.selling);
	}

	@Test
	void sellingOffersFirstStackAtGuidePriceLessSellPercent() throws Exception
	{
		List<String> facts = List.of("inventory 995 50", "inventory 1 3", "inventory 2 7");
		assertEquals(new Offer(1, 3, 1000, false), start(1, facts).selling);

		Client client = start(2, facts);
		// On the second tick, 1000 less the default 5 percent gives 950, and the stub market fills
		// the offer at once.
		assertEquals(new Offer(1, 3, 950, true), client.offers[0]);
		assertEquals("[995x50, 2x7]", client.inventory.toString());

		client = start(2, List.of("inventory 995 50"));
		assertFalse(client.grandExchangeOpen);
		assertNull(client.selling);
		assertArrayEquals(new Offer[8], client.offers);
	}

	@Test
	void sellingCollectsWhenEveryOfferSlotIsTaken() throws Exception
	{
		List<String> facts = new ArrayList<>(List.of("inventory 995 50"));
		facts.addAll(Collections.nCopies(9, "inventory 1 1"));
		Client client = start(17, facts);

		// Eight sales at 950 add 7600 to the 50 coins, and the ninth bar is still unsold after
		// collection frees the slots.
		assertEquals("[995x7650, 1x1]", client.inventory.toString());
		assertArrayEquals(new Offer[8], client.offers);
	}
}
