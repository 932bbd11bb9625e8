/*
 * Empty type whose instances differ from other objects only by class.
 */
package cn.cyvonor.mm.event;

public class PingEvent {
}
