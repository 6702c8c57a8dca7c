// Stand-in for Minecraft 1.20.1's SoundEvents (not the game's code): the four sounds the mod plays.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public final class SoundEvents {
    public static final SoundEvent f_11769_ = new SoundEvent(new ResourceLocation("item.bottle.empty"));
    public static final SoundEvent f_11887_ = new SoundEvent(new ResourceLocation("block.enchantment_table.use"));
    public static final SoundEvent f_11911_ = new SoundEvent(new ResourceLocation("entity.generic.drink"));
    public static final SoundEvent f_11937_ = new SoundEvent(new ResourceLocation("block.fire.extinguish"));

    private SoundEvents() {
    }
}
