/*
 * Runnable that starts score updates through SingleService, using the application context.
 */
package in.qualerix.cricket;

import in.qualerix.cricket.utilities.SingleService;

/**
 * Starts the background score updates.
 */
class UpdateTask implements Runnable {
	final AppHome home;

	UpdateTask(AppHome home) {
		this.home = home;
	}

	@Override
	public void run() {
		SingleService.startService(home.getApplicationContext());
	}
}
