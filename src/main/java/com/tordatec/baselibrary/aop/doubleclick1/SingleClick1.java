/*
 * Runtime-retained method annotation carrying an interval in milliseconds as a long, 1000 unless
 * set.
 */
package com.tordatec.baselibrary.aop.doubleclick1;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 防快速点击：value 毫秒内同一 View 的第二次点击被丢弃
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface SingleClick1 {
    long value() default 1000;
}
