/*
 * Declares a record payload with no components, identified by the thunder_axe toggle_god_mode id.
 * Because the record carries no fields, CODEC is built by class_9139.method_56431 from one fixed
 * instance, and method_56479 returns TYPE.
 */
package com.zalrevik;

import io.netty.buffer.ByteBuf;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9139;

public record ToggleGodModePayload() implements class_8710 {
   public static final class_8710.class_9154<ToggleGodModePayload> TYPE = new class_8710.class_9154(class_2960.method_60655("thunder_axe", "toggle_god_mode"));
   public static final class_9139<ByteBuf, ToggleGodModePayload> CODEC = class_9139.method_56431(new ToggleGodModePayload());

   public class_8710.class_9154<? extends class_8710> method_56479() {
      return TYPE;
   }
}
