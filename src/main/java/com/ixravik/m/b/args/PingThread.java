/*
 * Runs a command on its own thread. run starts the process, drains its error stream on a second
 * thread while draining standard output itself, waits for the exit code, then sets finished. The
 * results are kept in public fields.
 */
package com.ixravik.m.b.args;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;

/**
 * Runs one command line (the system's ping) and keeps what it printed on its output and error streams, its exit
 * code and whether it has finished.
 */
public class PingThread extends Thread {

    public boolean finished = false;
    public int exitCode = -1;
    public StringBuffer output = new StringBuffer();
    public StringBuffer errorOutput = new StringBuffer();

    private final String commandLine;
    private Process process = null;

    public PingThread(String commandLine) {
        this.commandLine = commandLine;
    }

    public void run() {
        try {
            process = Runtime.getRuntime().exec(commandLine);
            // Reading both streams at the same time keeps a process that fills one pipe from
            // blocking while the other pipe is being read.
            Thread errReader = new Thread() {
                public void run() {
                    copy(process.getErrorStream(), errorOutput);
                }
            };
            errReader.start();
            copy(process.getInputStream(), output);
            exitCode = process.waitFor();
            // Joining makes errorOutput complete before finished is set.
            errReader.join();
        } catch (IOException | IllegalArgumentException e) {
            errorOutput.append(e.toString());
        } catch (InterruptedException e) {
            // On interrupt the process is stopped and exitCode stays -1.
            destroyProcess();
        }
        finished = true;
    }

    private static void copy(InputStream in, StringBuffer to) {
        try (Reader r = new InputStreamReader(in)) {
            char[] buf = new char[1024];
            int n;
            // Reads until end of stream; closing the reader also closes the process's stream.
            while ((n = r.read(buf)) > 0) {
                to.append(buf, 0, n);
            }
        } catch (IOException e) {
            to.append(e.toString());
        }
    }

    /** Stops the command if it still runs. */
    public void destroyProcess() {
        if (process != null) {
            process.destroy();
        }
    }
}
