package gg.normetro.cleaner.tasks;

import com.google.inject.Inject;

import gg.normetro.cleaner.SquirePriviTecConfig;
import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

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

@TaskDesc(name = "Banking")
public class BankTask extends Task {

    private static String[] strings;

    static {
        initStrings();
    }

    private final SquirePriviTecConfig config;

    @Inject
    public BankTask(SquirePriviTecConfig config) {
        this.config = config;
    }

    @Override
    public boolean run() {
        // Only coins (or nothing) left in the inventory and the bank is closed: interact with the nearest NPC
        if (!Inventory.contains(
                (x) -> x.getId() != ItemID.COINS_995
        ) && !Bank.isOpen()) {
            NPC npc = NPCs.getNearest(strings[0]);
            if (npc != null && Reachable.isInteractable(npc)) {
                npc.interact(strings[1]);
                return false;
            }
        }

        if (Bank.isOpen()) {
            if (!Inventory.isFull()) {
                Item item = Bank.getFirst((x) -> getStackValue(x) > config.sellValue() && x.isTradable());
                // Nothing left worth selling: close the bank so that the withdrawn items get sold
                if (item == null) {
                    if (Inventory.contains((x) -> x.getId() != ItemID.COINS_995)) {
                        Bank.close();
                    }
                    return true;
                }
                int itemId = item.getId();
                Static.getClient().getItemDefinition(itemId).getName().toLowerCase();

                Bank.withdrawAll(itemId, Bank.WithdrawMode.NOTED);
            }
        }

        return true;
    }

    private int getStackValue(Item item) {
        Static.getClient().getItemDefinition(item.getId()).getName().toLowerCase();

        return (int) Math.min(Integer.MAX_VALUE, (long) Prices.getItemPrice(item.getId()) * item.getQuantity());
    }

    private static void initStrings() {
        strings = new String[2];
        strings[0] = xorDecode("", "");
        strings[1] = decryptCipher("", "");
    }

    // Base64-decodes the input and XORs it with the repeating key
    private static String xorDecode(String encrypted, String key) {
        encrypted = new String(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder decrypted = new StringBuilder();
        char[] keyChars = key.toCharArray();

        int j = 0;
        for (char c : encrypted.toCharArray()) {
            decrypted.append((char) (c ^ keyChars[j++ % keyChars.length]));
        }

        return String.valueOf(decrypted);
    }

    private static String decryptCipher(String encrypted, String key) {
        try {
            SecretKeySpec skeyspec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(Cipher.DECRYPT_MODE, skeyspec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }
}
