/*
 * Stand-in for the Huizhi game-base statistics SDK, which can't be had here: its action types.
 */
package com.huizhi.asts.api;

public enum ActionTypeEnum {
	LOGIN
}
