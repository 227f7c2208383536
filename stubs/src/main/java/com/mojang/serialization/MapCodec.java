// Stand-in for DataFixerUpper's com.mojang.serialization.MapCodec: here a block codec that rebuilds its value from settings.
package com.mojang.serialization;

import java.util.function.Function;

public final class MapCodec<A> {
    private final Function<Object, ? extends A> factory;

    private MapCodec(Function<Object, ? extends A> factory) { this.factory = factory; }

    @SuppressWarnings("unchecked")
    public static <S, A> MapCodec<A> of(Function<S, ? extends A> factory) {
        return new MapCodec<>((Function<Object, ? extends A>) factory);
    }

    /** Builds a value from its input (for a block codec: the block settings). */
    public A decode(Object input) { return factory.apply(input); }
}
