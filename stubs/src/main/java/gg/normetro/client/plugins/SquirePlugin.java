// Stand-in for the maker's task framework: a plug-in that creates the tasks it lists when started and runs
// them in order on every game tick, stopping at the first that returns false.
package gg.normetro.client.plugins;

import com.google.inject.Inject;
import com.google.inject.Injector;

import gg.normetro.client.plugins.fw.Task;

import java.util.ArrayList;
import java.util.List;

import net.runelite.api.events.GameTick;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.plugins.Plugin;

public abstract class SquirePlugin extends Plugin
{
	@Inject
	private Injector injector;

	private final List<Task> running = new ArrayList<>();

	protected abstract void onStart();

	protected abstract void onStop();

	protected abstract Class<?>[] tasks();

	@Override
	protected void startUp()
	{
		for (Class<?> task : tasks())
		{
			running.add((Task) injector.getInstance(task));
		}
		onStart();
	}

	@Override
	protected void shutDown()
	{
		onStop();
		running.clear();
	}

	@Subscribe
	public void onGameTick(GameTick tick)
	{
		for (Task task : running)
		{
			if (!task.run())
			{
				break;
			}
		}
	}
}
