/*
 * Runs an action under a temporary SecurityManager that turns System.exit into an exception,
 * asserts that the status was 0, and then puts the previous manager back.
 */
package com.ralletor.qerwface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.security.Permission;

/** Catches the app's System.exit, which would end the test run. */
final class AppExit {

	static void assertExits(Runnable action) {
		SecurityManager previous = System.getSecurityManager();
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}

			@Override
			public void checkPermission(Permission permission) {
			}
		});
		try {
			action.run();
			// fail throws AssertionError, which the catch below does not take, so an action that
			// never exits fails the test.
			fail("no exit");
		} catch (SecurityException e) {
			assertEquals("exit 0", e.getMessage());
		} finally {
			System.setSecurityManager(previous);
		}
	}
}
