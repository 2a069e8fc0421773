// Stand-in for the game client: holds the game world's state in memory (item definitions and guide prices,
// bank, inventory, NPCs near the player, Grand Exchange offers) for the other stand-ins to work on.
package net.runelite.api;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.unethicalite.api.items.GrandExchange;

public class Client
{
	public final Map<Integer, ItemComposition> itemDefinitions = new HashMap<>();
	public final Map<Integer, Integer> prices = new HashMap<>();
	public final List<Item> bank = new ArrayList<>();
	public final List<Item> inventory = new ArrayList<>();
	public final List<NPC> npcs = new ArrayList<>();
	public final GrandExchange.Offer[] offers = new GrandExchange.Offer[8];
	public boolean bankOpen;
	public boolean grandExchangeOpen;
	public GrandExchange.Offer selling;

	public ItemComposition getItemDefinition(int id)
	{
		return itemDefinitions.get(id);
	}

	public ItemComposition getItemComposition(int id)
	{
		return itemDefinitions.get(id);
	}
}
