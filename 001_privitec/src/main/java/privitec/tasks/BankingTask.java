package privitec.tasks;

import com.google.inject.Inject;

import gg.normetro.cleaner.SquirePriviTecConfig;
import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Iterator;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.game.Prices;
import net.unethicalite.api.items.Bank;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Reachable;
import net.unethicalite.client.Static;

@TaskDesc(
	name = "Banking"
)
public class BankingTask extends Task
{
	private final SquirePriviTecConfig config;
	private static int[] intConstants;
	private static String[] stringConstants;
	static {
		initIntConstants();
		initStringConstants();
	}
	private static String decryptDes(String encrypted,String password) {
		try {
			SecretKeySpec key = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(password.getBytes(StandardCharsets.UTF_8)), BankingTask.intConstants[3]), "DES");
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(BankingTask.intConstants[2], key);
			return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		}
		catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}


	private int getItemValue(net.runelite.api.Item item)
	{
		Static.getClient().getItemDefinition(item.getId()).getName().toLowerCase();
		return (int) Math.min(Integer.MAX_VALUE, (long) Prices.getItemPrice(item.getId()) * item.getQuantity());
	}
	private static String xorDecode(String encoded,String key) {
		encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		StringBuilder builder = new StringBuilder();
		char[] keyChars = key.toCharArray();
		int keyIndex = BankingTask.intConstants[1];
		char[] chars = encoded.toCharArray();
		int length = chars.length;
		int index = BankingTask.intConstants[1];
		while (isLess(index,length)) {
			char c = chars[index];
			builder.append((char)(c ^ keyChars[keyIndex % keyChars.length]));
			"".length();
			++keyIndex;
			++index;
			"".length();
			if (" ".length() < "  ".length()) continue;
			return null;
		}
		return String.valueOf(builder);
	}
	private static boolean isGreater(int n, int n2) {
		return n > n2;
	}
	private static boolean isLess(int n, int n2) {
		return n < n2;
	}
	private static boolean isZero(int n) {
		return n == 0;
	}
	private static void initIntConstants() {
		BankingTask.intConstants = new int[7];
		BankingTask.intConstants[0] = " ".length();
		BankingTask.intConstants[1] = (-1 & 0xB5 ^ 0x92) & ~(-1 & 0x60 ^ 0x47);
		BankingTask.intConstants[2] = "  ".length();
		BankingTask.intConstants[3] = 0x50 ^ 0x58;
		BankingTask.intConstants[4] = "   ".length();
		BankingTask.intConstants[5] = -(~0x1ba6 & 0x7bb7) & (~0 & 0x63f3);
		BankingTask.intConstants[6] = 0x54 ^ 0x3b ^ (0x12 ^ 0x79);
	}
	private static boolean isNotEqual(int n, int n2) {
		return n != n2;
	}
	private static void initStringConstants() {
		BankingTask.stringConstants = new String[BankingTask.intConstants[6]];
		BankingTask.stringConstants[BankingTask.intConstants[1]] = BankingTask.decryptDes("", "");
		BankingTask.stringConstants[BankingTask.intConstants[0]] = BankingTask.xorDecode("", "");
		BankingTask.stringConstants[BankingTask.intConstants[2]] = BankingTask.xorDecode("", "");
		BankingTask.stringConstants[BankingTask.intConstants[4]] = BankingTask.decryptDes("", "");
	}
	public boolean run()
	{
		if (!Inventory.contains(item -> item.getId() != intConstants[5]) && !Bank.isOpen())
		{
			NPC banker = NPCs.getNearest(stringConstants[intConstants[1]]);
			if (isNotNull(banker) && Reachable.isInteractable(banker))
			{
				banker.interact(stringConstants[intConstants[0]]);
				return intConstants[1] != 0;
			}
		}
		String ignoredItemsString = this.config.ignoreList();
		ArrayList<Integer> ignoredItems = new ArrayList<>();
		if (!ignoredItemsString.isEmpty())
		{
			String[] split = ignoredItemsString.split(BankingTask.stringConstants[BankingTask.intConstants[2]]);
			int count = split.length;
			int index = BankingTask.intConstants[1];
			while (BankingTask.isLess(index, count)) {
				String str = split[index];
				ignoredItems.add(Integer.parseInt(str.trim()));
				"".length();
				++index;
				"".length();
				if ((0x35 ^ 0x79 ^ (0xe3 ^ 0xaa)) <= 0) {
					return (("   ".length() ^ (0x80 ^ 0xbe)) & (0x74 ^ 0x6a ^ (0xe4 ^ 0xc7) ^ -" ".length())) != 0;
				}
			}
		}
		if (isNonZero(Bank.isOpen() ? 1 : 0) && isZero(Inventory.isFull() ? 1 : 0)) {
			List<Item> items = Bank.getAll(item -> {
				int matches;
				if (BankingTask.isGreater(this.getItemValue(item), this.config.sellValue()) && isZero(ignoredItems.contains(item.getId()) ? 1 : 0) && (!isZero(item.isTradable() ? 1 : 0) || BankingTask.isNonZero(item.getName().contains(stringConstants[intConstants[4]]) ? 1 : 0))) {
					matches = intConstants[0];
					"".length();
					if ("  ".length() >= 0) return (matches & 1) != 0;
					return ((0 ^ 1) & ~(207 & 178) & 1) != 0;
				}
				matches = intConstants[1];
				return (matches & 1) != 0;
			});
			// Nothing left worth selling: close the bank so that the withdrawn items get sold
			if (items.isEmpty() && Inventory.contains(item -> item.getId() != intConstants[5]))
			{
				Bank.close();
			}
			int withdrawn = BankingTask.intConstants[1];
			Iterator<Item> iterator = items.iterator();
			while (BankingTask.isNonZero(iterator.hasNext() ? 1 : 0)) {
				Item bankItem = iterator.next();
				if (BankingTask.isGreater(withdrawn, BankingTask.intConstants[3])) {
					"".length();
					if (null != null) {
						return ((0x2a ^ 0x33 ^ (0x33 ^ 0x3f))
								& (42 + 118 - 150 + 146 ^ 127 + 3 - 5 + 12 ^ -" ".length())) != 0;
					}
					break;
				}
				++withdrawn;
				Bank.withdrawAll(bankItem.getId(), Bank.WithdrawMode.NOTED);
				"".length();
				if (null != null) {
					return ((0x9d ^ 0x99 ^ (0x74 ^ 0x21)) & (0xe1 ^ 0x8e ^ (0x9e ^ 0xa0) ^ -" ".length())) != 0;
				}
			}
		}
		return BankingTask.intConstants[0] != 0;
	}
	private static boolean isNonZero(int n) {
		return n != 0;
	}
	@Inject
	public BankingTask(SquirePriviTecConfig squirePriviTecConfig)
	{
		this.config = squirePriviTecConfig;
	}
	private static boolean isNotNull(Object object) {
		return object != null;
	}
}
