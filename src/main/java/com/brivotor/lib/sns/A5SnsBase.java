package com.brivotor.lib.sns;

/**
 * 分享平台, one per bit of A5Lib.A5Sns.
 *
 */
public abstract class A5SnsBase {

	public abstract void auth(A5SnsCallback a5SnsCallback);

	public abstract void send(A5SnsMsg a5SnsMsg, A5SnsCallback a5SnsCallback);
}
