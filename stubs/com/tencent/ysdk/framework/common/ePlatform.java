// Stand-in for Tencent YSDK's ePlatform: the sign-in platforms and their numbers.
package com.tencent.ysdk.framework.common;

public enum ePlatform {
   None(0), WX(1), QQ(2), Guest(7);

   private final int value;

   ePlatform(int value) {
      this.value = value;
   }

   public int val() {
      return value;
   }

   public static ePlatform getEnum(int value) {
      for (ePlatform p : values()) {
         if (p.value == value) return p;
      }
      return None;
   }
}
