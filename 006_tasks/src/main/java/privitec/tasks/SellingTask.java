package privitec.tasks;

import com.google.inject.Inject;

import gg.normetro.cleaner.SquirePriviTecConfig;
import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import java.util.Iterator;
import java.util.List;

import net.runelite.api.Item;
import net.unethicalite.api.game.Prices;
import net.unethicalite.api.items.Bank;
import net.unethicalite.api.items.GrandExchange;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.client.Static;

@TaskDesc(name = "Selling")
public class SellingTask extends Task {
    private static int[] intConstants;
    private final SquirePriviTecConfig config;

    @Inject
    public SellingTask(final SquirePriviTecConfig config) {
        this.config = config;
    }

    public boolean run() {
        if (isNonZero(Bank.isOpen() ? 1 : 0) && !isNonZero(Inventory.isFull() ? 1 : 0)) {
            return SellingTask.intConstants[0] != 0;
        }
        if (isZero(Inventory.contains(i -> i.getId() == SellingTask.intConstants[3] ? (SellingTask.intConstants[0] & 1) != 0x0 : (SellingTask.intConstants[1] & 1) != 0x0) ? 1 : 0)) {
            return SellingTask.intConstants[0] != 0;
        }
        if (isNonZero(Inventory.isFull() ? 1 : 0) && isNonZero(Bank.isOpen() ? 1 : 0)) {
            Bank.close();
        }
        if (isZero(GrandExchange.isOpen() ? 1 : 0)) {
            GrandExchange.open();
        }
        if (isNonZero(GrandExchange.canCollect() ? 1 : 0) && isZero(GrandExchange.getEmptySlots())) {
            GrandExchange.collect(SellingTask.intConstants[1] != 0);
            return SellingTask.intConstants[0] != 0;
        }
        final List<Item> sellableItems = Inventory.getAll(i -> i.getId() != SellingTask.intConstants[3] ? ((SellingTask.intConstants[1] & 1) != 0x0) : ((SellingTask.intConstants[0] & 1) != 0x0));
        int amountSold = SellingTask.intConstants[0];
        final Iterator<Item> iterator = sellableItems.iterator();
        while (isNonZero(iterator.hasNext() ? 1 : 0)) {
            final Item item = iterator.next();
            if (isGreater(amountSold, SellingTask.intConstants[2])) {
                break;
            }
            ++amountSold;
            if (isZero(GrandExchange.isSelling() ? 1 : 0)) {
                GrandExchange.sell(item.getId());
                break;
            }
            if (!isNonZero(GrandExchange.isSelling() ? 1 : 0)) {
                continue;
            }
            final int discount = (int)(Prices.getItemPrice(item.getId()) * 0.01 * this.config.sellPercent());
            GrandExchange.setPrice(Prices.getItemPrice(item.getId()) - discount);
            GrandExchange.confirm();
            break;
        }
        return SellingTask.intConstants[1] != 0;
    }

    private int totalValue(final Item item) {
        Static.getClient().getItemDefinition(item.getId()).getName().toLowerCase();
        return Prices.getItemPrice(item.getId()) * item.getQuantity();
    }

    private static void initIntConstants() {
        (SellingTask.intConstants = new int[4])[0] = (4 ^ 0x41) & ~(0x4d ^ 8);
        SellingTask.intConstants[1] = " ".length();
        SellingTask.intConstants[2] = 0xcc ^ 0x86 ^ (0x3b ^ 0x79);
        SellingTask.intConstants[3] = -(~0xb60 & 0x7f7d) & (~0x800 & 0x7fff);
    }

    private static boolean isZero(final int n) {
        return n == 0;
    }

    private static boolean isGreater(final int n, final int n2) {
        return n > n2;
    }

    static {
        initIntConstants();
    }

    private static boolean isNotEqual(final int n, final int n2) {
        return n != n2;
    }

    private static boolean isNonZero(final int n) {
        return n != 0;
    }
}
