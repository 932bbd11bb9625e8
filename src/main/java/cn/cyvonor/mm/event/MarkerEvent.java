/*
 * Empty class with no state, so only its type distinguishes an instance.
 */
package cn.cyvonor.mm.event;

public class MarkerEvent {
}
