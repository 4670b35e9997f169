package com.briravel.m2m.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

/** The password that the login job stores a user with: encrypted with the app's seed, read back with it alone. */
public class SimpleCryptoTest {

    @Test
    public void roundTripsWithTheSeedAndRefusesAnotherKey() throws Exception {
        String stored = SimpleCrypto.encrypt("seedUserRepository", "secret-1");
        assertNotEquals("secret-1", stored);
        assertEquals("secret-1", SimpleCrypto.decrypt("seedUserRepository", stored));
        try {
            assertNotEquals("secret-1", SimpleCrypto.decrypt("otherUserRepository", stored));
        } catch (javax.crypto.BadPaddingException expected) {
            // a wrong key mostly fails on the padding
        }
    }
}
