package com.briravel.m2m;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Runs the server stand-in (stubs/server/server.js) for tests and the start command: starts it,
 * waits until it listens, and stops it. Its TLS key lies beside the trust store that Surefire's
 * argLine names (target/tls, made by the build). Billing stays unpaid unless a test switches it.
 */
public final class StandInServer implements AutoCloseable {

    private final Process mProcess;
    private final Writer mControl;
    private final List<String> mOutput = new ArrayList<>();
    private final BlockingQueue<String> mLines = new LinkedBlockingQueue<>();
    private final Thread mReader;

    private StandInServer(Process process) {
        mProcess = process;
        mControl = new OutputStreamWriter(process.getOutputStream(), StandardCharsets.UTF_8);
        mReader = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8))) {
                for (String line; (line = in.readLine()) != null; ) {
                    System.out.println("[stand-in] " + line);
                    synchronized (mOutput) {
                        mOutput.add(line);
                    }
                    mLines.add(line);
                }
            } catch (IOException ignored) {
                // the server has stopped
            }
        }, "stand-in-output");
        mReader.setDaemon(true);
        mReader.start();
    }

    /**
     * Starts the stand-in on 127.0.0.1:443 (and its stream port) and returns once it listens. Fails
     * with the server's own words when it can't start, for example when port 443 is busy.
     */
    public static StandInServer start() throws IOException, InterruptedException {
        File trustStore = new File(System.getProperty("javax.net.ssl.trustStore", "target/tls/truststore.p12"));
        ProcessBuilder builder = new ProcessBuilder("node", "server.js", "--control-stdin")
                .directory(new File("stubs/server")).redirectErrorStream(true);
        builder.environment().put("TLS_PFX", new File(trustStore.getAbsoluteFile().getParentFile(), "server.p12").getPath());
        builder.environment().put("TLS_PASS", System.getProperty("javax.net.ssl.trustStorePassword", "changeit"));
        StandInServer server = new StandInServer(builder.start());
        if (server.await(" listening ", 20)) {
            return server;
        }
        server.close();
        server.mReader.join(2000);
        throw new IllegalStateException("The server stand-in (stubs/server/server.js) did not start: " + server.output());
    }

    /**
     * Switches the stand-in's billing: paid makes the buy calls succeed, unpaid (the default) makes
     * them answer 402. Only tests call this.
     */
    public void setPaid(boolean paid) throws IOException, InterruptedException {
        String command = paid ? "billing paid" : "billing unpaid";
        mControl.write(command + "\n");
        mControl.flush();
        if (!await(command, 5)) {
            throw new IllegalStateException("The server stand-in did not confirm " + command);
        }
    }

    /**
     * Every line the stand-in has printed so far (its log of requests and socket events).
     */
    public List<String> output() {
        synchronized (mOutput) {
            return new ArrayList<>(mOutput);
        }
    }

    /** Whether the stand-in has printed a line that contains the text. */
    public boolean saw(String text) {
        return output().stream().anyMatch(line -> line.contains(text));
    }

    private boolean await(String text, int seconds) throws InterruptedException {
        long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(seconds);
        while (System.nanoTime() < end) {
            String line = mLines.poll(100, TimeUnit.MILLISECONDS);
            if (line != null && line.contains(text)) {
                return true;
            }
            if (line == null && !mProcess.isAlive() && mLines.isEmpty()) {
                return false;
            }
        }
        return false;
    }

    /**
     * Stops the stand-in: closing its input ends it; it is killed if it lingers.
     */
    @Override
    public void close() {
        try {
            mControl.close();
            if (!mProcess.waitFor(5, TimeUnit.SECONDS)) {
                mProcess.destroyForcibly().waitFor(5, TimeUnit.SECONDS);
            }
        } catch (IOException | InterruptedException e) {
            mProcess.destroyForcibly();
        }
    }
}
