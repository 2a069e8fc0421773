// Stand-in for the scripting API's access to the one game client and config manager.
package net.unethicalite.client;

import net.runelite.api.Client;
import net.runelite.client.config.ConfigManager;

public class Static
{
	private static Client client;
	private static ConfigManager configManager;

	public static void set(Client gameClient, ConfigManager gameConfigManager)
	{
		client = gameClient;
		configManager = gameConfigManager;
	}

	public static Client getClient()
	{
		return client;
	}

	public static ConfigManager getConfigManager()
	{
		return configManager;
	}
}
