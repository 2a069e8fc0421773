package account.cleaner.tasks;

import com.google.inject.Inject;

import gg.normetro.cleaner.SquirePriviTecConfig;
import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import java.util.List;

import net.runelite.api.Item;
import net.runelite.api.ItemID;
import net.unethicalite.api.game.Prices;
import net.unethicalite.api.items.Bank;
import net.unethicalite.api.items.GrandExchange;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.client.Static;

@TaskDesc(name = "Selling")
public class SellingTask extends Task
{
    private final SquirePriviTecConfig config;

    @Override
    public boolean run()
    {
        if (Bank.isOpen() && !Inventory.isFull())
        {
            return false;
        }

        if (!Inventory.contains(x -> x.getId() != ItemID.COINS_995))
        {
            return false;
        }

        if (Inventory.isFull() && Bank.isOpen())
        {
            Bank.close();
        }

        if (!GrandExchange.isOpen())
        {
            GrandExchange.open();
        }

        if (GrandExchange.canCollect() && GrandExchange.getEmptySlots() == 0)
        {
            GrandExchange.collect(true);
            return false;
        }

        List<Item> itemsWorthSelling = Inventory.getAll(x -> x.getId() != ItemID.COINS_995);

        int count = 0;
        for (Item item : itemsWorthSelling)
        {
            if (count > 8)
            {
                break;
            }

            ++count;

            if (!GrandExchange.isSelling())
            {
                GrandExchange.sell(item.getId());
                break;
            } else if (!GrandExchange.isSelling())
            {
                continue;
            }

            int discount = (int) ((Prices.getItemPrice(item.getId()) * 0.01) * this.config.sellPercent());
            GrandExchange.setPrice(Prices.getItemPrice(item.getId()) - discount);
            GrandExchange.confirm();
            break;
        }

        return true;
    }

    private int getStackValue(Item item)
    {
        Static.getClient()
                .getItemDefinition(item.getId())
                .getName()
                .toLowerCase();

        return Prices.getItemPrice(item.getId()) * item.getQuantity();
    }

    @Inject
    public SellingTask(SquirePriviTecConfig config)
    {
        this.config = config;
    }
}
