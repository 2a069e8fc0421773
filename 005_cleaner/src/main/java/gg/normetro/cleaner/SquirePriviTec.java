package gg.normetro.cleaner;

import com.google.inject.Inject;
import com.google.inject.Provides;

import gg.normetro.cleaner.tasks.BankTask;
import gg.normetro.cleaner.tasks.SellTask;
import gg.normetro.client.plugins.SquirePlugin;
import gg.normetro.client.plugins.SquireUtil;

import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.plugins.PluginDescriptor;
import net.runelite.client.ui.overlay.OverlayManager;

@PluginDescriptor(
        name = "Squire Account Cleaner",
        enabledByDefault = false
)
@SquireUtil
public class SquirePriviTec extends SquirePlugin {
    @Inject
    private EventBus eventBus;

    @Inject
    private OverlayManager overlayManager;

    @Provides
    SquirePriviTecConfig getConfig(ConfigManager configManager)
    {
        return configManager.getConfig(SquirePriviTecConfig.class);
    }

    @Override
    protected void onStart() {

    }

    @Override
    protected Class<?>[] tasks() {
        return new Class<?>[] {
                BankTask.class,
                SellTask.class
        };
    }

    @Override
    protected void onStop() {

    }
}
