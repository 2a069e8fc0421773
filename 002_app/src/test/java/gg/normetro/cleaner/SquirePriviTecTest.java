/*
 * Runs the SquirePriviTec plug-in for two ticks on two worlds. The first checks that a stack is
 * withdrawn into the last free inventory slot while a held item is sold. The second checks that a
 * freshly withdrawn stack gets a sell offer set up for it.
 */
package gg.normetro.cleaner;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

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
	@Test
	void bankingWithdrawsAndSellingOffersAtTheDiscountedPrice() throws Exception
	{
		List<String> world = new ArrayList<>(List.of("item 1 1000 true Rune bar", "item 3 100 true Coal", "open bank", "bank 3 1000"));
		world.addAll(Collections.nCopies(27, "inventory 1 1"));
		PluginStarter.run(world, 2);
		Client client = Static.getClient();

		assertTrue(client.bank.isEmpty());
		// The coal went in at index 27 and moved to index 26 when the first bar was sold out of
		// the inventory.
		assertEquals("3x1000", client.inventory.get(26).toString());
		assertEquals(new Offer(1, 1, 950, true), client.offers[0]);

		PluginStarter.run(List.of("item 3 100 true Coal", "open bank", "bank 3 1000", "inventory 995 50"), 2);
		client = Static.getClient();
		assertFalse(client.bankOpen);
		assertEquals(new Offer(3, 1000, 100, false), client.selling);
	}
}
