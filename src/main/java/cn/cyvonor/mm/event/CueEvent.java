/*
 * Stateless empty class whose only information is its own type.
 */
package cn.cyvonor.mm.event;

public class CueEvent {
}
