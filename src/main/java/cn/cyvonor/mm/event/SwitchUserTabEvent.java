package cn.cyvonor.mm.event;

public class SwitchUserTabEvent {
}
