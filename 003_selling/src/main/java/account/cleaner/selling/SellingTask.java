package account.cleaner.selling;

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
	
	@Inject
	public SellingTask(SquirePriviTecConfig config) 
	{
		this.config = config;
	}
	@Override
	public boolean run() {
		if (Bank.isOpen() && !Inventory.isFull()) return false;
		
		// Nothing besides coins left to sell
		if(!Inventory.contains(item -> item.getId() != ItemID.COINS_995)) return false;
		
		
		int sellCount = 0;
		
		if (Inventory.isFull() && Bank.isOpen()) {
			Bank.close();
		}
		
		if (!GrandExchange.isOpen()) {
			GrandExchange.open();
		}
		
		// When every offer slot is full, finished offers are collected and this pass ends without
		// selling.
		if (GrandExchange.canCollect() && GrandExchange.getEmptySlots() == 0) {
			GrandExchange.collect(true);
			return false;
		}
		
		List<Item> items = Inventory.getAll(item -> item.getId() != ItemID.COINS_995);
		
		for (Item item : items)
		{
			if (sellCount > 8) break;
			sellCount++;
			
			// Each pass handles only the first non-coin item: it opens a sell offer, or on a later
			// pass prices and confirms it.
			if(!GrandExchange.isSelling())
			{
				GrandExchange.sell(item.getId());
				break;
			}
			else if(GrandExchange.isSelling())
			{
				// Undercut the item's price by the configured percentage
				int discount = (int) (Prices.getItemPrice(item.getId()) * 0.01 * config.sellPercent());
				// With a price of 1000 and sellPercent 5, the cut is 50 and the offer is 950; the
				// int cast truncates the cut.
				GrandExchange.setPrice(Prices.getItemPrice(item.getId()) - discount);
				GrandExchange.confirm();
				break;
			}
		}
		
		return true;
	}
	
	private int getStackValue(Item item) {
	    Static.getClient().getItemDefinition(item.getId()).getName().toLowerCase();
	    return Prices.getItemPrice(item.getId()) * item.getQuantity();
	  }

}
