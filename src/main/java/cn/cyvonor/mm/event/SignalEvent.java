/*
 * Carries no data; its class alone tells an instance apart from other objects.
 */
package cn.cyvonor.mm.event;

public class SignalEvent {
}
