// Stand-in for the game client's event bus: hands each posted event to the registered @Subscribe methods that
// accept it; an exception in one is printed and does not stop the others.
package net.runelite.client.eventbus;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class EventBus
{
	private final List<Map.Entry<Object, Method>> subscribers = new ArrayList<>();

	public void register(Object object)
	{
		for (Class<?> type = object.getClass(); type != null; type = type.getSuperclass())
		{
			for (Method method : type.getDeclaredMethods())
			{
				if (method.isAnnotationPresent(Subscribe.class))
				{
					method.setAccessible(true);
					subscribers.add(Map.entry(object, method));
				}
			}
		}
	}

	public void post(Object event)
	{
		for (Map.Entry<Object, Method> subscriber : subscribers)
		{
			if (subscriber.getValue().getParameterTypes()[0].isInstance(event))
			{
				try
				{
					subscriber.getValue().invoke(subscriber.getKey(), event);
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}
		}
	}
}
