/*
 * Declares no members, so an instance carries nothing beyond its class.
 */
package cn.cyvonor.mm.event;

public class NoticeEvent {
}
