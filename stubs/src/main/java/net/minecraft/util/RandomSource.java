// Stand-in for Minecraft 1.20.1's RandomSource (not the game's code).
package net.minecraft.util;

import java.util.Random;

public interface RandomSource {
    double m_188500_();

    static RandomSource create() {
        Random random = new Random();
        return random::nextDouble;
    }
}
