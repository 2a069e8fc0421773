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

@TaskDesc(name = "Banking")
public class BankingTask extends Task
{
    private final SquirePriviTecConfig config;
    private static String[] stringConstants;
    private static int[] intConstants;

    private static boolean isNotNull(Object object) {
        return object != null;
    }

    private static boolean isNonZero(final int n) {
        return n != 0;
    }

    @Inject
    public BankingTask(final SquirePriviTecConfig config) {
        this.config = config;
    }

    public boolean run() {
        if (!isNonZero(Inventory.contains(i -> i.getId() != BankingTask.intConstants[5] ? (BankingTask.intConstants[0] & 1) != 0x0 : (BankingTask.intConstants[1] & 1) != 0x0) ? 1 : 0) && !isNonZero(Bank.isOpen() ? 1 : 0)) {
            final NPC banker = NPCs.getNearest(BankingTask.stringConstants[BankingTask.intConstants[1]]);
            if (isNotNull(banker)) {
                if (isNonZero(Reachable.isInteractable(banker) ? 1 : 0)) {
                    banker.interact(BankingTask.stringConstants[BankingTask.intConstants[0]]);
                    return BankingTask.intConstants[1] != 0;
                }
            }
        }
        final String ignoreList = this.config.ignoreList();
        final List<Integer> ignoredItems = new ArrayList<Integer>();
        if (!isNonZero(ignoreList.isEmpty() ? 1 : 0)) {
            for (final String s : ignoreList.split(BankingTask.stringConstants[BankingTask.intConstants[2]])) {
                ignoredItems.add(Integer.parseInt(s.trim()));
            }
        }
        if (isNonZero(Bank.isOpen() ? 1 : 0) && !isNonZero(Inventory.isFull() ? 1 : 0)) {
            final List<Item> sellableItems = Bank.getAll(
                    i -> (this.totalValue(i) <= this.config.sellValue() || isNonZero(ignoredItems.contains(i.getId()) ? 1 : 0) || (isZero(i.isTradable() ? 1 : 0) && !isNonZero(this.isSellable(i) ? 1 : 0)))
                            ? ((BankingTask.intConstants[1] & 1) != 0x0)
                            : ((BankingTask.intConstants[0] & 1) != 0x0));
            // Nothing left worth selling: close the bank so that the withdrawn items get sold
            if (sellableItems.isEmpty() && Inventory.contains(i -> i.getId() != BankingTask.intConstants[5])) {
                Bank.close();
            }
            int amountWithdrawn = BankingTask.intConstants[1];
            for (final Item item : sellableItems) {
                if (isGreater(amountWithdrawn, BankingTask.intConstants[3])) {
                    return BankingTask.intConstants[0] != 0;
                }
                Bank.withdrawAll(item.getId(), Bank.WithdrawMode.NOTED);
                ++amountWithdrawn;
            }
            return BankingTask.intConstants[0] != 0;
        }
        return BankingTask.intConstants[0] != 0;
    }

    private int totalValue(Item item) {
        Static.getClient().getItemDefinition(item.getId()).getName().toLowerCase();
        return (int) Math.min(Integer.MAX_VALUE, (long) Prices.getItemPrice(item.getId()) * item.getQuantity());
    }

    private boolean isSellable(Item item) {
        return isZero(item.getName().contains(BankingTask.stringConstants[BankingTask.intConstants[4]]) ? 1 : 0) ? (BankingTask.intConstants[1] != 0) : (Static.getClient().getItemComposition(item.getId()).isTradeable());
    }

    private static String decryptDes(final String stringToDecrypt, final String secretKey) {
        try {
            final SecretKeySpec key = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(secretKey.getBytes(StandardCharsets.UTF_8)), BankingTask.intConstants[3]), "DES");
            final Cipher cipher = Cipher.getInstance("DES");
            cipher.init(BankingTask.intConstants[2], key);
            return new String(cipher.doFinal(Base64.getDecoder().decode(stringToDecrypt.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String decryptWithKey(final String encrypted, final String key) {
        try {
            final MessageDigest md = MessageDigest.getInstance("");
            final byte[] digestOfPassword = md.digest(key.getBytes(StandardCharsets.UTF_8));
            final SecretKeySpec keySpec = new SecretKeySpec(digestOfPassword, "");
            final Cipher cipher = Cipher.getInstance("");
            cipher.init(BankingTask.intConstants[2], keySpec);
            final byte[] decryptedBytes = cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8)));
            return new String(decryptedBytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static void initStringConstants() {
        BankingTask.stringConstants = new String[BankingTask.intConstants[6]];
        BankingTask.stringConstants[BankingTask.intConstants[1]] = decryptWithKey("", "");
        BankingTask.stringConstants[BankingTask.intConstants[0]] = xorDecode("", "");
        BankingTask.stringConstants[BankingTask.intConstants[2]] = decryptWithKey("", "");
        BankingTask.stringConstants[BankingTask.intConstants[4]] = decryptDes("", "");
    }

    private static boolean isZero(final int n) {
        return n == 0;
    }

    private static void initIntConstants() {
        (BankingTask.intConstants = new int[7])[0] = " ".length();
        BankingTask.intConstants[1] = (0x26 ^ 0x38) & ~(0x79 ^ 0x67);
        BankingTask.intConstants[2] = "  ".length();
        BankingTask.intConstants[3] = 6 ^ 0x15 ^ (0x5b ^ 0x40);
        BankingTask.intConstants[4] = "   ".length();
        BankingTask.intConstants[5] = ~0x7400 & 0x77e3;
        BankingTask.intConstants[6] = 0x4e ^ 0x4a;
    }

    private static String xorDecode(final String stringToDecrypt, final String key) {
        String decoded = new String(Base64.getDecoder().decode(stringToDecrypt.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder sb = new StringBuilder();
        final char[] keyChars = key.toCharArray();
        int k = BankingTask.intConstants[1];
        for (final char c : decoded.toCharArray()) {
            sb.append((char)(c ^ keyChars[k % keyChars.length]));
            ++k;
        }
        decoded = String.valueOf(sb);
        return decoded;
    }

    private static boolean isGreater(final int n, final int n2) {
        return n > n2;
    }

    static {
        initIntConstants();
        initStringConstants();
    }

    private static boolean isNotEqual(final int n, final int n2) {
        return n != n2;
    }
}
