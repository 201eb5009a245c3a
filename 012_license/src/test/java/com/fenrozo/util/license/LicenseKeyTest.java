package com.fenrozo.util.license;

import static org.junit.Assert.assertFalse;

import java.util.Date;

import org.junit.Test;

public class LicenseKeyTest {

	/** Codes that are not three groups of at least two characters are refused, not accepted. */
	@Test
	public void malformedRegistrationCodeIsRefused() {
		LicenseKey key = new LicenseKey();
		Date today = new Date();
		assertFalse(key.validate("Tailor Ltd", "NODASHESHERE", today));
		assertFalse(key.validate("Tailor Ltd", "A-B-C", today));
	}
}
