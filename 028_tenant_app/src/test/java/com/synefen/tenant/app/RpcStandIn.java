/*
 * Starts the TenantRpcStub class in a separate Java process on a random port and keeps every line
 * that process prints, so tests can check which remote calls reached it. start picks and probes a
 * port, and launch spawns the JVM. A daemon thread appends each output line to the shared list,
 * and launch polls that list for STARTED. printed, count and awaitLine all search the same list
 * for lines that contain every given fragment. The list is a CopyOnWriteArrayList because the
 * reader thread appends while test threads iterate it.
 */
package com.synefen.tenant.app;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ThreadLocalRandom;
import java.util.stream.Collectors;

import static org.junit.jupiter.api.Assertions.fail;

/**
 * The stand-in provider of the remote services (stubs/tenant-rpc) as a JVM of its own on a free port, from the test
 * classpath; the lines it prints are kept for the tests to wait for.
 */
final class RpcStandIn {
    /**
     * The port handed to the child process as its only program argument.
     */
    final int port;
    /**
     * Every output line of the child, stdout and stderr merged, in print order. It is never
     * cleared, so lines from earlier tests remain and searches need fragments unique to the test.
     */
    private final List<String> lines = new CopyOnWriteArrayList<>();

    private RpcStandIn(int port) {
        this.port = port;
    }

    /**
     * on a free port below the ephemeral range (where an outgoing connection could take the port before the stand-in
     * binds it); another port when the stand-in could not start
     */
    static RpcStandIn start() {
        // Up to five attempts; a busy port or a failed launch moves on to the next one.
        for (int attempt = 0; attempt < 5; attempt++) {
            // nextInt(8000) yields 0 to 7999, so the port lies between 21000 and 28999.
            int port = 21000 + ThreadLocalRandom.current().nextInt(8000);
            // try-with-resources closes the probe at once; the bind only shows the port was free
            // at that moment.
            try (ServerSocket probe = new ServerSocket(port)) {
                probe.setReuseAddress(true);
            } catch (IOException busy) {
                // Binding failed: try another random port.
                continue;
            }
            RpcStandIn standIn = new RpcStandIn(port);
            // A child that dies or prints no STARTED within a minute counts as a failed attempt.
            if (standIn.launch()) {
                return standIn;
            }
        }
        // fail throws, so its generic return value is never produced.
        return fail("the stand-in provider did not start");
    }

    private boolean launch() {
        try {
            // The stub class lives on the test classpath, so Surefire's test classpath is used
            // when set, else this JVM's own classpath.
            String classpath = System.getProperty("surefire.test.class.path", System.getProperty("java.class.path"));
            // Runs the java binary of the current JVM. The add-opens flags open java.lang,
            // java.util and java.math to unnamed modules, and errors are merged into the output
            // read below.
            Process process = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "java").toString(),
                    "--add-opens", "java.base/java.lang=ALL-UNNAMED", "--add-opens", "java.base/java.util=ALL-UNNAMED",
                    "--add-opens", "java.base/java.math=ALL-UNNAMED", "-cp", classpath,
                    "com.synefen.stubs.tenantrpc.TenantRpcStub", String.valueOf(port))
                    .redirectErrorStream(true).start();
            // Destroys the child when the test JVM exits; a successful start is not stopped
            // anywhere else.
            Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
            Thread reader = new Thread(() -> {
                try (BufferedReader out = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8))) {
                    // Reads until end of stream, which comes when the child exits.
                    for (String line = out.readLine(); line != null; line = out.readLine()) {
                        lines.add(line);
                    }
                } catch (IOException ignored) {
                    // the process ended
                }
            });
            // A daemon thread, so a readLine still blocked at the end never keeps the test JVM
            // alive.
            reader.setDaemon(true);
            reader.start();
            // Waits up to 60 seconds, checking every 50 ms, and stops early if the child exits.
            long deadline = System.currentTimeMillis() + 60_000;
            while (System.currentTimeMillis() < deadline && process.isAlive()) {
                if (printed("STARTED")) {
                    return true;
                }
                Thread.sleep(50);
            }
            // Kills a child that is still running without STARTED before start tries another port.
            process.destroy();
            return false;
        } catch (IOException ex) {
            throw new UncheckedIOException(ex);
        } catch (InterruptedException ex) {
            // Restores the interrupt flag for the caller; the attempt counts as failed.
            Thread.currentThread().interrupt();
            return false;
        }
    }

    /**
     * Searches only the lines captured so far, without waiting.
     */
    boolean printed(String... fragments) {
        return count(fragments) > 0;
    }

    long count(String... fragments) {
        // Counts lines that contain every fragment. With no fragments allMatch is true, so every
        // line counts.
        return lines.stream().filter(line -> Arrays.stream(fragments).allMatch(line::contains)).count();
    }

    /**
     * the first line printed that contains all the fragments, waiting up to 10 seconds
     */
    String awaitLine(String... fragments) {
        // Unlike count, this rescans every 50 ms for up to 10 seconds, so lines printed after the
        // call are found too; iterating the list walks a snapshot, so appends during the loop are
        // safe.
        long deadline = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < deadline) {
            for (String line : lines) {
                if (Arrays.stream(fragments).allMatch(line::contains)) {
                    return line;
                }
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException ex) {
                Thread.currentThread().interrupt();
                // Stops waiting and falls through to the failure.
                break;
            }
        }
        // The message lists the captured lines except those containing [DUBBO], so the lines that
        // matter are readable.
        return fail("the stand-in printed no line with " + Arrays.toString(fragments) + ": "
                + lines.stream().filter(line -> !line.contains("[DUBBO]")).collect(Collectors.toList()));
    }
}
