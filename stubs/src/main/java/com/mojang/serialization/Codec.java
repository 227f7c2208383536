// Stand-in for DataFixerUpper's com.mojang.serialization.Codec: a value <-> string codec, just Codec.INT.
package com.mojang.serialization;

import java.util.function.Function;

public interface Codec<A> {
    /**
     * Unparsable text throws; real codecs return an error result.
     */
    Codec<Integer> INT = of(String::valueOf, Integer::parseInt);

    String encode(A value);

    A decode(String data);

    static <A> Codec<A> of(Function<A, String> encoder, Function<String, A> decoder) {
        return new Codec<>() {
            public String encode(A value) { return encoder.apply(value); }
            public A decode(String data) { return decoder.apply(data); }
        };
    }
}
