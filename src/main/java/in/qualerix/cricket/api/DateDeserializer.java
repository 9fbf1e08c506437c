/*
 * Turns a JSON string holding a date, with or without a time, into a Date read as GMT. A value of
 * exactly ten characters, the length of yyyy-MM-dd, uses the date-only pattern; any other length
 * uses the date-and-time pattern. A value that fails to parse yields null. A new SimpleDateFormat
 * per call keeps any one format instance from being shared between threads.
 */
package in.qualerix.cricket.api;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

class DateDeserializer implements JsonDeserializer<Date> {
	final GsonProvider factory;

	DateDeserializer(GsonProvider factory) {
		this.factory = factory;
	}

	public Date parseDate(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
		String date = json.getAsJsonPrimitive().getAsString();
		// a 10-character value carries only the date, without a time part
		SimpleDateFormat format = (date.length() == 10) ? new SimpleDateFormat("yyyy-MM-dd z") : new SimpleDateFormat("yyyy-MM-dd H:m:s z");
		Date pdate = null;
		try {
			pdate = format.parse(date + " GMT");
		} catch (ParseException e) { }
		return pdate;
	}

	@Override
	public Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
		return parseDate(json, typeOfT, context);
	}
}
