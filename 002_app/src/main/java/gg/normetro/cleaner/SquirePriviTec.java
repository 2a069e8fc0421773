package gg.normetro.cleaner;

import app.banking.tasks.BankingTask;
import app.banking.tasks.SellingTask;

import com.google.inject.Inject;
import com.google.inject.Provides;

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
public class SquirePriviTec extends SquirePlugin {
    @Inject
    private OverlayManager overlayManager;
    @Inject
    private EventBus eventBus;

    @Inject
    private SquirePriviTecConfig config;

    @Provides
    SquirePriviTecConfig provideConfig(ConfigManager configManager)
    {
        return configManager.getConfig(SquirePriviTecConfig.class);
    }


    @Override
    protected void onStart() {
    }

    @Override
    protected void onStop() {
    }

    @Subscribe
    public void onConfigButtonClicked(ConfigButtonClicked configButtonClicked) {
        if (isZero(configButtonClicked.getGroup().equals(stringConstants[intConstants[1]]) ? 1 : 0)) {
            return;
        }

        if (isTrue(configButtonClicked.getKey().equals(stringConstants[intConstants[2]]) ? 1 : 0)) {
            String ignoreList = config.ignoreList();
            List<Integer> ignore = new ArrayList<>();

            if (isZero(ignoreList.isEmpty() ? 1 : 0)) {
                String[] ignoreUnparsed = ignoreList.split(stringConstants[intConstants[0]]);
                for (int i = intConstants[1]; isLessThan(i, ignoreUnparsed.length); i++) {
                    ignore.add(Integer.parseInt(ignoreUnparsed[i]));
                }
            }

            // Add every inventory item id that is not yet on the ignore list
            for (Item item : Inventory.getAll()) {
                if (isZero(ignore.contains(item.getId()) ? 1 : 0)) {
                    ignore.add(item.getId());
                }
            }

            StringBuilder sb = new StringBuilder();
            for (Integer item : ignore) {
                sb.append(item).append(stringConstants[intConstants[3]]);
            }

            Static.getConfigManager().setConfiguration(stringConstants[intConstants[4]], stringConstants[intConstants[5]], String.valueOf(sb));
        }
    }


    private static boolean isZero(int value) {
        return value == 0;
    }

    private static boolean isTrue(int value) {
        return value != 0;
    }

    private static boolean isLessThan(int left, int right) {
        return left < right;
    }

    // Lookup tables for the obfuscated integer and string constants
    private static int[] intConstants;
    private static String[] stringConstants;

    private static void initIntConstants() {
        (intConstants = new int[8])[0] = "  ".length();
        SquirePriviTec.intConstants[1] = (11 + 159 - -5 + 4 ^ 141 + 13 - 114 + 144) & (83 + 37 - 2 + 50 ^ 10 + 87 - 14 + 80 ^ -" ".length());
        SquirePriviTec.intConstants[2] = " ".length();
        SquirePriviTec.intConstants[3] = "   ".length();
        SquirePriviTec.intConstants[4] = 0x39 ^ 0x3D;
        SquirePriviTec.intConstants[5] = 0x93 ^ 0x96;
        SquirePriviTec.intConstants[6] = 0x5A ^ 0x5C;
        SquirePriviTec.intConstants[7] = 160 + 129 - 265 + 154 ^ 17 + 93 - 18 + 94;
    }

    private static void initStringConstants() {
        (stringConstants = new String[SquirePriviTec.intConstants[6]])[SquirePriviTec.intConstants[1]] = decryptCipher("", "");
        SquirePriviTec.stringConstants[SquirePriviTec.intConstants[2]] = decrypt("", "");
        SquirePriviTec.stringConstants[SquirePriviTec.intConstants[0]] = decodeXor("", "");
        SquirePriviTec.stringConstants[SquirePriviTec.intConstants[3]] = decrypt("", "");
        SquirePriviTec.stringConstants[SquirePriviTec.intConstants[4]] = decrypt("", "");
        SquirePriviTec.stringConstants[SquirePriviTec.intConstants[5]] = decrypt("", "");
    }

    // Base64-decodes the input and XORs it with the repeating key
    private static String decodeXor(final String encoded, final String key) {
        String decoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder sb = new StringBuilder();
        final char[] keyChars = key.toCharArray();
        int keyIndex = SquirePriviTec.intConstants[1];
        final char[] chars;
        final int length = (chars = decoded.toCharArray()).length;
        int i = SquirePriviTec.intConstants[1];
        while (isLessThan(i, length)) {
            final char ch = chars[i];
            sb.append((char)(ch ^ keyChars[keyIndex % keyChars.length]));
            "".length();
            ++keyIndex;
            ++i;
            "".length();
            if ("   ".length() <= -" ".length()) {
                return null;
            }
        }
        return String.valueOf(sb);
    }

    static  {
        initIntConstants();
        initStringConstants();
    }

    private static String decrypt(final String encoded, final String key) {
        try {
            final SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), SquirePriviTec.intConstants[7]), "DES");
            final Cipher cipher = Cipher.getInstance("DES");
            cipher.init(SquirePriviTec.intConstants[0], secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    private static String decryptCipher(final String encoded, final String key) {
        try {
            final SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            final Cipher cipher = Cipher.getInstance("");
            cipher.init(SquirePriviTec.intConstants[0], secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    @Override
    protected Class<?>[] tasks() {
        return new Class[] { BankingTask.class, SellingTask.class };
    }
}
