/*
 * Makes the TLS certificate of the server stand-in (stubs/server) with the JDK's own keytool.
 * Run by exec-maven-plugin with the JDK's single-file source launcher:
 *   java build-tools/TestCert.java <outDir> <storePassword> <hostsFile>
 * Every name in the hosts file except localhost becomes its own dns: subjectAltName entry. Writes,
 * unless <outDir>/truststore.p12 is newer than the hosts file:
 *   server.p12      key and certificate (Node: https.createServer({pfx, passphrase}))
 *   server.crt      the certificate, PEM (for curl --cacert)
 *   truststore.p12  the certificate alone (test JVM: -Djavax.net.ssl.trustStore)
 */
import java.nio.file.*;
import java.util.*;

public class TestCert {
    public static void main(String[] a) throws Exception {
        Path out = Paths.get(a[0]).toAbsolutePath(), hosts = Paths.get(a[2]), trust = out.resolve("truststore.p12");
        String pass = a[1];
        if (Files.exists(trust) && Files.getLastModifiedTime(trust).compareTo(Files.getLastModifiedTime(hosts)) > 0) {
            System.out.println("[TestCert] up to date: " + out);
            return;
        }
        Set<String> names = new LinkedHashSet<>();
        for (String line : Files.readAllLines(hosts)) {
            String[] f = line.replaceAll("#.*", "").trim().split("\\s+");
            names.addAll(Arrays.asList(f).subList(Math.min(1, f.length), f.length));
        }
        names.remove("localhost");
        Files.createDirectories(out);
        for (String f : new String[] {"server.p12", "server.crt", "truststore.p12"}) {
            Files.deleteIfExists(out.resolve(f));
        }
        String keytool = Paths.get(System.getProperty("java.home"), "bin", "keytool").toString();
        String san = "SAN=dns:" + String.join(",dns:", names);
        run(out, keytool, "-genkeypair", "-alias", "server", "-keyalg", "RSA", "-keysize", "2048",
                "-validity", "3650", "-startdate", "-1d", "-dname", "CN=" + names.iterator().next(),
                "-ext", san, "-ext", "EKU=serverAuth",
                "-keystore", "server.p12", "-storetype", "PKCS12", "-storepass", pass, "-keypass", pass);
        run(out, keytool, "-exportcert", "-rfc", "-alias", "server", "-keystore", "server.p12",
                "-storetype", "PKCS12", "-storepass", pass, "-file", "server.crt");
        run(out, keytool, "-importcert", "-noprompt", "-alias", "server", "-file", "server.crt",
                "-keystore", "truststore.p12", "-storetype", "PKCS12", "-storepass", pass);
        System.out.println("[TestCert] wrote " + out + " for " + san);
    }

    static void run(Path dir, String... cmd) throws Exception {
        Process p = new ProcessBuilder(cmd).directory(dir.toFile()).inheritIO().start();
        if (p.waitFor() != 0) {
            throw new IllegalStateException("failed (" + p.exitValue() + "): " + String.join(" ", cmd));
        }
    }
}
