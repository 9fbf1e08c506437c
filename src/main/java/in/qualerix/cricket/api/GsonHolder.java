package in.qualerix.cricket.api;

// Holds the shared provider, created on first use
class GsonHolder { 
	/**
	 * Static init of this nested holder is thread safe by the class loading rules.
	 */
	static final GsonProvider gson = new GsonProvider();
}
