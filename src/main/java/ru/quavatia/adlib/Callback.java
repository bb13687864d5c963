package ru.quavatia.adlib;

/**
 * Listener of the ad page: init() when the library is ready for initAd, callback() for every other
 * "BegunM:<command>[:<param>]" event.
 */
public interface Callback {

	void init();

	void callback(String command, String param);
}
