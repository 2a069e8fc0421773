package gg.normetro.cleaner.tasks;

import com.google.inject.Inject;

import gg.normetro.cleaner.SquirePriviTecConfig;
import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.runelite.api.ItemID;
import net.unethicalite.api.game.Prices;
import net.unethicalite.api.items.Bank;
import net.unethicalite.api.items.GrandExchange;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.client.Static;

@TaskDesc(name = "Selling")
public class SellTask extends Task {

    private static String[] messages;

    static {
        initMessages();
    }

    private final SquirePriviTecConfig config;

    @Inject
    public SellTask(SquirePriviTecConfig config) {
        this.config = config;
    }

    @Override
    public boolean run() {
        if (Bank.isOpen() && !Inventory.isFull()) {
            return false;
        }

        if (!Inventory.contains( x -> x.getId() != ItemID.COINS_995)) {
            return false;
        }

        if (Inventory.isFull() && Bank.isOpen()) {
            System.out.println(messages[0]);

            Bank.close();
        }

        if (!GrandExchange.isOpen()) {
            System.out.println(messages[1]);
            GrandExchange.open();
        }

        if (GrandExchange.canCollect()) {
            GrandExchange.collect();
            return false;
        }

        // Get the first item from inventory that isn't coins
        int itemId = Inventory.getAll(x -> x.getId() != ItemID.COINS_995).get(0).getId();

        if (!GrandExchange.isSelling()) {
            System.out.println(messages[2]);

            GrandExchange.sell(itemId);

            return false;
        }

        if (GrandExchange.isSelling()) {
            int discount = (int) (Prices.getItemPrice(itemId) * 0.01 * config.sellPercent());

            // Subtract the discount from the price
            int newPrice = Prices.getItemPrice(itemId) - discount;

            // Set new price
            GrandExchange.setPrice(newPrice);

            GrandExchange.confirm();
        }

        System.out.println(messages[3]);

        return true;
    }

    private int getStackValue(Item item) {
        Static.getClient().getItemDefinition(item.getId()).getName().toLowerCase();

        return Prices.getItemPrice(item.getId()) * item.getQuantity();
    }

    private static void initMessages()
    {
        messages = new String[4];
        messages[0] = decryptCipher("", "");
        messages[1] = xorDecode("", "");
        messages[2] = decryptCipher("", "");
        messages[3] = decryptDes("", "");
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

    private static String decryptDes(String cipherText, String secretKey) {
        try {
            MessageDigest digest = MessageDigest.getInstance("");
            byte[] key = digest.digest(secretKey.getBytes(StandardCharsets.UTF_8));
            key = Arrays.copyOf(key, 8); // DES expects a 64-bit key
            SecretKeySpec secretKeySpec = new SecretKeySpec(key, "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec);
            byte[] decryptedBytes = cipher.doFinal(Base64.getDecoder().decode(cipherText.getBytes(StandardCharsets.UTF_8)));
            return new String(decryptedBytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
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
