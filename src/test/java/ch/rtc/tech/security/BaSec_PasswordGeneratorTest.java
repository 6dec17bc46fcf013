/*
 * Checks password rules. checkPasswordTriviality returns true for the strong example, false for
 * each weak one and throws on the empty string. The encrypted password's toString must not show
 * its bytes, and a password containing the login name is refused.
 */
package ch.rtc.tech.security;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ch.rtc.tech.BaTest_Container;
import ch.rtc.tech.util.BaUt_Format;

import org.junit.jupiter.api.Test;

class BaSec_PasswordGeneratorTest {

    @Test
    void strongPasswordIsNotTrivial() throws Exception {
        // Each rejected example breaks the rules in a different way. The last one is 4 + 2 × 14 =
        // 32 characters, built from a repeated pair.
        assertTrue(BaSec_PasswordGenerator.checkPasswordTriviality("Tr0ub4dor&X"));
        assertFalse(BaSec_PasswordGenerator.checkPasswordTriviality("Ab1!x"));
        assertFalse(BaSec_PasswordGenerator.checkPasswordTriviality("alllowercase"));
        assertFalse(BaSec_PasswordGenerator.checkPasswordTriviality("Xaaa7!bcQ"));
        assertFalse(BaSec_PasswordGenerator.checkPasswordTriviality("Xy!7123Qw"));
        assertFalse(BaSec_PasswordGenerator.checkPasswordTriviality("Xy!7 Qw9Z"));
        assertFalse(BaSec_PasswordGenerator.checkPasswordTriviality("Aa1!" + "x9".repeat(14)));
        // An empty password is not just weak but an error.
        assertThrows(BaSec_PasswordException.class, () -> BaSec_PasswordGenerator.checkPasswordTriviality(""));
    }

    @Test
    void encryptedPasswordDoesNotShowItsContents() {
        final BaSec_Password password = new BaSec_PasswordGenerator().encrypt("secret");
        // The hex form of the encrypted bytes must not appear in toString.
        assertFalse(password.toString().contains(BaUt_Format.getHexString(password.getContents())));
    }

    @Test
    void passwordMustNotContainTheLoginName() throws Exception {
        // Only this test needs the container, so it starts it here and terminates it in finally.
        BaTest_Container.initialize();
        try {
            // The login name sits between other characters. isSimilarToName detects it, and the
            // triviality check then fails the password.
            final String password = "Q7!" + System.getProperty("user.name") + "#Zz";
            assertTrue(new BaSec_PasswordGeneratorChecker().isSimilarToName(password));
            assertFalse(BaSec_PasswordGenerator.checkPasswordTriviality(password));
        }
        finally {
            BaTest_Container.terminate();
        }
    }
}
