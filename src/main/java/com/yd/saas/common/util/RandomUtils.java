package com.yd.saas.common.util;

import java.util.Random;

public class RandomUtils {
    private static final Random RANDOM = new Random();

    /** 0 (inclusive) to bound (exclusive); 0 when bound is not positive. */
    public static int getRandomInt(int bound) {
        return bound <= 0 ? 0 : RANDOM.nextInt(bound);
    }

    /** min to max, both inclusive; min when the range is empty. */
    public static int getRandomInt(int min, int max) {
        return max <= min ? min : min + RANDOM.nextInt(max - min + 1);
    }

    public static boolean getRandomBoolean() {
        return RANDOM.nextBoolean();
    }
}
