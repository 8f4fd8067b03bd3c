/*
 * Checks that a message queued just after the worker found its queues empty is still dispatched,
 * rather than left waiting. nextRequest is overridden to queue one message on the first empty
 * result, and dispatch is overridden to release a latch.
 */
package com.dralafen;

import static org.junit.Assert.*;

import com.ixravik.extt.pub.envelope.Message;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class TaskQueueThreadTest {

    @Test
    public void messageQueuedAfterTheWorkerFoundTheQueuesEmptyIsDispatched() throws Exception {
        final CountDownLatch dispatched = new CountDownLatch(1);
        TaskQueueThread worker = new TaskQueueThread() {
            boolean queued;

            PendingRequest nextRequest() {
                PendingRequest req = super.nextRequest();
                // a datagram arrives just after the worker found the message queue empty
                if (req == null && !queued) {
                    // Set before queueing, so only one message is ever queued however often the
                    // worker polls.
                    queued = true;
                    queueMessage(null, null, null);
                }
                return req;
            }

            void dispatch(Message2 message, ArgSink from, Message to) {
                dispatched.countDown();
            }
        };
        // A daemon thread, so a worker that never stops cannot keep the JVM alive.
        worker.setDaemon(true);
        worker.start();
        try {
            assertTrue("message left waiting", dispatched.await(5, TimeUnit.SECONDS));
        } finally {
            worker.shutdown();
        }
        worker.join(5000);
        // shutdown must end the worker's loop within the 5-second join.
        assertFalse(worker.isAlive());
    }
}
