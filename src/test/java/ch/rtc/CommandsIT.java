/*
 * Launches command-line main classes in a separate JVM, each from a fresh temporary working
 * directory, using the packaged jar plus every jar under target/lib. The tests then check the
 * printed text. run merges stderr into stdout, asserts exit code 0 with the output as the failure
 * message, and returns the output.
 */
package ch.rtc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Runs the four commands from the built jar, as the README does.
 */
class CommandsIT {

    private static String run(final File aDirectory, final String... aCommand) throws Exception {
        // Resolved against the test JVM's working directory. The build must already have produced
        // target/jabas-core-common*.jar and target/lib, because the first matching jar is used.
        final File target = new File("target").getAbsoluteFile();
        final File[] jars = target.listFiles((dir, name) -> name.startsWith("jabas-core-common") && name.endsWith(".jar"));
        final List<String> command = new ArrayList<>(List.of(
                Path.of(System.getProperty("java.home"), "bin", "java").toString(), "-cp",
                jars[0] + File.pathSeparator + new File(target, "lib") + File.separator + "*"));
        command.addAll(Arrays.asList(aCommand));
        final Process process = new ProcessBuilder(command).directory(aDirectory).redirectErrorStream(true).start();
        // All output is read before waitFor, so the child cannot stall on a full pipe while the
        // test waits for it to exit.
        final String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertEquals(0, process.waitFor(), output);
        return output;
    }

    @Test
    void platformPrintsTheOperatingSystem(@TempDir final File aDirectory) throws Exception {
        final String output = run(aDirectory, "ch.rtc.tech.types.BaTyp_Platform");
        assertTrue(output.contains("OS-Name        : " + System.getProperty("os.name")), output);
        assertTrue(output.contains("OS-Architecture: " + System.getProperty("os.arch")), output);
        assertTrue(output.contains("Recognized platform as"), output);
    }

    @Test
    void mandantRegistryPrintsTheMandantsByBankCode(@TempDir final File aDirectory) throws Exception {
        String output = run(aDirectory, "ch.rtc.tech.types.BaTyp_MandantRegistry");
        assertTrue(output.contains("Loader spec: MandantDefinition.txt"), output);
        // (?s) lets .* span newlines, so the pattern requires these bank-code lines to appear in
        // this order anywhere in the output.
        assertTrue(output.matches("(?s).*00\tRZ\t.*902\tRTC\t.*999\tRE\t.*"), output);
        // Written into the working directory of the next run, so the second run loads it. The new
        // entries 100 and 500 are then expected in bank-code order between 00 and 902.
        Files.writeString(aDirectory.toPath().resolve("MandantDefinition.txt"),
                "Test,Test mandants\nBANKA,BA,500,Bank A\nBANKB,BB,100,Bank B\n");
        output = run(aDirectory, "ch.rtc.tech.types.BaTyp_MandantRegistry");
        assertTrue(output.matches("(?s).*00\tRZ\t.*100\tBB\tBANKB\t\tBank B.*500\tBA\t.*902\tRTC\t.*999\tRE\t.*"), output);
    }

    @Test
    void passwordGeneratorPrintsTheHash(@TempDir final File aDirectory) throws Exception {
        final String output = run(aDirectory, "ch.rtc.tech.security.BaSec_PasswordGenerator", "secret");
        assertTrue(output.contains("Hex   : e5e9fa1ba31ecd1ae84f75caaa474f3a663f05f4"), output);
        assertTrue(output.contains("Base64: 5en6G6MezRroT3XKqkdPOmY/BfQ="), output);
        // Without an argument the command must print usage and still exit with 0, because run
        // asserts the exit code.
        assertTrue(run(aDirectory, "ch.rtc.tech.security.BaSec_PasswordGenerator").contains("usage: "));
    }

    @Test
    void releasePrintsTheManifest(@TempDir final File aDirectory) throws Exception {
        final String output = run(aDirectory, "ch.rtc.release.ReVer_ReleaseJabasCoreCommon");
        assertTrue(output.contains("ch.rtc.jabas.core.common-01.00.00.00.00"), output);
        // Rejects placeholder values, so the manifest must carry real version data.
        assertTrue(!output.contains("UNKNOWN") && !output.contains("0.0.0.0.0"), output);
    }
}
