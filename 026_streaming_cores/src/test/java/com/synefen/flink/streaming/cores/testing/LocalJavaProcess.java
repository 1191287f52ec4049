package com.synefen.flink.streaming.cores.testing;

import java.io.File;
import java.io.IOException;
import java.lang.management.ManagementFactory;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * A program's main class started as its own JVM (not from its jar):
 * {@code java --add-opens.. -cp <classpath> Main args}, with this test JVM's classpath and --add-opens flags.
 */
public final class LocalJavaProcess implements AutoCloseable {

    private final Process process;
    private final File logFile;

    private LocalJavaProcess(Process process, File logFile) {
        this.process = process;
        this.logFile = logFile;
    }

    /**
     * @param mainClass  the program
     * @param env        extra environment variables
     * @param systemProperties extra -D settings
     * @param logFile    where its output goes
     * @param args       its arguments
     */
    public static LocalJavaProcess start(String mainClass, Map<String, String> env, Map<String, String> systemProperties,
                                         File logFile, String... args) throws IOException {
        List<String> command = new ArrayList<>();
        command.add(Paths.get(System.getProperty("java.home"), "bin", "java").toString());
        // Only --add-opens flags are passed on. Other options of this JVM, such as heap size or
        // agents, are not inherited.
        for (String jvmArgument : ManagementFactory.getRuntimeMXBean().getInputArguments()) {
            if (jvmArgument.startsWith("--add-opens")) {
                command.add(jvmArgument);
            }
        }
        // The -D settings go before -cp and the main class so the child JVM reads them; placed
        // after, they would become program arguments.
        systemProperties.forEach((key, value) -> command.add(String.format("-D%s=%s", key, value)));
        command.add("-cp");
        command.add(System.getProperty("java.class.path"));
        command.add(mainClass);
        command.addAll(List.of(args));

        // Creates the log's directory so the redirect can create the file.
        logFile.getParentFile().mkdirs();
        // stderr is merged into the log, so output() shows both streams in the order written.
        ProcessBuilder builder = new ProcessBuilder(command).redirectErrorStream(true)
                .redirectOutput(logFile).redirectInput(ProcessBuilder.Redirect.PIPE);
        // Adds to the inherited environment and overrides variables of the same name.
        builder.environment().putAll(env);
        return new LocalJavaProcess(builder.start(), logFile);
    }

    public boolean isAlive() {
        return process.isAlive();
    }

    /**
     * @return the exit code, or -1 when it still runs after the given time
     */
    public int waitFor(long seconds) throws InterruptedException {
        // -1 also means "still running", so the caller should check isAlive() when that matters.
        return process.waitFor(seconds, TimeUnit.SECONDS) ? process.exitValue() : -1;
    }

    /**
     * @return what the program printed so far
     */
    public String output() {
        try {
            // Reads the whole file on every call; while the program runs, the last line may be
            // incomplete.
            return new String(Files.readAllBytes(logFile.toPath()), StandardCharsets.UTF_8);
        } catch (IOException ex) {
            return ex.toString();
        }
    }

    @Override
    public void close() throws InterruptedException {
        // A normal termination request first. After 30 s the process is killed, with up to 10 s
        // more to wait for it.
        process.destroy();
        if (!process.waitFor(30, TimeUnit.SECONDS)) {
            process.destroyForcibly().waitFor(10, TimeUnit.SECONDS);
        }
    }
}
