/*
 * Empty class whose instances hold nothing, so only their type matters.
 */
package cn.cyvonor.mm.event;

public class TriggerEvent {
}
