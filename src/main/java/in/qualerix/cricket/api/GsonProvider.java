/*
 * Builds the app's shared Gson with the custom Date deserializer. getGson returns the one instance
 * held by GsonHolder, built on that class's first use.
 */
package in.qualerix.cricket.api;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.Date;

public class GsonProvider { 
	public GsonProvider() {
		GsonBuilder builder = new GsonBuilder();
		builder.registerTypeAdapter(Date.class, new DateDeserializer(this));
		gson = builder.create();
	}

	private Gson gson;

	public static Gson getGson() {
		return GsonHolder.gson.gson;
	}
}
