/*
 * Routes Forge game-bus events to the shared coating handlers. Hurt events with a living source go
 * to the weapon and armor handlers, entity joins go to mob auto-coating, block breaks go to the
 * tool handler, and client ticks go to the particle handler.
 */
package dev.belrara.itemcoating.forge.event;

import dev.belrara.itemcoating.client.CoatingParticleHandler;
import dev.belrara.itemcoating.event.ArmorCoatingEventHandler;
import dev.belrara.itemcoating.event.CoatingEventHandler;
import dev.belrara.itemcoating.event.MobCoatingHandler;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "itemcoating", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class ForgeCoatingEvents {

    @SubscribeEvent
    public static void onLivingHurt(LivingHurtEvent event) {
        // Damage whose source yields no living entity skips both coating handlers.
        if (event.getSource().m_7639_() instanceof LivingEntity attacker) {
            LivingEntity target = event.getEntity();

            // 处理武器涂层效果
            CoatingEventHandler.onEntityAttacked(target, attacker);

            // 处理盔甲涂层效果
            ArmorCoatingEventHandler.onEntityDamaged(target, attacker);
        }
    }

    /**
     * 当实体加入世界时处理其装备的自动涂层
     */
    @SubscribeEvent
    public static void onEntityJoinLevel(EntityJoinLevelEvent event) {
        // Players are LivingEntity too, so their equipment goes through the same auto-coating
        // check on joining.
        if (event.getEntity() instanceof LivingEntity livingEntity) {
            // 处理生物装备的自动涂层
            MobCoatingHandler.onMobSpawned(livingEntity);
        }
    }

    /**
     * 当方块被破坏时
     */
    @SubscribeEvent
    public static void onBlockBreak(BlockEvent.BreakEvent event) {
        if (event.getPlayer() instanceof Player) {
            Player player = event.getPlayer();
            // Passes the stack from m_21205_, even if it is empty.
            ItemStack tool = player.m_21205_();

            CoatingEventHandler.onBlockBroken(player, tool);
        }
    }

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        // ClientTickEvent fires in both START and END phases; filtering to END makes particles
        // update once per tick.
        if (event.phase == TickEvent.Phase.END) {
            CoatingParticleHandler.tick(Minecraft.m_91087_());
        }
    }

}
