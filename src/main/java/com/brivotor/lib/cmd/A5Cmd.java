/*
 * A single no-argument command, implemented by the menu classes and by community exit commands.
 */
package com.brivotor.lib.cmd;

/**
 * 可执行的命令
 *
 */
public interface A5Cmd {
	void action();
}
