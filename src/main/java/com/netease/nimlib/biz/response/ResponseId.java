package com.netease.nimlib.biz.response;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The service id and command id (or ids) of the packets a response class is decoded from. A
 * command id may carry a suffix after '#', which is not part of the id.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ResponseId {

    int serviceId();

    /**
     * The empty default means a class gives either commandId or commandIds.
     */
    String commandId() default "";

    String[] commandIds() default {};
}
