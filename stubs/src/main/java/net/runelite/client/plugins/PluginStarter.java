// Stand-in for the game client's part of starting a plug-in: builds the game world from a world file, starts
// gg.normetro.cleaner.SquirePriviTec with Guice as the client does, posts game ticks and prints the world after each.
package net.runelite.client.plugins;

import com.google.inject.Guice;
import com.google.inject.Injector;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.stream.Stream;

import net.runelite.api.Client;
import net.runelite.api.Item;
import net.runelite.api.ItemComposition;
import net.runelite.api.NPC;
import net.runelite.api.events.GameTick;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.ui.overlay.OverlayManager;
import net.unethicalite.client.Static;

public class PluginStarter
{
	// Arguments: the world file and the number of ticks
	public static void main(String[] args) throws Exception
	{
		run(Files.readAllLines(Path.of(args[0])), Integer.parseInt(args[1]));
	}

	public static void run(List<String> world, int ticks) throws Exception
	{
		Client client = new Client();
		Static.set(client, new ConfigManager());
		for (String line : world)
		{
			String[] fact = line.replaceFirst("#.*", "").strip().split("\\s+", 5);
			switch (fact[0])
			{
				case "" ->
				{
				}
				case "item" ->
				{
					client.prices.put(Integer.parseInt(fact[1]), Integer.parseInt(fact[2]));
					client.itemDefinitions.put(Integer.parseInt(fact[1]), new ItemComposition(fact[4], Boolean.parseBoolean(fact[3])));
				}
				case "bank" -> client.bank.add(new Item(Integer.parseInt(fact[1]), Integer.parseInt(fact[2])));
				case "inventory" -> client.inventory.add(new Item(Integer.parseInt(fact[1]), Integer.parseInt(fact[2])));
				case "npc" -> client.npcs.add(new NPC(String.join(" ", Arrays.copyOfRange(fact, 1, fact.length))));
				case "open" -> client.bankOpen = true;
				case "config" -> Static.getConfigManager().setConfiguration(fact[1], fact[2], fact[3]);
				default -> throw new IllegalArgumentException("Unknown fact: " + line);
			}
		}

		EventBus eventBus = new EventBus();
		Injector injector = Guice.createInjector(binder ->
		{
			binder.bind(ConfigManager.class).toInstance(Static.getConfigManager());
			binder.bind(EventBus.class).toInstance(eventBus);
			binder.bind(OverlayManager.class).toInstance(new OverlayManager());
		});
		Plugin plugin = (Plugin) Class.forName("gg.normetro.cleaner.SquirePriviTec").getDeclaredConstructor().newInstance();
		injector.createChildInjector(plugin).injectMembers(plugin);
		eventBus.register(plugin);
		plugin.startUp();

		for (int tick = 1; tick <= ticks; tick++)
		{
			// Ticks are posted back to back here, while the client posts one per game tick, about
			// every 0.6 seconds.
			eventBus.post(new GameTick());
			System.out.println("tick " + tick + ": bank " + (client.bankOpen ? "open " : "closed ") + client.bank
				+ ", inventory " + client.inventory
				+ ", offers " + Stream.concat(Arrays.stream(client.offers), Stream.of(client.selling)).filter(Objects::nonNull).toList());
		}
		plugin.shutDown();
	}
}
