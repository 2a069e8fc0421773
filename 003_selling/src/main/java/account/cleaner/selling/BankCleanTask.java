package account.cleaner.selling;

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
import net.runelite.api.ItemID;
import net.runelite.api.NPC;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.game.Prices;
import net.unethicalite.api.items.Bank;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Reachable;
import net.unethicalite.client.Static;

@TaskDesc( name = "Banking" )
public class BankCleanTask extends Task {
    private final SquirePriviTecConfig config;
    private static String[] STRINGS;

    static {
        STRINGS = new String[4];
        STRINGS[0] = decodeXor("", "");
        STRINGS[1] = decodeXor("", "");
        STRINGS[2] = decryptDes("", "");
        STRINGS[3] = decodeXor("", "");
    }

    public boolean run() {
        // Inventory holds nothing but coins and the bank is closed: interact with the nearest matching NPC
        if (!Inventory.contains(item -> item.getId() != ItemID.COINS_995) && !Bank.isOpen()) {
            NPC nearest = NPCs.getNearest( STRINGS[0] );
            if ((nearest != null) && (Reachable.isInteractable(nearest))) {
                nearest.interact( STRINGS[1] );
                return false;
            }
        }
        String ignoreList = config.ignoreList();

        List<Integer> ignoredItems = new ArrayList<>();

        if (!ignoreList.isEmpty()) {
            String[] entries = ignoreList.split(STRINGS[2]);
            int i = 0;
            while (i < entries.length) {
                String s = entries[i];
                ignoredItems.add(Integer.parseInt(s.trim()));

                i++;
            }
        }

        if ((Bank.isOpen()) && (!Inventory.isFull())) {
            List<Item> items = Bank.getAll((item) -> (
                    (this.getItemSellValue(item) > this.config.sellValue()) &&
                            (!ignoredItems.contains(item.getId())) &&
                            ((item.isTradable()) || (item.getName().contains(STRINGS[3])))));
            // Nothing left worth selling: close the bank so that the withdrawn items get sold
            if (items.isEmpty() && Inventory.contains(item -> item.getId() != ItemID.COINS_995)) {
                Bank.close();
            }

            int i = 0;

            // withdraw at most nine stacks, noted
            for (Item item : items) {
                if (i > 8)
                    break;

                i++;
                Bank.withdrawAll(item.getId(), Bank.WithdrawMode.NOTED);
            }
        }
        return true;
    }

    private int getItemSellValue(Item item) {
        Static.getClient().getItemDefinition(item.getId()).getName().toLowerCase();


        return (int) Math.min(Integer.MAX_VALUE, (long) Prices.getItemPrice(item.getId()) * item.getQuantity());
    }

    // Base64 input decrypted with DES, keyed by the first 8 bytes of the key's digest
    private static String decryptDes(String encoded, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), 8), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    // Base64 input XOR-ed with the repeating key
    private static String decodeXor(String encoded, String key) {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder builder = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = 0;
        for (char c : encoded.toCharArray()) {
            builder.append((char)(c ^ keyChars[keyIndex % keyChars.length]));
            keyIndex++;
        }
        return String.valueOf(builder);
    }

    @Inject
    public BankCleanTask(SquirePriviTecConfig config) {
        this.config = config;
    }
}
