/*
 * Runtime-retained method annotation whose value has no default, so every use must supply the
 * message.
 */
package com.tordatec.gg.aop.rewardgg;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 先确认再播放激励视频 (RewardGGAspect); value is the dialog message
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface RewardGG_Dialog {
    String value();
}
