package app.banking.tasks;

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
import net.unethicalite.api.game.Prices;
import net.unethicalite.api.items.Bank;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.client.Static;

@TaskDesc(name = "Banking")
public class BankingTask extends Task
{

    private final SquirePriviTecConfig config;

    private int itemValue(Item item)
    {
        Static.getClient().getItemDefinition(item.getId()).getName().toLowerCase();
        return (int) Math.min(Integer.MAX_VALUE, (long) Prices.getItemPrice(item.getId()) * item.getQuantity());
    }
    private static boolean greaterThan(int a, int b){return (a > b);}
    private static boolean isZero(int a){return (a == 0);}
    private static boolean nonZero(int a){return (a != 0);}
    private static boolean nonNull(Object a){return (a != null);}
    private static boolean lessThan(int a, int b){return (a < b);}
    private static boolean notEqual(int a, int b){return (a != b);}

    @Inject
    public BankingTask(final SquirePriviTecConfig config){this.config = config;}


    private static String decodeXor(String base64Encoded, String xorKey) {
        base64Encoded = new String(Base64.getDecoder().decode(base64Encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder decoded = new StringBuilder();
        final char[] xorArr = xorKey.toCharArray();
        for (int i = constants[1], k = constants[1]; (lessThan(i, base64Encoded.toCharArray().length)); i++, k++) {
            decoded.append((char) (base64Encoded.toCharArray()[i] ^ xorArr[k % xorArr.length]));
        }
        return String.valueOf(decoded);
    }

    static {
        initConstants();
        initStrings();
    }
    private static int[] constants;
    private static void initConstants()
    {
        constants = new int[7];
        constants[0] = 1;
        constants[1] = 0;
        constants[2] = 2;
        constants[3] = 8;
        constants[4] = 3;
        constants[5] = 995;
        constants[6] = 4;
    }

    private static String[] strings;
    private static void initStrings()
    {
        strings = new String[constants[6]];
        strings[constants[1]] = decryptDes(
            "", ""
        );
        strings[constants[0]] = decodeXor(
            "", ""
        );
        strings[constants[2]] = decodeXor(
            "", ""
        );
        strings[constants[4]] = decodeXor(
            "", ""
        );
    }

    private static String decryptDes(String base64Encrypted, String key) {
        try {
            SecretKeySpec secretKey = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), constants[3]), "DES");

            Cipher decryptCipher = Cipher.getInstance("DES");
            decryptCipher.init(Cipher.DECRYPT_MODE, secretKey);
            return new String(decryptCipher.doFinal(Base64.getDecoder().decode(base64Encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    @Override
    public boolean run()
    {

        // Only coins in the inventory and the bank closed: interact with the nearest matching NPC
        if(isZero(net.unethicalite.api.items.Inventory.contains(i -> notEqual(i.getId(), constants[5]) ? constants[0]==1 : constants[1]==1) ? constants[0] : constants[1]) && (isZero(net.unethicalite.api.items.Bank.isOpen() ? constants[0] : constants[1]))){
                    String[] names = new String[constants[0]];
                    names[constants[1]] = strings[constants[1]];
                    NPC npc = net.unethicalite.api.entities.NPCs.getNearest(names);
            if(nonNull(npc)) {
                if(nonZero(net.unethicalite.api.movement.Reachable.isInteractable(npc)
                    ? constants[0]
                    : constants[1])) {
                    npc.interact(strings[constants[0]]);
                    return (constants[1]==1);
                }
            }

        }

        String ignore = this.config.ignoreList();
        List<Integer> ignoreList = new ArrayList<>();
        if (isZero(ignore.isEmpty() ? (constants[0]) : constants[1])) {
            String[] split = ignore.split(strings[constants[2]]);
            for (int i = constants[1], splitLength = split.length; lessThan(i, splitLength); i++) {
                ignoreList.add(Integer.parseInt(split[i].trim()));
            }
        }

        if ((nonZero(Bank.isOpen() ? (constants[0]) : constants[1])) && (isZero(Inventory.isFull() ? (constants[0]) : constants[1]))) {
            List<Item> bankItems = Bank.getAll(e -> (greaterThan(this.itemValue(e), this.config.sellValue())) && (isZero(ignoreList.contains(e.getId()) ? (constants[0]) : constants[1])) && ((!isZero(e.isTradable() ? (constants[0]) : constants[1])) || nonZero(e.getName().contains(strings[constants[4]]) ? (constants[0]) : constants[1])));
            // Nothing left worth selling: close the bank so that the withdrawn items get sold
            if (bankItems.isEmpty() && Inventory.contains(i -> notEqual(i.getId(), constants[5]))) {
                Bank.close();
            }
            int withdrawals = constants[1];
            Iterator<Item> iterator = bankItems.iterator();
            while(nonZero(iterator.hasNext() ? (constants[0]) : constants[1])) {
                Item item = iterator.next();
                if (greaterThan(withdrawals, constants[3])) {
                    break;
                }
                withdrawals++;
                Bank.withdrawAll(item.getId(), Bank.WithdrawMode.NOTED);
            }
            return constants[0]==1;
        }
        return constants[0]==1;
    }
}
