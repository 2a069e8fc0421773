package privitec.tasks;

import com.google.inject.Inject;

import gg.normetro.cleaner.SquirePriviTecConfig;
import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import net.runelite.api.Item;
import net.unethicalite.api.game.Prices;
import net.unethicalite.api.items.Bank;
import net.unethicalite.api.items.GrandExchange;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.client.Static;

@TaskDesc(
	name = "Selling"
)
public class SellingTask extends Task
{
	private static int[] intConstants;
	static {
		initIntConstants();
	}
	private final SquirePriviTecConfig config;
	private static boolean isNonZero(int n) {
		return n != 0;
	}
	private int getItemValue(net.runelite.api.Item item)
	{
		Static.getClient().getItemDefinition(item.getId()).getName().toLowerCase();
		return Prices.getItemPrice(item.getId()) * item.getQuantity();
	}
	public boolean run()
	{
		if (Bank.isOpen() && !Inventory.isFull())
		{
			return intConstants[0] != 0;
		}
		if (!Inventory.contains(item -> item.getId() != intConstants[3]))
		{
			return intConstants[0] != 0;
		}

		if (Inventory.isFull() && Bank.isOpen())
		{
			Bank.close();
		}

		if (!GrandExchange.isOpen())
		{
			GrandExchange.open();
		}

		if (GrandExchange.canCollect() && GrandExchange.getEmptySlots() == 0)
		{
			GrandExchange.collect(intConstants[1] != 0);
			return intConstants[0] != 0;
		}

		int sells = intConstants[0];

		for (Item item : Inventory.getAll(item -> item.getId() != intConstants[3]))
		{
			if (sells > intConstants[2])
			{
				break;
			}
			++sells;

			if (isZero(GrandExchange.isSelling() ? 1 : 0)) {
				GrandExchange.sell(item.getId());
				"".length();
				if (null == null) {
					break;
				}
				break;
			}
			if (!isNonZero(GrandExchange.isSelling() ? 1 : 0)) continue;

			final int historicalPrice = Prices.getItemPrice(item.getId());

			final int discount = (int) (historicalPrice * 0.01d * config.sellPercent());
			final int finalPrice = historicalPrice - discount;

			GrandExchange.setPrice(finalPrice);
			GrandExchange.confirm();
			"".length();
			if (!true) continue;
			break;
		}
		return intConstants[1] != 0;
	}
	private static boolean isGreater(int n, int n2) {
		return n > n2;
	}
	private static boolean isNotEqual(int n, int n2) {
		return n != n2;
	}
	private static boolean isZero(int n) {
		return n == 0;
	}
	private static void initIntConstants() {
		SellingTask.intConstants = new int[4];
		SellingTask.intConstants[0] = (127 + 32 - 72 + 73 ^ 129 + 61 - 38 + 20) & (0x78 ^ 0x61 ^ (0x74 ^ 0x61) ^ -" ".length());
		SellingTask.intConstants[1] = " ".length();
		SellingTask.intConstants[2] = 0x77 ^ 0x28 ^ (0x67 ^ 0x30);
		SellingTask.intConstants[3] = -(~0x48c8 & 0x4cc9) & (~0x2800 & 0x2fe3);
	}
	@Inject
	public SellingTask(SquirePriviTecConfig squirePriviTecConfig)
	{
		this.config = squirePriviTecConfig;
	}
}
