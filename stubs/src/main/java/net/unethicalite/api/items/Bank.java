// Stand-in for the scripting API's bank: the client's bank stacks, withdrawn whole into one inventory slot.
package net.unethicalite.api.items;

import java.util.List;
import java.util.function.Predicate;

import net.runelite.api.Client;
import net.runelite.api.Item;
import net.unethicalite.client.Static;

public class Bank
{
	public enum WithdrawMode
	{
		NOTED
	}

	public static boolean isOpen()
	{
		return Static.getClient().bankOpen;
	}

	public static void close()
	{
		Static.getClient().bankOpen = false;
	}

	public static List<Item> getAll(Predicate<Item> filter)
	{
		return Static.getClient().bank.stream().filter(filter).toList();
	}

	public static Item getFirst(Predicate<Item> filter)
	{
		return Static.getClient().bank.stream().filter(filter).findFirst().orElse(null);
	}

	/**
	 * The mode is ignored here; in the library, NOTED withdraws the items as notes.
	 */
	public static void withdrawAll(int id, WithdrawMode mode)
	{
		Item stack = getFirst(item -> item.getId() == id);
		Client client = Static.getClient();
		if (stack != null && !Inventory.isFull())
		{
			client.bank.remove(stack);
			client.inventory.add(stack);
		}
	}
}
