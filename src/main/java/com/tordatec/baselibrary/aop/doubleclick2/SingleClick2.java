/*
 * Runtime-retained method annotation. Here value is an int, unlike SingleClick1's long, and both
 * exemption lists default to empty, so nothing is exempt by default.
 */
package com.tordatec.baselibrary.aop.doubleclick2;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 防快速点击：value 毫秒间隔，except / exceptIdName 中的 View 不受限制
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface SingleClick2 {
    int value() default 1000;

    int[] except() default {};

    String[] exceptIdName() default {};
}
