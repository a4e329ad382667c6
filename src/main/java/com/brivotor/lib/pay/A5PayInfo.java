package com.brivotor.lib.pay;

/**
 * 计费界面信息. No provider draws its own pay screen, so nothing is held here.
 *
 */
public class A5PayInfo {
}
