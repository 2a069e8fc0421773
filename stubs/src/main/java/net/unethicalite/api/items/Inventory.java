// Stand-in for the scripting API's inventory: the client's inventory stacks, 28 slots.
package net.unethicalite.api.items;

import java.util.List;
import java.util.function.Predicate;

import net.runelite.api.Item;
import net.unethicalite.client.Static;

public class Inventory
{
	public static List<Item> getAll()
	{
		return getAll(item -> true);
	}

	public static List<Item> getAll(Predicate<Item> filter)
	{
		return Static.getClient().inventory.stream().filter(filter).toList();
	}

	public static boolean contains(Predicate<Item> filter)
	{
		return Static.getClient().inventory.stream().anyMatch(filter);
	}

	public static boolean isFull()
	{
		return Static.getClient().inventory.size() >= 28;
	}
}
