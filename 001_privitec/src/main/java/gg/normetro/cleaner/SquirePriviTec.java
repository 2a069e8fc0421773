/*
 * Plugin that hands a banking task and a selling task to its base class and, on a matching config
 * button click, merges the id of every item now in the inventory into a saved ignore list. The
 * group, keys and separators the handler compares against come from a static strings table. The
 * static initializer builds integer constants first, since both decoders read them for start
 * index, cipher mode and key length.
 */
package gg.normetro.cleaner;

import com.google.inject.Inject;
import com.google.inject.Provides;

import privitec.tasks.BankingTask;
import privitec.tasks.SellingTask;

import gg.normetro.client.plugins.SquirePlugin;
import gg.normetro.client.plugins.SquireUtil;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.runelite.api.events.ConfigButtonClicked;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.plugins.PluginDescriptor;
import net.runelite.client.ui.overlay.OverlayManager;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.client.Static;

@SquireUtil
@PluginDescriptor(
	name = "Squire Account Cleaner",
	enabledByDefault = false
)
public class SquirePriviTec extends SquirePlugin
{
	@Inject
	private SquirePriviTecConfig config;

	@Inject
	private EventBus eventBus;

	@Inject
	private OverlayManager overlayManager;

	/**
	 * Guice calls this to build the config proxy injected into config, so config.ignoreList()
	 * reads the current saved value.
	 */
	@Provides
	SquirePriviTecConfig provideConfig(ConfigManager configManager)
	{
		return configManager.getConfig(SquirePriviTecConfig.class);
	}

	protected void onStop()
	{

	}

	@Subscribe
	public void onConfigButtonClicked(ConfigButtonClicked event)
	{
		if (!event.getGroup().equals(strings[0]))
			return;

		if (event.getKey().equals(strings[1]))
		{
			String ignore = config.ignoreList();
			List<Integer> ignoreList = new ArrayList<>();

			// An empty setting is skipped so split does not yield a lone empty token, which
			// Integer.parseInt would reject; any non-numeric token still throws
			// NumberFormatException out of the handler.
			if (!ignore.isEmpty())
			{
				String[] split = ignore.split(strings[2]);
				for (int i = 0; i < split.length; i++)
				{
					ignoreList.add(Integer.parseInt(split[i]));
				}
			}

			// Add every item currently in the inventory to the ignore list
			for (Item item : Inventory.getAll())
			{
				// The contains check adds each inventory id once; ids already repeated in the
				// saved text stay repeated. For saved ids 995 and 4151 and an inventory of 4151
				// and 385, the list becomes 995, 4151, 385.
				if (!ignoreList.contains(item.getId()))
					ignoreList.add(item.getId());
			}

			StringBuilder builder = new StringBuilder();

			for (int item : ignoreList)
			{
				// Every id, the last included, is followed by the separator.
				builder.append(item).append(strings[3]);
			}

			Static.getConfigManager().setConfiguration(
				strings[4],
				strings[5],
				String.valueOf(builder)
			);
		}
	}

	protected void onStart()
	{

	}

	protected Class<?>[] tasks()
	{
		return new Class<?>[]
			{
				BankingTask.class,
				SellingTask.class
			};
	}

	private static int[] constants;

	private static String[] strings;

	static
	{
		initConstants();
		initStrings();
	}

	// Base64-decodes the input and XORs it with the repeating key
	private static String xorDecode(String s, String k)
	{
		byte[] bytes = Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8));
		s = new String(bytes, StandardCharsets.UTF_8);
		StringBuilder sb = new StringBuilder();
		char[] keyChars = k.toCharArray();
		int keyIndex = constants[1];
		char[] stringChars = s.toCharArray();
		int sLength = stringChars.length;

		for (int i = constants[1]; isLess(i, sLength); i++)
		{
			char c = stringChars[i];
			// The key repeats: with a three-char key, char 4 is XORed with key char 1, since 4 % 3
			// is 1.
			c ^= keyChars[keyIndex % keyChars.length];
			sb.append(c);
			keyIndex++;
		}

		return String.valueOf(sb);
	}

	// Base64-decodes the input and decrypts it with DES using a key derived from the digest of k
	private static String desDecode(String s, String k)
	{
		try
		{
			MessageDigest md;

			md = MessageDigest.getInstance("");

			byte[] digestOfPassword = md.digest(k.getBytes(StandardCharsets.UTF_8));

			// Arrays.copyOf trims the digest to eight bytes, the key length DES requires.
			byte[] keyBytes = Arrays.copyOf(digestOfPassword, constants[7]);

			SecretKeySpec key = new SecretKeySpec(keyBytes, "DES");

			Cipher cipher = Cipher.getInstance("DES");

			// Mode 2 is Cipher.DECRYPT_MODE.
			cipher.init(constants[0], key);

			byte[] plainTextBytes = cipher.doFinal(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8)));

			return new String(plainTextBytes, StandardCharsets.UTF_8);
		}
		catch (Exception e)
		{
			// On any failure the trace is printed and null is returned, so that strings slot holds
			// null.
			e.printStackTrace();
			return null;
		}
	}

	private static void initStrings()
	{
		// The index constants map to 0 through 5, so each of the six slots is filled once.
		strings = new String[constants[6]];
		strings[constants[1]] = xorDecode("", "");
		strings[constants[2]] = desDecode("", "");
		strings[constants[0]] = desDecode("", "");
		strings[constants[3]] = desDecode("", "");
		strings[constants[4]] = desDecode("", "");
		strings[constants[5]] = xorDecode("", "");
	}

	private static void initConstants()
	{
		constants = new int[8];
		// Values are 2, 0, 1, 3, 4 (1 shifted left by 2), 5, 6 and 8.
		constants[0] = "  ".length();
		constants[1] = 0;
		constants[2] = " ".length();
		constants[3] = "   ".length();
		constants[4] = (" ".length() << "  ".length());
		constants[5] = 5;
		constants[6] = 6;
		constants[7] = 8;
	}

	private static boolean isLess(int n, int m)
	{
		return n < m;
	}

}
