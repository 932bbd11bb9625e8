/*
 * Plain mutable holder pairing an int key with a String value; BehaviorStatus.toKavs fills one per
 * enum constant.
 */
package cn.cyvonor.mm.report;

public class BehaviorEntry {

	private String value;

	private int key;

	public BehaviorEntry() {
	}

	public int getKey() {
		return key;
	}

	public void setKey(int key) {
		this.key = key;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
