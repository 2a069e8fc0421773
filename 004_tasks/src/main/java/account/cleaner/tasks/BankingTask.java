package account.cleaner.tasks;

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

@TaskDesc(name = "Banking")
public class BankingTask extends Task
{
    // Encoded string table, decoded once when the class loads
    private static String[] strings;

    private final SquirePriviTecConfig config;

    static
    {
        loadStrings();
    }

    @Inject
    public BankingTask(SquirePriviTecConfig config)
    {
        this.config = config;
    }

    private static void loadStrings()
    {
        strings = new String[4];
        strings[0] = decryptDes("", "");
        strings[1] = decryptXor("", "");
        strings[2] = decryptDes("", "");
        strings[3] = decryptDes("", "");
    }

    // Base64-decodes the input and XORs it with the repeating key
    private static String decryptXor(String encoded, String key)
    {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder builder = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = 0;
        for (char c : encoded.toCharArray())
        {
            builder.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
            keyIndex++;
        }
        return String.valueOf(builder);
    }

    // Base64-decodes the input and decrypts it with DES, using the hashed key
    private static String decryptDes(String encoded, String key)
    {
        try
        {
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), 8), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public boolean run()
    {
        if (!Inventory.contains(x -> x.getId() != ItemID.COINS_995) && !Bank.isOpen())
        {
            NPC banker = NPCs.getNearest(strings[0]);
            if (banker != null && Reachable.isInteractable(banker))
            {
                banker.interact(strings[1]);
                return false;
            }
        }

        List<Integer> ignore = new ArrayList<>();
        String ignoreList = this.config.ignoreList();
        if (!ignoreList.isEmpty())
        {
            String[] entries = ignoreList.split(strings[2]);
            for (String s : entries)
            {
                ignore.add(Integer.parseInt(s.trim()));
            }
        }

        if (Bank.isOpen() && !Inventory.isFull())
        {
            List<Item> itemsWorthSelling = Bank.getAll(x ->
                    this.getStackValue(x) > this.config.sellValue() && !ignore.contains(x.getId())
                    && (x.isTradable() || this.isSellable(x)));
            // Nothing left worth selling: close the bank so that the withdrawn items get sold
            if (itemsWorthSelling.isEmpty() && Inventory.contains(x -> x.getId() != ItemID.COINS_995))
            {
                Bank.close();
            }

            int count = 0;
            for (Item item : itemsWorthSelling)
            {
                if (count > 8)
                {
                    break;
                }

                ++count;
                Bank.withdrawAll(item.getId(), Bank.WithdrawMode.NOTED);
            }
        }

        return true;
    }

    private boolean isSellable(Item item)
    {
        if (!item.getName().contains(strings[3]))
        {
            return false;
        }

        return Static.getClient()
                .getItemComposition(item.getId())
                .isTradeable();
    }

    private int getStackValue(Item item)
    {
        Static.getClient()
                .getItemDefinition(item.getId())
                .getName()
                .toLowerCase();

        return (int) Math.min(Integer.MAX_VALUE, (long) Prices.getItemPrice(item.getId()) * item.getQuantity());
    }
}
