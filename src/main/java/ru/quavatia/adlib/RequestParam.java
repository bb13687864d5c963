package ru.quavatia.adlib;

/**
 * One named parameter of an api call to the ad page.
 */
public class RequestParam {

	public String name;
	public String value;

	public RequestParam setName(String _name) {
		name = _name;
		return this;
	}

	public RequestParam setValue(String _value) {
		value = _value;
		return this;
	}

	public String getName() {
		return name;
	}

	public String getValue() {
		return value;
	}
}
