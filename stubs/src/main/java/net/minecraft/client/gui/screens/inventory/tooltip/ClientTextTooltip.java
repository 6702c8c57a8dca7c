// Stand-in for Minecraft 1.20.1's ClientTextTooltip (not the game's code): one line of a tooltip.
package net.minecraft.client.gui.screens.inventory.tooltip;

import net.minecraft.util.FormattedCharSequence;

public class ClientTextTooltip {
    private final FormattedCharSequence text;

    public ClientTextTooltip(FormattedCharSequence text) {
        this.text = text;
    }
}
