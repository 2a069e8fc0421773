package app.banking.tasks;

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
public class SellingTask extends Task
{

    private final SquirePriviTecConfig config;

    private int itemValue(Item item)
    {
        Static.getClient().getItemDefinition(item.getId()).getName().toLowerCase();
        return Prices.getItemPrice(item.getId()) * item.getQuantity();
    }
    private static boolean greaterThan(int a, int b){return (a > b);}
    private static boolean isZero(int a){return (a == 0);}
    private static boolean nonZero(int a){return (a != 0);}
    private static boolean notEqual(int a, int b){return (a != b);}

    @Inject
    public SellingTask(final SquirePriviTecConfig config){this.config = config;}

    static {
        initConstants();
    }
    private static int[] constants;
    private static void initConstants()
    {
        constants = new int[4];
        constants[0] = 1;
        constants[1] = 0;
        constants[2] = 8;
        constants[3] = 995;
    }

    @Override
    public boolean run() {
        if ((nonZero(Bank.isOpen() ? (constants[0]) : constants[1])) && (isZero(Inventory.isFull() ? (constants[0]) : constants[1]))) {
            return (constants[1] != 0);
        }
        if (isZero(
                Inventory.contains(i -> (notEqual(i.getId(), constants[3])) ? constants[0]==1 : constants[1]==1) ? constants[0] : (constants[1]))) {
            return (constants[1] != 0);
        }
        if ((nonZero(Inventory.isFull() ? (constants[0]) : constants[1])) && (nonZero(Bank.isOpen() ? (constants[0]) : constants[1]))) {
            Bank.close();
        }

        if (isZero(GrandExchange.isOpen() ? (constants[0]) : constants[1])) {
            GrandExchange.open();
        }

        if (nonZero(GrandExchange.canCollect() ? (constants[0]) : constants[1]) && (isZero(GrandExchange.getEmptySlots()))) {
            GrandExchange.collect((constants[0]==1));
            return (constants[1]==1);
        }
        int count = constants[1];
        List<Item> sellItems;
        sellItems = Inventory.getAll(e -> (notEqual(e.getId(), constants[3])) ? constants[0]==1 : constants[1]==1);
        for (Iterator<Item> iterator = sellItems.iterator(); nonZero(iterator.hasNext() ? (constants[0]) : constants[1]);) {
            Item item = iterator.next();
            if (greaterThan(count, constants[2])) {
                break;
            }
            count++;
            if ((isZero(GrandExchange.isSelling() ? (constants[0]) : constants[1]))) {

                GrandExchange.sell(item.getId());
                break;
            }
            else if (!(nonZero(GrandExchange.isSelling() ? (constants[0]) : constants[1])))
            {
                continue;
            }

            // Undercut the item's price by the configured percentage
            final int discount = (int) ((Prices.getItemPrice(item.getId()) * .01) * config.sellPercent());
            GrandExchange.setPrice(Prices.getItemPrice(item.getId()) - discount);
            GrandExchange.confirm();
            break;
        }
        return (constants[0]==1);
    }
}
