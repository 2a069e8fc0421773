// Stand-in for the scripting API's Grand Exchange: 8 offer slots, a sell offer being set up, and a market that
// fills each placed offer at once.
package net.unethicalite.api.items;

import java.util.Arrays;
import java.util.Objects;

import net.runelite.api.Client;
import net.runelite.api.Item;
import net.runelite.api.ItemID;
import net.unethicalite.api.game.Prices;
import net.unethicalite.client.Static;

public class GrandExchange
{
	public record Offer(int itemId, int quantity, int price, boolean filled)
	{
	}

	public static boolean isOpen()
	{
		return Static.getClient().grandExchangeOpen;
	}

	public static void open()
	{
		Static.getClient().grandExchangeOpen = true;
	}

	public static void sell(int id)
	{
		Client client = Static.getClient();
		for (Item item : client.inventory)
		{
			if (item.getId() == id)
			{
				client.selling = new Offer(item.getId(), item.getQuantity(), Prices.getItemPrice(item.getId()), false);
				return;
			}
		}
	}

	public static boolean isSelling()
	{
		return Static.getClient().selling != null;
	}

	public static void setPrice(int price)
	{
		Offer offer = Static.getClient().selling;
		Static.getClient().selling = new Offer(offer.itemId(), offer.quantity(), price, false);
	}

	public static void confirm()
	{
		Client client = Static.getClient();
		int slot = Arrays.asList(client.offers).indexOf(null);
		Offer offer = client.selling;
		if (slot >= 0 && offer != null)
		{
			client.inventory.stream().filter(item -> item.getId() == offer.itemId()).findFirst().ifPresent(client.inventory::remove);
			// The offer is filled at once here, while on the Grand Exchange an offer fills only as
			// buyers match it.
			client.offers[slot] = new Offer(offer.itemId(), offer.quantity(), offer.price(), true);
			client.selling = null;
		}
	}

	public static int getEmptySlots()
	{
		return (int) Arrays.stream(Static.getClient().offers).filter(Objects::isNull).count();
	}

	public static boolean canCollect()
	{
		return Arrays.stream(Static.getClient().offers).anyMatch(offer -> offer != null && offer.filled());
	}

	public static void collect()
	{
		Client client = Static.getClient();
		int coins = 0;
		for (int slot = 0; slot < client.offers.length; slot++)
		{
			if (client.offers[slot] != null && client.offers[slot].filled())
			{
				coins += client.offers[slot].quantity() * client.offers[slot].price();
				client.offers[slot] = null;
			}
		}
		for (int slot = 0; slot < client.inventory.size(); slot++)
		{
			Item stack = client.inventory.get(slot);
			if (stack.getId() == ItemID.COINS_995)
			{
				client.inventory.set(slot, new Item(ItemID.COINS_995, stack.getQuantity() + coins));
				return;
			}
		}
		client.inventory.add(new Item(ItemID.COINS_995, coins));
	}

	public static void collect(boolean toBank)
	{
		// toBank is ignored here, unlike the library, which can collect to the bank.
		collect();
	}
}
