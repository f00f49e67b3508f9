package com.galvotia.base;

/**
 * The view side of an MVP contract; each contract's View adds its own callbacks.
 */
public interface BaseView {
}
