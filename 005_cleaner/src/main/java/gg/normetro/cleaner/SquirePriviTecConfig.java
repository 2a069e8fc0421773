/*
 * Settings under group squirecleaner; each default here applies until a value is set for its key.
 */
package gg.normetro.cleaner;

import net.runelite.client.config.Config;
import net.runelite.client.config.ConfigGroup;
import net.runelite.client.config.ConfigItem;

@ConfigGroup("squirecleaner")
public interface SquirePriviTecConfig extends Config
{
	@ConfigItem(
		keyName = "sellValue",
		name = "Sell value",
		description = "Bank stacks worth more than this are withdrawn to be sold"
	)
	default int sellValue()
	{
		// A stack must be worth more than this: at 5000, five items at 1000 each stay banked.
		return 10000;
	}

	@ConfigItem(
		keyName = "sellPercent",
		name = "Sell percent",
		description = "How many percent under the guide price items are offered at"
	)
	default int sellPercent()
	{
		// At 5, a guide price of 1000 becomes 950.
		return 5;
	}

	@ConfigItem(
		keyName = "ignoreList",
		name = "Ignore list",
		description = "Item ids that are never withdrawn"
	)
	default String ignoreList()
	{
		return "";
	}
}
